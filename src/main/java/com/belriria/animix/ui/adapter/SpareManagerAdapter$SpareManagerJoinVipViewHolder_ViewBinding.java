/*
 * Fills the two RelativeLayout fields of SpareManagerAdapter.SpareManagerJoinVipViewHolder from
 * the join-VIP item view by id, and nulls them on unbind. The binder must be constructed before
 * unbind, and unbind works only once.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpareManagerAdapter$SpareManagerJoinVipViewHolder_ViewBinding implements Unbinder {
    private SpareManagerAdapter.SpareManagerJoinVipViewHolder target;

    @UiThread
    public SpareManagerAdapter$SpareManagerJoinVipViewHolder_ViewBinding(SpareManagerAdapter.SpareManagerJoinVipViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view is of a different
        // class.
        target.parLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_vip_layout, "field 'parLayout'", RelativeLayout.class);
        target.mJoinVipTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_join_vip_top_layout, "field 'mJoinVipTopLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SpareManagerAdapter.SpareManagerJoinVipViewHolder target = this.target;
        // Repeating unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parLayout = null;
        target.mJoinVipTopLayout = null;
    }
}
