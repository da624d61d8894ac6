/*
 * Binds the single check box of a PromptItemAdapter.ViewHolder, found under the tag_item_name id,
 * and clears it again on unbind.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class PromptItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PromptItemAdapter.ViewHolder target;

  @UiThread
  public PromptItemAdapter$ViewHolder_ViewBinding(PromptItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Construction fails if the row lacks that id or if the view there is not an
    // AppCompatCheckBox.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.tag_item_name, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromptItemAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
