/*
 * Process-wide analytics client that does nothing until setConfig supplies an AnalyticsConfig;
 * public entry points check isConfigured and return early otherwise. Events leave in two ways.
 * track builds a map of device, app and user fields with buildParams and sends it as a GET to the
 * "mtker.gif" path under the server URL. sendEvent posts a JSON body to the "pt.js" path, with the
 * same kind of map encoded into the URL. Activity lifecycle calls are forwarded to
 * ActivityTracker, and the oaid is kept in PreferenceStore.
 */
package com.quaroria.sdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.quaroria.sdk.net.APICallback;
import com.quaroria.sdk.net.HttpRequests;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.quaroria.sdk.prefs.PreferenceStore;
import com.quaroria.sdk.prefs.UserSession;

import com.quaroria.sdk.model.ApiResponse;

import com.quaroria.sdk.net.ResponseHandler;

import com.quaroria.sdk.utils.DeviceIdHelper;
import com.quaroria.sdk.utils.DeviceInfo;
import com.quaroria.sdk.utils.HashUtils;

public class AnalyticsClient {
    private UserSession userSession;
    private AnalyticsConfig config;

    /**
     * The holder class defers creating the single instance until getInstance is first called.
     * Class initialisation makes that construction happen once and thread-safely.
     */
    private static class SingletonHolder {
        private static AnalyticsClient instance = new AnalyticsClient();
    }

    public static AnalyticsClient getInstance() {
        return SingletonHolder.instance;
    }

    private AnalyticsClient() {}

    /**
     * The addresses come from the config's server URL (a setting of the app); there is no fixed
     * address to fall back to.
     */
    private String getScriptUrl() {
        // Plain concatenation, so a server URL ending in "/" yields that URL followed by "pt.js".
        return config.getServerUrl() + "pt.js";
    }

    private String defaultScriptUrl() {
        return "https://t.analytics.example/pt.js";
    }

    private String getGifUrl() {
        return config.getServerUrl() + "mtker.gif";
    }

    private String defaultGifUrl() {
        return "https://t.analytics.example/mtker.gif";
    }

