package com.belriria.animix.util;

import android.graphics.Paint;
import android.widget.TextView;

import java.util.Arrays;

public class StringViewUtil {

    /**
     * Whether value equals one of the items.
     */
    public static boolean containsString(String value, String[] items) {
        return items != null && Arrays.asList(items).contains(value);
    }

    public static boolean contains(String value, String[] items) {
        return containsString(value, items);
    }

    /**
     * Draws each view's text with an outline of the given width, which makes it look bolder.
     */
    public static void applyStrokeToViews(float strokeWidth, TextView... views) {
        for (TextView view : views) {
            if (view == null) {
                continue;
            }
            Paint paint = view.getPaint();
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(strokeWidth);
            view.invalidate();
        }
    }
}
