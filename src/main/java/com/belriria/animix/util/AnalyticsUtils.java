/*
 * Maps the app's event calls onto the analytics client's trackWithValues. Calls with a String id
 * go through send(String, ...), which checks the id and parses it, then continue to send(Integer,
 * ...), which turns the values into a list in argument order. Integer events go straight to that
 * second send. The Context or Activity parameters are never used for sending; setContext and the
 * three upload methods only store an application context, and reportPurchase and logPageEvent only
 * write a debug log.
 */
package com.belriria.animix.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quaroria.sdk.AnalyticsClient;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's analytics events, sent through the analytics client (which stays silent until
 * AnalyticsInitializer has configured it). The string events carry their numeric id as the last
 * argument and their other arguments as values (atsp1, atsp2, ... in that order); an event
 * without an id is not sent. The Integer events are the AngEventConstant ones, with one or two
 * values.
 */
public class AnalyticsUtils {
    /**
     * Tag for the dropped-event log and the purchase and page debug lines.
     */
    private static final String TAG = "AnalyticsUtils";

    /**
     * Holds the application context rather than the caller's, so it can outlive the screen that
     * set it.
     */
    private static Context context;

    /**
     * For example, send("1203", "a") reaches the client as event 1203 with values [a], while
     * send("", "x") or send("12a", "x") only logs "event without id: [x]".
     */
    private static void send(String eventId, String... values) {
        if (TextUtils.isEmpty(eventId) || !TextUtils.isDigitsOnly(eventId)) {
            LogUtils.d(TAG, "event without id: " + Arrays.toString(values));
            return;
        }
        // Leading zeros are dropped, so "0042" becomes 42. A digits-only id above
        // Integer.MAX_VALUE makes Integer.valueOf throw NumberFormatException.
        send(Integer.valueOf(eventId), values);
    }

    private static void send(Integer event, String... values) {
        // The varargs are copied into a new, resizable ArrayList, so a call with no values sends
        // an empty list and a null value stays in as a null element. The client's second argument
        // is always null here.
        AnalyticsClient.getInstance().trackWithValues(event, null, new ArrayList<>(Arrays.asList(values)));
    }

    /**
     * Keeps the application context of the screen that reports an upload.
     */
    public static void setContext(Context context) {
        // The context must not be null, since getApplicationContext is called on it.
        AnalyticsUtils.context = context.getApplicationContext();
    }

    /**
     * This sends no event; it only stores the activity's application context.
     */
    public static void logImageUpload(Activity activity) {
        setContext(activity);
    }

    public static void trackUpload(Activity activity) {
        setContext(activity);
    }

    public static void onUploadSuccess(Context context) {
        setContext(context);
    }

    /**
     * An id-only event: it is sent with an empty value list.
     */
    public static void logEvent(Context context, String eventId) {
        send(eventId);
    }

    /**
     * The id becomes the single value, and the last parameter is always the event number.
     */
    public static void logEvent(Context context, String id, String eventId) {
        send(eventId, id);
    }

    /**
     * The three values are sent in argument order, before the id that comes last.
     */
    public static void logEvent(Context context, String value1, String value2, String value3, String eventId) {
        send(eventId, value1, value2, value3);
    }

    /**
     * Integer events skip the digit check and carry exactly this one value.
     */
    public static void logEvent(Integer event, String value) {
        send(event, value);
    }

    /**
     * The onEvent, trackEvent, reportEvent, setUserTag, onLoginSuccess, logPoint and trackClick
     * variants send exactly as the matching logEvent ones do.
     */
    public static void onEvent(Context context, String eventId) {
        send(eventId);
    }

    public static void onEvent(Context context, String id, String eventId) {
        send(eventId, id);
    }

    public static void onEvent(Integer event, String value) {
        send(event, value);
    }

    public static void trackEvent(Context context, String eventId) {
        send(eventId);
    }

    public static void trackEvent(Context context, String id, String eventId) {
        send(eventId, id);
    }

    public static void trackEvent(Integer event, String value) {
        send(event, value);
    }

    public static void onEventValue(Integer event, String value) {
        send(event, value);
    }

    public static void reportEventValue(Integer event, String value) {
        send(event, value);
    }

    public static void trackEventWithValue(Integer event, String value) {
        send(event, value);
    }

