package com.belriria.animix.util;

import android.content.Context;

/**
 * The whole screen's size in pixels, system bars included.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight(Context context) {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }
}
