/*
 * Finds the spare_item rounded image and the main_layout view in one item layout and stores them
 * on a SpareImgItemHolder. unbind nulls both fields. A missing or mistyped view makes the
 * constructor throw with the named field in its message.
 */
package com.belriria.animix.cn.ui.sparemanager.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.CshRoundImageView;

public class SpareImgAdapter$SpareImgItemHolder_ViewBinding implements Unbinder {
  private SpareImgAdapter.SpareImgItemHolder target;

  @UiThread
  public SpareImgAdapter$SpareImgItemHolder_ViewBinding(SpareImgAdapter.SpareImgItemHolder target, View source) {
    this.target = target;

    target.spareItem = Utils.findRequiredViewAsType(source, R.id.spare_item, "field 'spareItem'", CshRoundImageView.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareImgAdapter.SpareImgItemHolder target = this.target;
    // The first unbind sets target to null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spareItem = null;
    target.mMainLayout = null;
  }
}
