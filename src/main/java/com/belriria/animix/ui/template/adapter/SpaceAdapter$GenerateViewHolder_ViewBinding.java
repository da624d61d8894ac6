/*
 * Looks up the five views of a model row that is generating or has failed and stores them in
 * SpaceAdapter.GenerateViewHolder. Unbind clears those fields and the held target, so the holder
 * no longer references the view tree.
 */
package com.belriria.animix.ui.template.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpaceAdapter$GenerateViewHolder_ViewBinding implements Unbinder {
  private SpaceAdapter.GenerateViewHolder target;

  @UiThread
  public SpaceAdapter$GenerateViewHolder_ViewBinding(SpaceAdapter.GenerateViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class raises an exception whose
    // message names the field.
    target.generateIngLayout = Utils.findRequiredViewAsType(source, R.id.generate_ing_layout, "field 'generateIngLayout'", RelativeLayout.class);
    target.personIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'personIcon'", ImageView.class);
    target.failStatusText = Utils.findRequiredViewAsType(source, R.id.fail_status, "field 'failStatusText'", TextView.class);
    target.generateStatusText = Utils.findRequiredViewAsType(source, R.id.generate_status_text, "field 'generateStatusText'", TextView.class);
    target.clickRetryText = Utils.findRequiredViewAsType(source, R.id.click_retry_txt, "field 'clickRetryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceAdapter.GenerateViewHolder target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generateIngLayout = null;
    target.personIcon = null;
    target.failStatusText = null;
    target.generateStatusText = null;
    target.clickRetryText = null;
  }
}