    /**
     * Builds the parameter map for one event in this order: fixed device and app fields, then the
     * identifier block chosen by deviceSECEnhance, then exts as numbered keys, and finally caller
     * data, which overrides any default with the same key. It reads config and the context
     * directly, so it needs a configured client.
     */
    private Map<String, Object> buildParams(final int event, final Map<String, Object> data, final ArrayList<String> exts,
                                            boolean deviceSECEnhance) {
        Context context = getContext();

        HashMap<String, Object> defaultData = new HashMap<>();
        defaultData.put("atsc", "UTF-8");
        defaultData.put("atsp", DeviceInfo.getPlatform());
        defaultData.put("atsl", DeviceInfo.getLanguage(context));
        defaultData.put("atstime", DeviceInfo.getTime());
        defaultData.put("atssr", DeviceInfo.getScreenResolution(context));
        defaultData.put("atsbr", "");
        defaultData.put("atsos", DeviceInfo.getOsVersion());

        if (deviceSECEnhance) {
            // Identifiers are sent hashed in several letter cases
            String mac = DeviceInfo.getMac(context);
            if (!TextUtils.isEmpty(mac)) {
                defaultData.put("atsmac", HashUtils.hash(mac.toUpperCase()));
                defaultData.put("atsmac_dlml", HashUtils.hash(mac.toLowerCase()));
                defaultData.put("atsmac_dml", HashUtils.hash(mac));
                // The secondary MAC is read only when the primary one is non-empty, and its three
                // letter-case variants are hashed the same way.
                String mac2 = DeviceInfo.getSecondaryMac(context);
                defaultData.put("atsmac_lml", HashUtils.hash(mac2.toLowerCase()));
                defaultData.put("atsmac_uml", HashUtils.hash(mac2.toUpperCase()));
                defaultData.put("atsmac_ml", HashUtils.hash(mac2));
            }

            String androidId = DeviceIdHelper.getDeviceId(context);
            if (!TextUtils.isEmpty(androidId)) {
                defaultData.put("atsdid", HashUtils.hash(androidId.toUpperCase()));
                defaultData.put("atsdid_ml", HashUtils.hash(androidId));
                defaultData.put("atsdid_lml", HashUtils.hash(androidId.toLowerCase()));
            }
            String oaid = PreferenceStore.getInstance(context).getOaid();
            if (!TextUtils.isEmpty(oaid)) {
                // Of the identifiers in this block, only the oaid is also sent in plain form next
                // to its hashed variants.
                defaultData.put("oaid", oaid);
                defaultData.put("oaid_ml", HashUtils.hash(oaid));
                defaultData.put("oaid_uml", HashUtils.hash(oaid.toUpperCase()));
                defaultData.put("oaid_lml", HashUtils.hash(oaid.toLowerCase()));
            }

            String android_id = DeviceInfo.getAndroidId(context);
            if (!TextUtils.isEmpty(android_id)) {
                defaultData.put("androidid", HashUtils.hash(android_id));
                defaultData.put("androidid_uml", HashUtils.hash(android_id.toUpperCase()));
                defaultData.put("androidid_lml", HashUtils.hash(android_id.toLowerCase()));
            }
        } else {
            // Without enhancement the raw identifiers are sent unhashed, and empty or null values
            // are still put into the map.
            defaultData.put("atsmac", DeviceInfo.getMac(context));
            defaultData.put("atsdid", DeviceIdHelper.getDeviceId(context));
            defaultData.put("oaid", PreferenceStore.getInstance(context).getOaid());
            defaultData.put("androidid", DeviceInfo.getAndroidId(context));
        }
        defaultData.put("atsv", DeviceInfo.getSdkVersion());
        defaultData.put("atsversion", DeviceInfo.getAppVersion(context));
        defaultData.put("atscu", config.getAppId2());
        defaultData.put("atsch", config.getChannel2());
        defaultData.put("atsed", DeviceInfo.getEdition(context));
        defaultData.put("atsop", DeviceInfo.getOperator(context));
        defaultData.put("atsnet", DeviceInfo.getNetworkType(context));
        defaultData.put("atspg", DeviceInfo.getPackageName(context));
        defaultData.put("atsaid", config.getSubAppId2());
        defaultData.put("atsusid", getUserId());
        defaultData.put("atsev", event);
        defaultData.put("model", DeviceInfo.getModel());
        defaultData.put("atstz", DeviceInfo.getTimeZone());
        // Numbering starts at 1, so ["a", "b"] becomes atsp1=a and atsp2=b and never collides with
        // the atsp platform key.
        if (exts != null) {
            for (int i = 1; i < exts.size() + 1; i++) {
                defaultData.put("atsp" + i, exts.get(i - 1));
            }
        }

        // Applied last so caller values replace defaults. An empty or null map leaves the defaults
        // untouched.
        if (data != null && !data.isEmpty()) {
            defaultData.putAll(data);
        }

        return defaultData;
    }

    /**
     * Posts the JSON body {"event": "<id>", "data": {...}} to the script URL. Here data is the
     * caller's object, or a new one, with app id, sub app id, MAC and device id added, and the
     * caller's JSONObject is modified in place. The query string comes from buildParams with no
     * caller data or exts.
     */
    private void sendEvent(int event, JSONObject data, ResponseHandler callback, boolean deviceSECEnhance) {
        try {
            if (!isConfigured()) {
                return;
            }

            JSONObject extData = new JSONObject();
            try {
                extData.put("event",   "" + event);
                if (data == null) {
                    data = new JSONObject();
                }

                // append app id, sub app id, mac and device id
                data.put("atscu", config.getAppId2());
                data.put("atsaid", config.getSubAppId2());
                data.put("atsmac", DeviceInfo.getMac(this.getContext()));
                data.put("atsdid", DeviceIdHelper.getDeviceId(this.getContext()));
                extData.put("data", data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = DeviceInfo.buildUrl(getScriptUrl(), buildParams(event, null, null, deviceSECEnhance));
            HttpRequests.post(url, extData.toString(), callback);
        } catch (Exception e) {
        }
    }

    private boolean isConfigured() {
        return (config != null);
    }

    /**
     * Requests a user identity as event 900 with enhanced identifiers, but only when configured
     * and when the store reports the identity as pending. On success the returned identity is
     * saved to the store; errors are ignored.
     */
    void requestUserIdentity() {
        if (!isConfigured()) {
            return;
        }

        if (!PreferenceStore.getInstance(getContext()).isIdentityPending()) {
            return;
        }

        sendEvent(
            900,
            null,
            new APICallback.CallbackAdapter<ApiResponse>(new APICallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse response) {
                    PreferenceStore.getInstance(getContext()).setIdentity(response.getIdentity());
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                }
            }) {
                // Deserialization hook the adapter uses to build the ApiResponse from the response
                // JSON.
                @Override
                public ApiResponse deserialize(JSONObject jsonObject) {
                    return ApiResponse.fromJson(jsonObject);
                }
            },
            true
        );
    }

