/*
 * Binds the three views of a SceneAdapter item: the clickable container, the selection-status box
 * and the pose image. unbind nulls those fields and throws if the binding has already been
 * cleared.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneAdapter.ViewHolder target;

  @UiThread
  public SceneAdapter$ViewHolder_ViewBinding(SceneAdapter.ViewHolder target, View source) {
    this.target = target;

    // All three views are required. A missing id or wrong view type fails here with a message
    // naming the field.
    target.sceneItemLinear = Utils.findRequiredViewAsType(source, R.id.scene_item_linear, "field 'sceneItemLinear'", LinearLayout.class);
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.select_status, "field 'selectStatus'", LinearLayout.class);
    target.sceneImg = Utils.findRequiredViewAsType(source, R.id.scene_img, "field 'sceneImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneItemLinear = null;
    target.selectStatus = null;
    target.sceneImg = null;
  }
}
