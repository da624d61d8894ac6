/*
 * Looks up the title TextView and the FlowViewGroup of a PromptAdapter.ItemViewHolder in its row
 * layout when ButterKnife.bind runs in the holder's constructor, and clears both in unbind. The
 * title uses the same numeric id as the holder's @BindView, and the flow group uses
 * R.id.wrap_content from the imported R class. A missing or mistyped view throws
 * IllegalStateException, and unbind works only once.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.widget.warp.FlowViewGroup;

public class PromptAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PromptAdapter.ItemViewHolder target;

  @UiThread
  public PromptAdapter$ItemViewHolder_ViewBinding(PromptAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tagTitle = Utils.findRequiredViewAsType(source, 2131296998, "field 'tagTitle'", TextView.class);
    target.warpLinearLayout = Utils.findRequiredViewAsType(source, R.id.wrap_content, "field 'warpLinearLayout'", FlowViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagTitle = null;
    target.warpLinearLayout = null;
  }
}
