/*
 * Attaches the image tile of ReportAdapter to its inflated view. The constructor looks up the tile
 * container, the rounded image and the close icon by id and stores them in the holder, failing if
 * any of them is missing. unbind releases all three references.
 */
package com.belriria.animix.ui.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

public class ReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReportAdapter.ViewHolder target;

  @UiThread
  public ReportAdapter$ViewHolder_ViewBinding(ReportAdapter.ViewHolder target, View source) {
    this.target = target;

    target.reportRelative = Utils.findRequiredViewAsType(source, R.id.report_relative, "field 'reportRelative'", RelativeLayout.class);
    target.reportImg = Utils.findRequiredViewAsType(source, R.id.report_img, "field 'reportImg'", CshRoundImageView.class);
    target.closeReportImg = Utils.findRequiredViewAsType(source, R.id.close_report_img, "field 'closeReportImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportAdapter.ViewHolder target = this.target;
    // Clearing target first means unbind works only once: a repeated call finds null and throws
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportRelative = null;
    target.reportImg = null;
    target.closeReportImg = null;
  }
}
