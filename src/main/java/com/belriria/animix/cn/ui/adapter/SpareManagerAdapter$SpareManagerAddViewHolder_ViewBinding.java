/*
 * Connects the two view fields of SpareManagerAddViewHolder to views in the add-cell layout and
 * releases them again. The constructor looks up each id in the source view and assigns it; unbind
 * clears the stored holder first and then both fields, so a second unbind is rejected.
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

public class SpareManagerAdapter$SpareManagerAddViewHolder_ViewBinding implements Unbinder {
  private SpareManagerAdapter.SpareManagerAddViewHolder target;

  @UiThread
  public SpareManagerAdapter$SpareManagerAddViewHolder_ViewBinding(
      SpareManagerAdapter.SpareManagerAddViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not a RelativeLayout.
    target.parLayout = Utils.findRequiredViewAsType(source, R.id.add_spare_layout, "field 'parLayout'", RelativeLayout.class);
    target.mAddSpareTxt = Utils.findRequiredViewAsType(source, R.id.add_spare_txt, "field 'mAddSpareTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareManagerAdapter.SpareManagerAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parLayout = null;
    target.mAddSpareTxt = null;
  }
}
