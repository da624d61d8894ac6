/*
 * Wires the three views of a scene list row into SceneAdapter.ViewHolder and releases them again:
 * the constructor looks up each view by id under the given root, and unbind nulls the fields.
 */
package com.belriria.animix.ui.template.adapter;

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

    // Each lookup is required and fails with an exception quoting the field description if the id
    // is absent or the view is of another type.
    target.sceneItemLinear = Utils.findRequiredViewAsType(source, R.id.scene_item_linear, "field 'sceneItemLinear'", LinearLayout.class);
    target.selectStatus = Utils.findRequiredViewAsType(source, R.id.select_status_linear, "field 'selectStatus'", LinearLayout.class);
    target.sceneImg = Utils.findRequiredViewAsType(source, R.id.scene_img, "field 'sceneImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneAdapter.ViewHolder target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneItemLinear = null;
    target.selectStatus = null;
    target.sceneImg = null;
  }
}
