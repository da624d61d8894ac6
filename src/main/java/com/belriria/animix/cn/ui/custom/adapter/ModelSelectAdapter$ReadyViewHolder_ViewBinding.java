/*
 * Binds the three views of ModelSelectAdapter.ReadyViewHolder from its row layout when
 * ButterKnife.bind runs in the holder's constructor, and nulls them in unbind. The row container,
 * the head image and the selection background are each looked up by id and cast to the declared
 * class.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.CshRoundImageView;

public class ModelSelectAdapter$ReadyViewHolder_ViewBinding implements Unbinder {
  private ModelSelectAdapter.ReadyViewHolder target;

  @UiThread
  public ModelSelectAdapter$ReadyViewHolder_ViewBinding(ModelSelectAdapter.ReadyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another class.
    target.modelRelative = Utils.findRequiredViewAsType(source, R.id.model_relative, "field 'modelRelative'", RelativeLayout.class);
    target.modelImg = Utils.findRequiredViewAsType(source, R.id.model_img, "field 'modelImg'", CshRoundImageView.class);
    target.selectModelBg = Utils.findRequiredViewAsType(source, R.id.select_model_bg, "field 'selectModelBg'", CshRoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSelectAdapter.ReadyViewHolder target = this.target;
    // Because target is nulled first, any later unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelRelative = null;
    target.modelImg = null;
    target.selectModelBg = null;
  }
}
