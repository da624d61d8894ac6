/*
 * Binds the photo cell's seven views to the holder's fields. The constructor requires each id in
 * the inflated item and casts it to the field's type, so a layout without one of them fails at
 * bind time. unbind() drops the holder reference first and then nulls every field, releasing the
 * views for garbage collection.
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
import com.belriria.animix.cn.widget.CshRoundImageView;

public class TakePhotoAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private TakePhotoAdapter.ContactViewHolder target;

  @UiThread
  public TakePhotoAdapter$ContactViewHolder_ViewBinding(TakePhotoAdapter.ContactViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is absent,
    // rather than leaving a null that would fail later in onBindViewHolder.
    target.itemRelative = Utils.findRequiredViewAsType(source, R.id.itemRelative, "field 'itemRelative'", RelativeLayout.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.mDefaultLayout, "field 'mDefaultLayout'", RelativeLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.mFailLayout, "field 'mFailLayout'", RelativeLayout.class);
    target.fileImg = Utils.findRequiredViewAsType(source, R.id.fileImg, "field 'fileImg'", CshRoundImageView.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
    target.mUnpassLayout = Utils.findRequiredViewAsType(source, R.id.mUnpassLayout, "field 'mUnpassLayout'", RelativeLayout.class);
    target.mRetryTxt = Utils.findRequiredViewAsType(source, R.id.mRetryTxt, "field 'mRetryTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoAdapter.ContactViewHolder target = this.target;
    // Clearing this.target before the fields makes a repeated unbind() fail here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRelative = null;
    target.mDefaultLayout = null;
    target.mFailLayout = null;
    target.fileImg = null;
    target.closeImg = null;
    target.mUnpassLayout = null;
    target.mRetryTxt = null;
  }
}
