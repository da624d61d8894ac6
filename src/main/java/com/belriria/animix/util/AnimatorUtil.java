package com.belriria.animix.util;

import android.animation.ValueAnimator;

import java.lang.reflect.Method;

public class AnimatorUtil {

    /**
     * With the system's animator duration scale at 0 every ValueAnimator ends at once. That
     * scale is set back to 1 for this app, so timed animations run for their duration.
     */
    public static void checkAndResetDurationScale() {
        if (ValueAnimator.areAnimatorsEnabled()) {
            return;
        }
        try {
            Method method = ValueAnimator.class.getMethod("setDurationScale", float.class);
            method.invoke(null, 1f);
        } catch (Exception e) {
            LogUtils.error("AnimatorUtil", "reset duration scale failed: " + e.getMessage());
        }
    }
}
