/*
 * Wires the five view fields of SpareManagerJoinVipViewHolder from the join-VIP layout, one
 * required lookup per field, and undoes this in unbind. The stored target doubles as the bound
 * flag: unbind checks it, nulls it and then nulls each field, so calling unbind again throws
 * IllegalStateException.
 */
package com.belriria.animix.cn.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpareManagerAdapter$SpareManagerJoinVipViewHolder_ViewBinding implements Unbinder {
  private SpareManagerAdapter.SpareManagerJoinVipViewHolder target;

  @UiThread
  public SpareManagerAdapter$SpareManagerJoinVipViewHolder_ViewBinding(
      SpareManagerAdapter.SpareManagerJoinVipViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field in the quoted text, so a missing id or a view of the wrong type
    // is reported against that field; the layout must contain all five ids.
    target.parLayout = Utils.findRequiredViewAsType(source, R.id.par_layout, "field 'parLayout'", RelativeLayout.class);
    target.mJoinTitle = Utils.findRequiredViewAsType(source, R.id.join_title, "field 'mJoinTitle'", TextView.class);
    target.mJoinDesc = Utils.findRequiredViewAsType(source, R.id.join_des, "field 'mJoinDesc'", TextView.class);
    target.mJoinFuhao = Utils.findRequiredViewAsType(source, R.id.join_fuhao, "field 'mJoinFuhao'", TextView.class);
    target.mJoinMoney = Utils.findRequiredViewAsType(source, R.id.join_money, "field 'mJoinMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareManagerAdapter.SpareManagerJoinVipViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parLayout = null;
    target.mJoinTitle = null;
    target.mJoinDesc = null;
    target.mJoinFuhao = null;
    target.mJoinMoney = null;
  }
}
