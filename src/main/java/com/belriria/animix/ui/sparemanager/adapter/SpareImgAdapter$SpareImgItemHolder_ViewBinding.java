/*
 * Connects a SpareImgAdapter item holder to its layout: the constructor finds the rounded image
 * and the container layout in the item view and stores them in the holder's fields, and unbind
 * clears them again.
 */
package com.belriria.animix.ui.sparemanager.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

public class SpareImgAdapter$SpareImgItemHolder_ViewBinding implements Unbinder {
  private SpareImgAdapter.SpareImgItemHolder target;

  @UiThread
  public SpareImgAdapter$SpareImgItemHolder_ViewBinding(
      SpareImgAdapter.SpareImgItemHolder target, View source) {
    this.target = target;

    target.spareItem = Utils.findRequiredViewAsType(source, R.id.spare_item_img, "field 'spareItem'", CshRoundImageView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_item_spare_detail_layout, "field 'mMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareImgAdapter.SpareImgItemHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spareItem = null;
    target.mMainLayout = null;
  }
}
