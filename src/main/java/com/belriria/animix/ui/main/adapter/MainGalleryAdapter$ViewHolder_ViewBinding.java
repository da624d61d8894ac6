/*
 * Wires the four view fields of MainGalleryAdapter.ViewHolder to views inside an inflated item,
 * and later clears them. The constructor finds each view by id in the source view and casts it to
 * the field's type. ButterKnife's findRequiredViewAsType fails if a view is missing. unbind nulls
 * the same four fields.
 */
package com.belriria.animix.ui.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

public class MainGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainGalleryAdapter.ViewHolder target;

  @UiThread
  public MainGalleryAdapter$ViewHolder_ViewBinding(MainGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.same_item_img, "field 'imageView'", CshRoundImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.same_item_name, "field 'itemName'", TextView.class);
    target.mHot = Utils.findRequiredViewAsType(source, R.id.same_item_hot, "field 'mHot'", TextView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_item_same_main_layout, "field 'mMainLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainGalleryAdapter.ViewHolder target = this.target;
    // Because target is checked and cleared before the fields are nulled, only the first call can
    // unbind and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.itemName = null;
    target.mHot = null;
    target.mMainLayout = null;
  }
}
