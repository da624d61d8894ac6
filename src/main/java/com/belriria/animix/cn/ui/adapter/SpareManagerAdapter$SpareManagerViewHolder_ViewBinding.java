/*
 * Binds the eight views of SpareManagerViewHolder, the cell for an existing spare model, and
 * clears them on unbind. The constructor runs on the UI thread and fetches each id from the source
 * view with a required, typed lookup, so a missing id makes construction throw instead of leaving
 * a field null. unbind first takes and nulls the stored target, which makes a repeated call throw
 * IllegalStateException, then drops every view reference so the holder no longer keeps those views
 * alive.
 */
package com.belriria.animix.cn.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpareManagerAdapter$SpareManagerViewHolder_ViewBinding implements Unbinder {
  private SpareManagerAdapter.SpareManagerViewHolder target;

  @UiThread
  public SpareManagerAdapter$SpareManagerViewHolder_ViewBinding(
      SpareManagerAdapter.SpareManagerViewHolder target, View source) {
    this.target = target;

    target.itemRelative = Utils.findRequiredViewAsType(source, R.id.item_relative, "field 'itemRelative'", RelativeLayout.class);
    target.mSpareGeneratingFailLayout = Utils.findRequiredViewAsType(source, R.id.spare_generating_fail_layout, "field 'mSpareGeneratingFailLayout'", RelativeLayout.class);
    target.mSpareModelLayout = Utils.findRequiredViewAsType(source, R.id.spare_model_layout, "field 'mSpareModelLayout'", RelativeLayout.class);
    target.mModelImg = Utils.findRequiredViewAsType(source, R.id.model_img, "field 'mModelImg'", ImageView.class);
    target.mArrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'mArrowImg'", ImageView.class);
    target.mModelTitle = Utils.findRequiredViewAsType(source, R.id.model_title, "field 'mModelTitle'", TextView.class);
    target.mFailRetry = Utils.findRequiredViewAsType(source, R.id.spare_generating_fail_retry, "field 'mFailRetry'", TextView.class);
    target.mSpareGeneratingFailTxt = Utils.findRequiredViewAsType(source, R.id.spare_generating_fail_txt, "field 'mSpareGeneratingFailTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareManagerAdapter.SpareManagerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRelative = null;
    target.mSpareGeneratingFailLayout = null;
    target.mSpareModelLayout = null;
    target.mModelImg = null;
    target.mArrowImg = null;
    target.mModelTitle = null;
    target.mFailRetry = null;
    target.mSpareGeneratingFailTxt = null;
  }
}
