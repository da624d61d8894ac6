/*
 * Fills the four views of a ready model row on the holder from its item view, and nulls them on
 * unbind. The holder is kept only between construction and the first unbind, so a second unbind is
 * refused with an exception.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.CshRoundImageView;

public class SpaceAdapter$ReadyViewHolder_ViewBinding implements Unbinder {
  private SpaceAdapter.ReadyViewHolder target;

  @UiThread
  public SpaceAdapter$ReadyViewHolder_ViewBinding(SpaceAdapter.ReadyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming its field if the view is missing or has another
    // type, so a partly bound holder is never returned.
    target.modelRelative = Utils.findRequiredViewAsType(source, R.id.model_relative, "field 'modelRelative'", RelativeLayout.class);
    target.modelImg = Utils.findRequiredViewAsType(source, R.id.model_img, "field 'modelImg'", CshRoundImageView.class);
    target.selectModelBg = Utils.findRequiredViewAsType(source, R.id.select_model_bg, "field 'selectModelBg'", CshRoundImageView.class);
    target.spaceName = Utils.findRequiredViewAsType(source, R.id.space_name, "field 'spaceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceAdapter.ReadyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind hits the check
    // above.
    this.target = null;

    target.modelRelative = null;
    target.modelImg = null;
    target.selectModelBg = null;
    target.spaceName = null;
  }
}
