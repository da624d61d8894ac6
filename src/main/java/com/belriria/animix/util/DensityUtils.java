/*
 * Forwards dp conversion and screen measurements to other helpers. Both dp methods give the same
 * result, and both screen sizes come from ScreenUtils.
 */
package com.belriria.animix.util;

import android.content.Context;

import com.example.verificationcodejavademo.utils.DisplayUtil;

public class DensityUtils {

    /**
     * dp to px at the context's density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    /**
     * This is the app's drawing area from DisplayUtils, which leaves out the system bars, so it
     * can be smaller than getScreenWidth.
     */
    public static int getDisplayWidth(Context context) {
        return DisplayUtils.getDisplayWidth(context);
    }
}
