/*
 * Looks up the eight views of a photo cell inside the given view and stores them in
 * ContactViewHolder's fields, then nulls them all in unbind. Construction fills the holder; unbind
 * clears both the holder reference and its fields, so a second unbind throws instead of touching
 * the holder again.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

public class ActiveUploadPhotoAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ActiveUploadPhotoAdapter.ContactViewHolder target;

  @UiThread
  public ActiveUploadPhotoAdapter$ContactViewHolder_ViewBinding(
      ActiveUploadPhotoAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming its field when the id is missing or the view
    // has another type, so the item layout must contain all eight ids with these widget types.
    target.itemRelative = Utils.findRequiredViewAsType(source, R.id.item_relative_layout, "field 'itemRelative'", RelativeLayout.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload_img_default_layout, "field 'mDefaultLayout'", RelativeLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload_fail_layout, "field 'mFailLayout'", RelativeLayout.class);
    target.fileImg = Utils.findRequiredViewAsType(source, R.id.file_img, "field 'fileImg'", CshRoundImageView.class);
    target.reselectImg = Utils.findRequiredViewAsType(source, R.id.rl_reselect_photo_layout, "field 'reselectImg'", RelativeLayout.class);
    target.mUnpassLayout = Utils.findRequiredViewAsType(source, R.id.rl_verify_unpass_layout, "field 'mUnpassLayout'", RelativeLayout.class);
    target.mRetryTxt = Utils.findRequiredViewAsType(source, R.id.tv_click_retry, "field 'mRetryTxt'", TextView.class);
    target.mNoPassTxt = Utils.findRequiredViewAsType(source, R.id.tv_no_pass_txt, "field 'mNoPassTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveUploadPhotoAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so any later call stops at the null check
    // above.
    this.target = null;

    target.itemRelative = null;
    target.mDefaultLayout = null;
    target.mFailLayout = null;
    target.fileImg = null;
    target.reselectImg = null;
    target.mUnpassLayout = null;
    target.mRetryTxt = null;
    target.mNoPassTxt = null;
  }
}
