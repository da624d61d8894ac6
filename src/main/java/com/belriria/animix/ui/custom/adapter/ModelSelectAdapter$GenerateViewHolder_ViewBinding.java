/*
 * Binds the five views of a generating-or-failed model row to a
 * ModelSelectAdapter.GenerateViewHolder by resource id, and clears them on unbind. Each lookup
 * throws if the view is missing or is not of the given type. ModelSelectAdapter toggles these
 * views per row status, so every field must resolve before binding can run.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ModelSelectAdapter$GenerateViewHolder_ViewBinding implements Unbinder {
  private ModelSelectAdapter.GenerateViewHolder target;

  @UiThread
  public ModelSelectAdapter$GenerateViewHolder_ViewBinding(
      ModelSelectAdapter.GenerateViewHolder target, View source) {
    this.target = target;

    target.generateIngLayout = Utils.findRequiredViewAsType(source, R.id.generate_ing_layout, "field 'generateIngLayout'", RelativeLayout.class);
    target.personIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'personIcon'", ImageView.class);
    target.failStatusText = Utils.findRequiredViewAsType(source, R.id.fail_status, "field 'failStatusText'", TextView.class);
    target.generateStatusText = Utils.findRequiredViewAsType(source, R.id.generate_status_text, "field 'generateStatusText'", TextView.class);
    target.clickRetryText = Utils.findRequiredViewAsType(source, R.id.click_retry_txt, "field 'clickRetryText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelSelectAdapter.GenerateViewHolder target = this.target;
    // The target is nulled after the first unbind, so calling unbind twice throws rather than
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generateIngLayout = null;
    target.personIcon = null;
    target.failStatusText = null;
    target.generateStatusText = null;
    target.clickRetryText = null;
  }
}
