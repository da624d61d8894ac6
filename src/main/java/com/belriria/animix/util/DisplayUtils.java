package com.belriria.animix.util;

import android.content.Context;

/**
 * The display width and height are the area the app can draw in; the screen size includes the
 * system bars.
 */
public class DisplayUtils {

    public static int getDisplayWidth(Context context) {
        return com.blankj.utilcode.util.ScreenUtils.getAppScreenWidth();
    }

    public static int getDisplayHeight(Context context) {
        return com.blankj.utilcode.util.ScreenUtils.getAppScreenHeight();
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
