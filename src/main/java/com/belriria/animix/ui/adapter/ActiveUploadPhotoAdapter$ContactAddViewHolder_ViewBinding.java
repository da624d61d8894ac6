/*
 * Binds the add cell's RelativeLayout into ContactAddViewHolder.parLayout when constructed and
 * nulls it in unbind. Construction must come first, and unbind may run only once per binding.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveUploadPhotoAdapter$ContactAddViewHolder_ViewBinding implements Unbinder {
  private ActiveUploadPhotoAdapter.ContactAddViewHolder target;

  @UiThread
  public ActiveUploadPhotoAdapter$ContactAddViewHolder_ViewBinding(
      ActiveUploadPhotoAdapter.ContactAddViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException naming 'parLayout' when the view has no
    // R.id.add_relative or that view is not a RelativeLayout.
    target.parLayout = Utils.findRequiredViewAsType(source, R.id.add_relative, "field 'parLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveUploadPhotoAdapter.ContactAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parLayout = null;
  }
}
