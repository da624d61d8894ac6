/*
 * Binds the fragment's required RecyclerView from the inflated layout into mRecyclerView, and
 * clears that field in unbind(). The target reference is nulled first, so calling unbind() a
 * second time throws IllegalStateException.
 */
package com.belriria.animix.ui.active.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveNineGridGenerateFragment_ViewBinding implements Unbinder {
  private ActiveNineGridGenerateFragment target;

  @UiThread
  public ActiveNineGridGenerateFragment_ViewBinding(ActiveNineGridGenerateFragment target,
      View source) {
    this.target = target;

    // A required lookup, so a layout without recycler_view fails here, before initData can use the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveNineGridGenerateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
