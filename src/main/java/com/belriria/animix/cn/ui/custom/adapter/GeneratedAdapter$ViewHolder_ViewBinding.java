/*
 * Connects the three views of a GeneratedAdapter.ViewHolder to its item layout and later detaches
 * them. ButterKnife.bind in the holder's constructor creates this object, which assigns each view
 * to the holder's field; unbind clears those fields and may run only once.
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

public class GeneratedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeneratedAdapter.ViewHolder target;

  @UiThread
  public GeneratedAdapter$ViewHolder_ViewBinding(GeneratedAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the field description, if the
    // id is absent from source or the view has another class.
    target.generateLayout = Utils.findRequiredViewAsType(source, R.id.generate_layout, "field 'generateLayout'", RelativeLayout.class);
    target.generateItemImg = Utils.findRequiredViewAsType(source, R.id.generate_item_img, "field 'generateItemImg'", CshRoundImageView.class);
    target.generateLoadImg = Utils.findRequiredViewAsType(source, R.id.generate_load_img, "field 'generateLoadImg'", CshRoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratedAdapter.ViewHolder target = this.target;
    // Once target has been nulled, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generateLayout = null;
    target.generateItemImg = null;
    target.generateLoadImg = null;
  }
}
