/*
 * Fills SpaceAdapter.ReadyViewHolder with the container, the two rounded images and the name text
 * of a ready model row, and empties those fields again on unbind.
 */
package com.belriria.animix.ui.template.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

/**
 * 创建模型成功视图
 */
public class SpaceAdapter$ReadyViewHolder_ViewBinding implements Unbinder {
  private SpaceAdapter.ReadyViewHolder target;

  @UiThread
  public SpaceAdapter$ReadyViewHolder_ViewBinding(SpaceAdapter.ReadyViewHolder target, View source) {
    this.target = target;

    target.modelRelative = Utils.findRequiredViewAsType(source, R.id.model_relative, "field 'modelRelative'", RelativeLayout.class);
    // Both images are looked up as CshRoundImageView, so the layout must declare that class or the
    // required lookup throws.
    target.modelImg = Utils.findRequiredViewAsType(source, R.id.model_img, "field 'modelImg'", CshRoundImageView.class);
    target.selectModelBg = Utils.findRequiredViewAsType(source, R.id.model_bg_img, "field 'selectModelBg'", CshRoundImageView.class);
    target.spaceName = Utils.findRequiredViewAsType(source, R.id.space_name, "field 'spaceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceAdapter.ReadyViewHolder target = this.target;
    // Binding can be cleared only once; the target reference is dropped first so a repeated call
    // fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelRelative = null;
    target.modelImg = null;
    target.selectModelBg = null;
    target.spaceName = null;
  }
}
