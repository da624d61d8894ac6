/*
 * Fills the two RelativeLayout fields of SpareManagerAdapter.SpareManagerAddViewHolder with views
 * looked up by id in the item view, and nulls them again on unbind. Construction must come first,
 * and unbind may run only once.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpareManagerAdapter$SpareManagerAddViewHolder_ViewBinding implements Unbinder {
    private SpareManagerAdapter.SpareManagerAddViewHolder target;

    @UiThread
    public SpareManagerAdapter$SpareManagerAddViewHolder_ViewBinding(SpareManagerAdapter.SpareManagerAddViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type.
        target.parLayout = Utils.findRequiredViewAsType(source, R.id.add_relative, "field 'parLayout'", RelativeLayout.class);
        target.mAddSpareAddLayout = Utils.findRequiredViewAsType(source, R.id.rl_add_spare_top_layout, "field 'mAddSpareAddLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SpareManagerAdapter.SpareManagerAddViewHolder target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parLayout = null;
        target.mAddSpareAddLayout = null;
    }
}
