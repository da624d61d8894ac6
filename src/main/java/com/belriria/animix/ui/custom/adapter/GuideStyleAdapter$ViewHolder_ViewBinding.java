/*
 * Binds the three views of a guide-style row to the fields of a GuideStyleAdapter.ViewHolder by
 * resource id, and clears them again on unbind. The constructor looks up each id in the source
 * view and throws if a view is missing or of another type; unbind may run only once per binding.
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

public class GuideStyleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuideStyleAdapter.ViewHolder target;

  @UiThread
  public GuideStyleAdapter$ViewHolder_ViewBinding(GuideStyleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageView'", CshRoundImageView.class);
    target.checkStatusLayout = Utils.findRequiredViewAsType(source, R.id.check_status_layout, "field 'checkStatusLayout'", RelativeLayout.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideStyleAdapter.ViewHolder target = this.target;
    // The target is nulled after the first unbind, so a second call fails here instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.checkStatusLayout = null;
    target.itemName = null;
  }
}