    /**
     * Amount and order id are sent as two values, in that order.
     */
    public static void logPurchase(Integer event, String amount, String orderId) {
        send(event, amount, orderId);
    }

    public static void reportEvent(Context context, String eventId) {
        send(eventId);
    }

    public static void reportEvent(Context context, String id, String eventId) {
        send(eventId, id);
    }

    public static void setUserTag(Context context, String eventId) {
        send(eventId);
    }

    public static void onLoginSuccess(Activity activity, String eventId) {
        send(eventId);
    }

    public static void logPoint(Activity activity, String eventId) {
        send(eventId);
    }

    public static void trackClick(Activity activity, String eventId) {
        send(eventId);
    }

    /**
     * The purchase reaches the analytics client as AngEventConstant.Event_104 (logPurchase);
     * this one only logs the order.
     */
    public static void reportPurchase(Activity activity, String orderId) {
        LogUtils.d(TAG, "purchase: " + orderId);
    }

    /**
     * This only writes a debug line; no event reaches the client.
     */
    public static void logPageEvent(Activity activity, String pageName) {
        LogUtils.d(TAG, "page: " + pageName);
    }

    /**
     * Each single-value call below sends its first text argument as the one value under the
     * trailing event id.
     */
    public static void logEventWithValue(Activity activity, String value, String eventId) {
        send(eventId, value);
    }

    public static void logImageEvent(Activity activity, String imageId, String eventId) {
        send(eventId, imageId);
    }

    public static void onImageEvent(Context context, String imageId, String eventId) {
        send(eventId, imageId);
    }

    public static void reportImageEvent(Activity activity, String imageId, String eventId) {
        send(eventId, imageId);
    }

    public static void trackImageClick(Activity activity, String imageId, String eventId) {
        send(eventId, imageId);
    }

    public static void trackImageEvent(Activity activity, String imageId, String eventId) {
        send(eventId, imageId);
    }

    public static void onActivityEvent(Context context, String activityId, String eventId) {
        send(eventId, activityId);
    }

    public static void reportActivityEvent(Context context, String activityId, String eventId) {
        send(eventId, activityId);
    }

    public static void trackActivityClick(Activity activity, String activityId, String eventId) {
        send(eventId, activityId);
    }

    public static void trackExposure(Context context, String id, String eventId) {
        send(eventId, id);
    }

    /**
     * Template id comes before style id in the value list.
     */
    public static void onTemplateEvent(Context context, String templateId, String styleId, String eventId) {
        send(eventId, templateId, styleId);
    }

    public static void reportTemplateEvent(Context context, String templateId, String eventId) {
        send(eventId, templateId);
    }

    public static void reportTemplateEvent(Context context, String templateId, String styleId, String eventId) {
        send(eventId, templateId, styleId);
    }

    public static void trackTemplateView(Activity activity, String templateId, String eventId) {
        send(eventId, templateId);
    }

    public static void logTemplateClick(Context context, String templateId, String eventId) {
        send(eventId, templateId);
    }

    /**
     * For example, logTemplateShow(ctx, "home", "1", "t9", "x", "305") sends event 305 with values
     * [home, 1, t9, x].
     */
    public static void logTemplateShow(Context context, String pageSource, String type, String templateId, String value, String eventId) {
        send(eventId, pageSource, type, templateId, value);
    }

    public static void trackTemplateEvent(Activity activity, String templateId, String objectAId, String objectBId, String eventId) {
        send(eventId, templateId, objectAId, objectBId);
    }

    /**
     * Audio URL, image URL and model id are passed through exactly as given, as three values.
     */
    public static void trackGenerate(Activity activity, String audioUrl, String imageUrl, String modelId, String eventId) {
        send(eventId, audioUrl, imageUrl, modelId);
    }

    /**
     * The prompt text is sent verbatim, followed by the model id.
     */
    public static void trackGenerateClick(Activity activity, String prompt, String modelId, String eventId) {
        send(eventId, prompt, modelId);
    }

    public static void trackInput(Activity activity, String text, String eventId) {
        send(eventId, text);
    }

    public static void trackPromptAdd(Activity activity, String prompt, String eventId) {
        send(eventId, prompt);
    }

    /**
     * Page source, style id and image id make three values, in that order.
     */
    public static void trackSpareGuide(Activity activity, String pageSource, String styleId, String imageId, String eventId) {
        send(eventId, pageSource, styleId, imageId);
    }
}
