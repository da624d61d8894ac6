package com.belriria.animix.widget.warp;

import android.view.View;

/**
 * Supplies the tag views of a FlowViewGroup: getCount of them, the i-th from getView(i).
 */
public abstract class TagFlowAdapter {

    public TagFlowAdapter() {
    }

    public abstract int getCount();

    public abstract View getView(int i);
}
