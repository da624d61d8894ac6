/*
 * Binds the three views of a ready model row to a ModelSelectAdapter.ReadyViewHolder by resource
 * id and nulls them on unbind. A missing or wrongly typed view makes the constructor throw.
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

public class ModelSelectAdapter$ReadyViewHolder_ViewBinding implements Unbinder {
  private ModelSelectAdapter.ReadyViewHolder target;

  @UiThread
  public ModelSelectAdapter$ReadyViewHolder_ViewBinding(ModelSelectAdapter.ReadyViewHolder target,
      View source) {
    this.target = target;

    target.modelRelative = Utils.findRequiredViewAsType(source, R.id.model_relative, "field 'modelRelative'", RelativeLayout.class);
    target.modelImg = Utils.findRequiredViewAsType(source, R.id.model_img, "field 'modelImg'", ImageView.class);
    target.selectModelBg = Utils.findRequiredViewAsType(source, R.id.model_bg_img, "field 'selectModelBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSelectAdapter.ReadyViewHolder target = this.target;
    // After the first unbind the target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modelRelative = null;
    target.modelImg = null;
    target.selectModelBg = null;
  }
}
