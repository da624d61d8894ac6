/*
 * Finds the image cell's eight views by id in the given root view and assigns them to the matching
 * ContactViewHolder fields. unbind sets each of them back to null. findRequiredViewAsType fails
 * when an id is absent or the view has another type, so the layout must keep every id with a
 * compatible view class.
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

public class TakePhotoAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private TakePhotoAdapter.ContactViewHolder target;

  @UiThread
  public TakePhotoAdapter$ContactViewHolder_ViewBinding(TakePhotoAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    target.itemRelative = Utils.findRequiredViewAsType(source, R.id.item_relative_layout, "field 'itemRelative'", RelativeLayout.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload_img_default_layout, "field 'mDefaultLayout'", RelativeLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload_fail_layout, "field 'mFailLayout'", RelativeLayout.class);
    target.fileImg = Utils.findRequiredViewAsType(source, R.id.file_img, "field 'fileImg'", CshRoundImageView.class);
    // close_img is looked up as a RelativeLayout, so the image-cell layout must declare that id on
    // a RelativeLayout or a subclass of it.
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", RelativeLayout.class);
    target.mUnpassLayout = Utils.findRequiredViewAsType(source, R.id.rl_verify_unpass_layout, "field 'mUnpassLayout'", RelativeLayout.class);
    target.mRetryTxt = Utils.findRequiredViewAsType(source, R.id.tv_click_retry, "field 'mRetryTxt'", TextView.class);
    target.mNoPassTxt = Utils.findRequiredViewAsType(source, R.id.tv_no_pass_txt, "field 'mNoPassTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoAdapter.ContactViewHolder target = this.target;
    // unbind may run only once; after it, the holder's fields are null and any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind is stopped by the check above.
    this.target = null;

    target.itemRelative = null;
    target.mDefaultLayout = null;
    target.mFailLayout = null;
    target.fileImg = null;
    target.closeImg = null;
    target.mUnpassLayout = null;
    target.mRetryTxt = null;
    target.mNoPassTxt = null;
  }
}
