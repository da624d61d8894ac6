package com.belriria.animix.util;

import android.app.Activity;
import android.os.SystemClock;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Guards against repeated taps. A tap counts as fast when it comes within the window after the
 * last tap that was let through; a fast tap does not move the window.
 */
public class ClickUtil {
    private static final long DEFAULT_INTERVAL = 1000L;

    private static long lastClickTime = -1;
    private static long lastDoubleClickTime = -1;

    public static boolean isFastClick() {
        return isFastClickWithin(DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(long interval) {
        return isFastClickWithin(interval);
    }

    public static synchronized boolean isFastClickWithin(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Same rule with the default window, kept apart from the taps that isFastClick sees.
     */
    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastDoubleClickTime >= 0 && now - lastDoubleClickTime < DEFAULT_INTERVAL) {
            return true;
        }
        lastDoubleClickTime = now;
        return false;
    }

    /**
     * Whether this activity is the one in front.
     */
    public static boolean isTopActivity(Activity activity) {
        return activity != null && ActivityUtils.getTopActivity() == activity;
    }
}
