package com.example.verificationcodejavademo.utils;

import android.content.Context;

/**
 * Display tool class
 */
public class DisplayUtil {
    /**
     * Convert DIP to PX
     *
     * @param context Context
     * @param dipValue DIP value
     * @return PX value
     */
    public static int dip2px(Context context, Float dipValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values, e.g.
        // 10 dip at density 2.75 gives 27.5 + 0.5 = 28. A null dipValue throws
        // NullPointerException on unboxing.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5);
    }

    /**
     * Convert PX to DIP
     *
     * @param context Context
     * @param pxValue PX value
     * @return DIP value
     */
    public static int px2dip(Context context, Float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5);
    }
    
    /**
     * Calculate the height for a given width according to the ratio
     *
     * @param width0 Given width
     * @param ratio0 Ratio width
     * @param ratio1 Ratio height
     * @return Height
     */
    static public int calculateHeightForWidth(int width0, int ratio0, int ratio1) {
        // Float division keeps 16/9 from truncating to 1, e.g. width 320 at 16:9 gives 320 /
        // 1.777… ≈ 180. The int cast truncates.
        float f= ratio0/(float)ratio1;
        return (int) (width0 / f);
    }

    /**
     * Calculate the width for a given height according to the ratio
     *
     * @param height1 Given height
     * @param ratio0 Ratio width
     * @param ratio1 Ratio height
     * @return Width
     */
    static public int calculateWidthForHeight(int height1, int ratio0, int ratio1) {
        float f= ratio0/(float)ratio1;
        return (int) ( height1  * f);
    }

    /**
     * Scale a value by ratio0 / ratio1 using integer arithmetic
     *
     * @param width0 Given value
     * @param ratio0 Ratio numerator
     * @param ratio1 Ratio denominator
     * @return Scaled value
     */
    static public int calculateWidth(int width0, int ratio0, int ratio1) {
        // Dividing first drops the remainder, e.g. 100 / 3 * 2 gives 66. A ratio1 of zero throws
        // ArithmeticException.
        return width0/ratio1 * ratio0;
    }
}
