package com.belriria.animix.util;

import android.view.View;

public class ViewUtils {

    /**
     * Gives every view that is not null the same visibility (View.VISIBLE, INVISIBLE or GONE).
     */
    public static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }

    public static void setViewsVisibility(int visibility, View... views) {
        setVisibility(visibility, views);
    }

    public static void setViewVisibility(int visibility, View view) {
        setVisibility(visibility, view);
    }
}
