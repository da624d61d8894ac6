// Stand-in for the Umeng common SDK's UMConfigure (com.umeng.commonsdk), which no registry here
// serves: init keeps the app key and channel in the app's SharedPreferences (PushAgent.register
// needs them), and the OAID is an id made on this machine (a random UUID made once and kept
// there too). No network.
package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.UUID;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    /** The SharedPreferences file of the Umeng stand-ins, with the keys below. */
    public static final String PREFS = "umeng_local";
    public static final String KEY_APPKEY = "appkey";
    public static final String KEY_CHANNEL = "channel";
    private static final String KEY_OAID = "oaid";

    /**
     * The push secret is not needed on this machine.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        prefs(context).edit()
                .putString(KEY_APPKEY, appkey)
                .putString(KEY_CHANNEL, channel)
                .apply();
    }

    /**
     * Answers on the caller's thread with this device's id, the same one on every call.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener == null) {
            return;
        }
        String oaid;
        synchronized (UMConfigure.class) {
            SharedPreferences prefs = prefs(context);
            oaid = prefs.getString(KEY_OAID, null);
            if (oaid == null) {
                oaid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_OAID, oaid).apply();
            }
        }
        listener.onGetOaid(oaid);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
