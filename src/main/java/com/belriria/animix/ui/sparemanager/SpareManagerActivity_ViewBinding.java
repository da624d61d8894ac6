/*
 * Binds SpareManagerActivity's toolbar title, scroll view and two grids to its fields and sends
 * back-arrow clicks to onViewClicked, using ButterKnife helpers. unbind clears those fields and
 * the listener, and it throws if run a second time.
 */
package com.belriria.animix.ui.sparemanager;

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

  private View arrowView;

  /**
   * The layout must contain all five ids with matching view types, otherwise the lookup throws.
   */
  @UiThread
  public SpareManagerActivity_ViewBinding(final SpareManagerActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mMyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_spare, "field 'mMyRecyclerView'", RecyclerView.class);
    target.mDefaultSpareRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_default_spare, "field 'mDefaultSpareRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
    arrowView = view;
    // The debouncing listener filters rapid repeat taps before it calls onViewClicked.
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
    // target is set to null first so that a second unbind is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mScrollView = null;
    target.mMyRecyclerView = null;
    target.mDefaultSpareRecyclerView = null;

    // Detaching the listener drops its captured reference to the activity.
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
