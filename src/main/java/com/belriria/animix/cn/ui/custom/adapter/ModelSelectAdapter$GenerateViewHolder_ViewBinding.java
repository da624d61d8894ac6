/*
 * Binds GenerateViewHolder's only view, the generate_ing_layout RelativeLayout, when
 * ButterKnife.bind runs in that holder's constructor, and clears it again in unbind.
 * findRequiredViewAsType throws IllegalStateException if the layout lacks that id or the view is
 * not a RelativeLayout. A second unbind throws because target is already null.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ModelSelectAdapter$GenerateViewHolder_ViewBinding implements Unbinder {
  private ModelSelectAdapter.GenerateViewHolder target;

  @UiThread
  public ModelSelectAdapter$GenerateViewHolder_ViewBinding(
      ModelSelectAdapter.GenerateViewHolder target, View source) {
    this.target = target;

    target.generateIngLayout = Utils.findRequiredViewAsType(source, R.id.generate_ing_layout, "field 'generateIngLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSelectAdapter.GenerateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generateIngLayout = null;
  }
}
