/*
 * Binds the title text view and the flow container of a PromptAdapter.ItemViewHolder from an
 * inflated row, and clears both again when unbind is called.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.warp.FlowViewGroup;

public class PromptAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PromptAdapter.ItemViewHolder target;

  @UiThread
  public PromptAdapter$ItemViewHolder_ViewBinding(PromptAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so a row without either id, or with a view of another type, fails
    // here during construction rather than later in onBindViewHolder.
    target.tagTitle = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'tagTitle'", TextView.class);
    target.warpLinearLayout = Utils.findRequiredViewAsType(source, R.id.wrap_content, "field 'warpLinearLayout'", FlowViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptAdapter.ItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTitle = null;
    target.warpLinearLayout = null;
  }
}
