/*
 * Binds HomeNewYearImageFragment's single RecyclerView from an inflated layout and clears it
 * again. The constructor throws if recycler_view is missing or of another type; unbind may run
 * only once, as a second call throws IllegalStateException.
 */
package com.belriria.animix.ui.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class HomeNewYearImageFragment_ViewBinding implements Unbinder {
  private HomeNewYearImageFragment target;

  @UiThread
  public HomeNewYearImageFragment_ViewBinding(HomeNewYearImageFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewYearImageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
