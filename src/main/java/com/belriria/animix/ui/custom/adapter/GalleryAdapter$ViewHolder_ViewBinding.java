/*
 * Binds the image, check-overlay and name views of a GalleryAdapter row into its ViewHolder, and
 * clears them in unbind. unbind may run only once; a second call throws because target is already
 * null.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

public class GalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryAdapter.ViewHolder target;

  @UiThread
  public GalleryAdapter$ViewHolder_ViewBinding(GalleryAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is absent from the row layout
    // or refers to another view type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageView'", CshRoundImageView.class);
    target.checkStatusLayout = Utils.findRequiredViewAsType(source, R.id.check_status_layout, "field 'checkStatusLayout'", RelativeLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks this binder as spent before the fields are cleared.
    this.target = null;

    target.imageView = null;
    target.checkStatusLayout = null;
    target.itemName = null;
  }
}
