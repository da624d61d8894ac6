/*
 * Binds the views of the add-photo cell to the holder's fields. The constructor looks up each
 * required view by id and fails with the quoted field name if one is missing. unbind() clears the
 * fields once.
 */
package com.belriria.animix.cn.ui.adapter;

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
  public TakePhotoAdapter$ContactAddViewHolder_ViewBinding(TakePhotoAdapter.ContactAddViewHolder target,
      View source) {
    this.target = target;

    target.addFile = Utils.findRequiredViewAsType(source, R.id.addFile, "field 'addFile'", ImageView.class);
    target.parLayout = Utils.findRequiredViewAsType(source, R.id.parLayout, "field 'parLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoAdapter.ContactAddViewHolder target = this.target;
    // A second unbind() call throws, because the target reference was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFile = null;
    target.parLayout = null;
  }
}
