/*
 * Binds the group name text and the nested template list of an ActiveAdapter row to the holder's
 * fields. unbind nulls both fields and throws if the binding has already been cleared.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ActiveAdapter.ViewHolder target;

  @UiThread
  public ActiveAdapter$ViewHolder_ViewBinding(ActiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Both views are required. A missing id or wrong view type fails here with a message naming
    // the field.
    target.activeText = Utils.findRequiredViewAsType(source, R.id.active_text, "field 'activeText'", TextView.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'itemRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeText = null;
    target.itemRecycler = null;
  }
}
