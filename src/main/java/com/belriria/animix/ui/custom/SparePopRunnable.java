/*
 * A delayed task posted by SparePopLayoutListener. If the activity is still alive, it records the
 * spare-guide event using the page source, style id and image id stored on that listener, with an
 * empty final argument.
 */
package com.belriria.animix.ui.custom;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.util.AnalyticsUtils;

class SparePopRunnable implements Runnable {

    public final SparePopLayoutListener listener;

    SparePopRunnable(SparePopLayoutListener layoutListener) {
        this.listener = layoutListener;
    }

    @Override
    public void run() {
        if (ActivityUtils.isActivityAlive(this.listener.createActivity.activity)) {
            SparePopLayoutListener sparePopLayoutListener = this.listener;
            AnalyticsUtils.trackSpareGuide(sparePopLayoutListener.createActivity.activity, sparePopLayoutListener.pageSource, sparePopLayoutListener.styleId, sparePopLayoutListener.imageId, "");
        }
    }
}
