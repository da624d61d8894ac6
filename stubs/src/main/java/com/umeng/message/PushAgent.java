// Stand-in for the Umeng push SDK's PushAgent (com.umeng.message), which no registry here serves:
// the device token is made on this machine (a random id made once and kept in the app's
// SharedPreferences), app starts are counted there, and the notification state and settings
// are the framework's own. No network.
package com.umeng.message;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.NotificationManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_APP_STARTS = "app_starts";
    private static final String KEY_LAST_APP_START = "last_app_start";

    private static volatile PushAgent instance;

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        if (instance == null) {
            synchronized (PushAgent.class) {
                if (instance == null) {
                    instance = new PushAgent(context);
                }
            }
        }
        return instance;
    }

    /**
     * Answers on the caller's thread. Like the SDK, it needs UMConfigure.init with an app key
     * first; the token stays the same on every later call.
     */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = prefs();
        if (TextUtils.isEmpty(prefs.getString(UMConfigure.KEY_APPKEY, null))) {
            if (callback != null) {
                callback.onFailure("-1", "UMConfigure.init was not called with an app key");
            }
            return;
        }
        String token;
        synchronized (PushAgent.class) {
            token = prefs.getString(KEY_DEVICE_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_TOKEN, token).apply();
            }
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
    }

    /**
     * Counts the start (the SDK reports it as the day's activity).
     */
    public synchronized void onAppStart() {
        SharedPreferences prefs = prefs();
        prefs.edit()
                .putInt(KEY_APP_STARTS, prefs.getInt(KEY_APP_STARTS, 0) + 1)
                .putLong(KEY_LAST_APP_START, System.currentTimeMillis())
                .apply();
    }

    public boolean isNotificationEnabled() {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null && manager.areNotificationsEnabled();
    }

    /**
     * Opens the system's notification settings of this app, or its app details where there are
     * none.
     */
    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", context.getPackageName(), null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(UMConfigure.PREFS, Context.MODE_PRIVATE);
    }
}
