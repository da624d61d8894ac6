package com.belriria.animix.util;

import android.app.Activity;

import com.blankj.utilcode.util.BarUtils;

public class StatusBarUtil {

    /**
     * The layout draws under a transparent status bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /**
     * Dark status bar icons, for screens with a light top.
     */
    public static void setDarkStatusBarIcon(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, true);
    }

    /**
     * Light status bar icons, for screens with a dark top.
     */
    public static void clearDarkStatusBarIcon(Activity activity) {
        BarUtils.setStatusBarLightMode(activity, false);
    }

    /**
     * Transparent status bar with light icons.
     */
    public static void setStatusBar(Activity activity) {
        BarUtils.transparentStatusBar(activity);
        BarUtils.setStatusBarLightMode(activity, false);
    }
}
