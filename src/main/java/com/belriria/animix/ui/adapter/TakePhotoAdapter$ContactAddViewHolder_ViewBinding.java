/*
 * Finds the add cell's two views by id in the given root view and stores them in the holder's
 * addFile and parLayout fields. unbind clears those fields again. A second unbind finds the target
 * already null and throws.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class TakePhotoAdapter$ContactAddViewHolder_ViewBinding implements Unbinder {
  private TakePhotoAdapter.ContactAddViewHolder target;

  @UiThread
  public TakePhotoAdapter$ContactAddViewHolder_ViewBinding(
      TakePhotoAdapter.ContactAddViewHolder target, View source) {
    this.target = target;

    target.addFile = Utils.findRequiredViewAsType(source, R.id.file_img_add, "field 'addFile'", ImageView.class);
    target.parLayout = Utils.findRequiredViewAsType(source, R.id.add_relative, "field 'parLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoAdapter.ContactAddViewHolder target = this.target;
    // Guards against a second unbind, because the target reference is dropped on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFile = null;
    target.parLayout = null;
  }
}
