/*
 * Looks up the gallery row's RelativeLayout and ImageView in the given view and stores them on a
 * WorkGalleryAdapter.ViewHolder. unbind clears both fields again. The target reference also serves
 * as a guard: once unbind has set it to null, a second unbind throws IllegalStateException.
 */
package com.belriria.animix.cn.ui.custom.adapter;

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
  public WorkGalleryAdapter$ViewHolder_ViewBinding(WorkGalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message if the id is missing from the row or
    // the view has a different class.
    target.galleryItemRelative = Utils.findRequiredViewAsType(source, R.id.galleryItemRelative, "field 'galleryItemRelative'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryItemRelative = null;
    target.imageView = null;
  }
}
