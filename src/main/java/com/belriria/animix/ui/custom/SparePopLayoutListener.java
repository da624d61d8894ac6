/*
 * A one-shot global-layout listener registered on CreateActivity's root view. After the first
 * layout pass it removes itself and posts a SparePopRunnable 100 ms later. The launch page source,
 * style id and image id travel with it.
 */
package com.belriria.animix.ui.custom;

import android.view.ViewTreeObserver;

import com.belriria.animix.util.MainHandler;

class SparePopLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final CreateActivity createActivity;
    final String imageId;
    final String pageSource;
    final String styleId;

    SparePopLayoutListener(CreateActivity activity, String pageSource, String styleId, String imageId) {
        this.createActivity = activity;
        this.pageSource = pageSource;
        this.styleId = styleId;
        this.imageId = imageId;
    }

    @Override
    public void onGlobalLayout() {
        this.createActivity.mRootViewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MainHandler.getInstance().postDelayed(new SparePopRunnable(this), 100);
    }
}
