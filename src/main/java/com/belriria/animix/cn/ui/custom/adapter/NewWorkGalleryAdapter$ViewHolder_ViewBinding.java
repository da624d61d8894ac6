/*
 * Attaches the gallery row's container and image view to NewWorkGalleryAdapter.ViewHolder when
 * ButterKnife.bind runs in the holder's constructor, and detaches them in unbind. Each lookup
 * throws IllegalStateException with the field name if its id is missing or the view has another
 * class, and unbind throws when called a second time.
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

public class NewWorkGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewWorkGalleryAdapter.ViewHolder target;

  @UiThread
  public NewWorkGalleryAdapter$ViewHolder_ViewBinding(NewWorkGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.galleryItemRelative = Utils.findRequiredViewAsType(source, R.id.gallery_item_relative, "field 'galleryItemRelative'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWorkGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryItemRelative = null;
    target.imageView = null;
  }
}
