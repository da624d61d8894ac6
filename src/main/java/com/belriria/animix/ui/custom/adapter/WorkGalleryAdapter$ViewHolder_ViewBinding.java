/*
 * Connects a WorkGalleryAdapter.ViewHolder to its row views. The constructor finds each view by id
 * in source and stores it, cast to the field's type, in the holder. unbind clears those fields
 * again.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class WorkGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorkGalleryAdapter.ViewHolder target;

  @UiThread
  public WorkGalleryAdapter$ViewHolder_ViewBinding(WorkGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so a layout mismatch fails as soon as the holder is built.
    target.galleryItemRelative = Utils.findRequiredViewAsType(source, R.id.gallery_item_relative, "field 'galleryItemRelative'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkGalleryAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryItemRelative = null;
    target.imageView = null;
  }
}
