/*
 * Connects SpareManagerActivity's title, scroll view and two grids to views in the inflated
 * layout, and sends close taps to onViewClicked. unbind clears the fields and the listener.
 */
package com.belriria.animix.cn.ui.sparemanager;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpareManagerActivity_ViewBinding implements Unbinder {
  private SpareManagerActivity target;

  private View closeView;

  @UiThread
  public SpareManagerActivity_ViewBinding(final SpareManagerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDefaultSpareRecyclerView = Utils.findRequiredViewAsType(source, R.id.default_recycler_view, "field 'mDefaultSpareRecyclerView'", RecyclerView.class);
    // Close is bound only for its click, with no field on the activity. closeView is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    // ButterKnife's debouncing listener ignores a repeat tap that arrives before the first is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareManagerActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mDefaultSpareRecyclerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
