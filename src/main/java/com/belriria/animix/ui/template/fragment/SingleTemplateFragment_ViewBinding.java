/*
 * Looks up SingleTemplateFragment's RecyclerView in the inflated layout and releases it on unbind.
 * Each binding can be unbound only once.
 */
package com.belriria.animix.ui.template.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SingleTemplateFragment_ViewBinding implements Unbinder {
    private SingleTemplateFragment target;

    @UiThread
    public SingleTemplateFragment_ViewBinding(SingleTemplateFragment target, View source) {
        this.target = target;

        // Throws, naming mRecyclerView, if recycler_view is missing from the layout or is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleTemplateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the field means a second unbind call hits the check above and
        // throws.
        this.target = null;

        target.mRecyclerView = null;
    }
}
