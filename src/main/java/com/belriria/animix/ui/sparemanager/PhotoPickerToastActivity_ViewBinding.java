/*
 * Binds the views of a PhotoPickerToastActivity layout to its fields and sends clicks on three
 * views to its onViewClicked method, using ButterKnife helpers. The constructor does every lookup
 * and attaches every listener at once. unbind undoes that work by clearing the target's fields and
 * detaching the listeners, and it can run only once for each binding.
 */
package com.belriria.animix.ui.sparemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class PhotoPickerToastActivity_ViewBinding implements Unbinder {
  private PhotoPickerToastActivity target;

  /**
   * These click sources are kept only so that unbind can remove their listeners later.
   */
  private View rightTitleView;

  private View arrowView;

  private View titleLayoutView;

  /**
   * Each required lookup throws if source lacks the id or the view has another type, so the layout
   * must contain all six ids.
   */
  @UiThread
  public PhotoPickerToastActivity_ViewBinding(final PhotoPickerToastActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mTitleLayout'", ViewGroup.class);
    // The right title view is both a field and a click source, so it is found once and then cast,
    // instead of going through a typed lookup.
    view = Utils.findRequiredView(source, R.id.common_toolbar_title_right, "field 'mRightTitle' and method 'onViewClicked'");
    target.mRightTitle = Utils.castView(view, R.id.common_toolbar_title_right, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The arrow and the title layout have no field, so only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_layout, "method 'onViewClicked'");
    titleLayoutView = view;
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
    PhotoPickerToastActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mTitleLayout = null;
    target.mRightTitle = null;
    target.mRecyclerView = null;

    // Each anonymous listener holds the target, so detaching it drops that reference from the
    // view.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
  }
}
