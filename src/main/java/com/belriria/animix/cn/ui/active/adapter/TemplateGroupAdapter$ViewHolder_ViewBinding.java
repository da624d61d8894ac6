package com.belriria.animix.cn.ui.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class TemplateGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TemplateGroupAdapter.ViewHolder target;

  @UiThread
  public TemplateGroupAdapter$ViewHolder_ViewBinding(TemplateGroupAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming its field if the view is missing or has
    // the wrong type.
    target.groupItemLinear = Utils.findRequiredViewAsType(source, R.id.group_item_linear, "field 'groupItemLinear'", LinearLayout.class);
    target.styleLinear = Utils.findRequiredViewAsType(source, R.id.style_linear, "field 'styleLinear'", LinearLayout.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
    target.styleImg = Utils.findRequiredViewAsType(source, R.id.style_img, "field 'styleImg'", ImageView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any second unbind fail at the check above.
    this.target = null;

    target.groupItemLinear = null;
    target.styleLinear = null;
    target.groupName = null;
    target.styleImg = null;
    target.styleName = null;
  }
}
