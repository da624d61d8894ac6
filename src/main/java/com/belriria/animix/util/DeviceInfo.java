package com.belriria.animix.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The device model, the app's package and its distribution channel (the manifest meta-data
 * UMENG_CHANNEL, e.g. "Android_hw").
 */
public class DeviceInfo {

    /**
     * The channel from the manifest meta-data UMENG_CHANNEL; "" when the manifest has none.
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return String.valueOf(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getChannel(Activity activity) {
        return getUmengChannel(activity);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getPackageName(Activity activity) {
        return activity.getPackageName();
    }
}