    /**
     * Returns null when no config is set, so callers check isConfigured first or must handle null.
     */
    Context getContext() {
        try {
            if (!isConfigured()) {
                return null;
            }
            return config.getContext();
        } catch (Exception e) {
            return null;
        }
    }

    public void track(int eventId) {
        this.track(eventId, null);
    }

    public void track(int eventId, Map<String, Object> data) {
        this.track(eventId, data, null);
    }

    /**
     * Sends the event as a GET to the gif URL, always with enhanced identifiers and no response
     * callback. Exceptions are caught and printed, so tracking never throws to the caller.
     */
    public void track(int eventId, Map<String, Object> data, ArrayList<String> exts) {
        try {
            if (!isConfigured()) {
                return;
            }

            String url = getGifUrl();
            HttpRequests.get(url, buildParams(eventId, data, exts, true), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same GET as track; the values are sent as atsp1, atsp2, ...
     */
    public void trackWithValues(int eventId, Map<String, Object> data, ArrayList<String> values) {
        this.track(eventId, data, values);
    }


    /**
     * The four lifecycle hooks map to ActivityTracker as follows: created to onResumed, resumed to
     * onStarted, paused to onStopped and destroyed to onPaused, the same mapping SessionFragment
     * uses. Exceptions are swallowed.
     */
    public void onActivityCreated(Activity activity) {
        try {
            if (!isConfigured()) {
                return;
            }
            ActivityTracker.getInstance().onResumed(activity);
        } catch (Exception e) {
        }
    }


    public void onActivityDestroyed(Activity activity) {
        try {
            if (!isConfigured()) {
                return;
            }
            ActivityTracker.getInstance().onPaused(activity);
        } catch (Exception e) {
        }
    }


    public void onActivityPaused(Activity activity) {
        try {
            if (!isConfigured()) {
                return;
            }
            ActivityTracker.getInstance().onStopped(activity);
        } catch (Exception e) {
        }
    }


    public void onActivityResumed(Activity activity) {
        try {
            if (!isConfigured()) {
                return;
            }
            ActivityTracker.getInstance().onStarted(activity);
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to 30000 ms when unconfigured, the same value the config builder uses for
     * timeouts of 1 ms or less.
     */
    long getSessionTimeout() {
        if (!isConfigured()) {
            return 30000;
        }
        return config.getSessionContinueMillis2();
    }

    /**
     * Null whenever no user session is held, in which case atsusid is sent as null.
     */
    String getUserId() {
        return (userSession == null ? null : userSession.getUserId());
    }

    /**
     * Stores the oaid only when configured, because the preference store is reached through the
     * config's context.
     */
    public void setOaid(String oaid) {
        try {
            if (!isConfigured()) {
                return;
            }
            PreferenceStore.getInstance(getContext()).setOaid(oaid);
        } catch (Exception e) {
        }
    }

    /**
     * A replaced config takes effect on the next call, because each method reads the field afresh.
     */
    public void setConfig(AnalyticsConfig config) {
        this.config = config;
    }
}
