/*
 * Looks up PromptFragment's recycler view in the inflated view and clears that field again on
 * unbind.
 */
package com.belriria.animix.ui.custom.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class PromptFragment_ViewBinding implements Unbinder {
  private PromptFragment target;

  @UiThread
  public PromptFragment_ViewBinding(PromptFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, and names the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_prompt_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared, a second unbind call hits the exception above.
    this.target = null;

    target.recyclerView = null;
  }
}
