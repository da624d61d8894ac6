/*
 * Attaches the add tile of ReportAdapter to its inflated view. ButterKnife.bind in the holder's
 * constructor leads here. The constructor fills addReportLayout from R.id.add_relative and fails
 * if that view is missing. unbind nulls the field again, and a second unbind throws
 * IllegalStateException.
 */
package com.belriria.animix.ui.setting.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ReportAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.AddViewHolder target;

  @UiThread
  public ReportAdapter$AddViewHolder_ViewBinding(ReportAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.addReportLayout = Utils.findRequiredViewAsType(source, R.id.add_relative, "field 'addReportLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addReportLayout = null;
  }
}
