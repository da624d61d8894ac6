/*
 * Binds HomeNewYearFragment's fields to views found by id under a source view, and sends
 * retry-view taps to the fragment's onClick. unbind nulls those fields and detaches the listener,
 * and may be called only once.
 */
package com.belriria.animix.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class HomeNewYearFragment_ViewBinding implements Unbinder {
  /**
   * This reference is non-null between construction and unbind, and null means already cleared.
   */
  private HomeNewYearFragment target;

  private View viewClickRetry;

  @UiThread
  public HomeNewYearFragment_ViewBinding(HomeNewYearFragment target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw with the field named. So
    // the layout must contain every one of these ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStickyTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_stick_template_title_layout, "field 'mStickyTitleLayout'", LinearLayout.class);
    target.mStickySpareLayout = Utils.findRequiredViewAsType(source, R.id.rl_spare_layout, "field 'mStickySpareLayout'", LinearLayout.class);
    target.mSpareWaitingLayout = Utils.findRequiredViewAsType(source, R.id.ll_spare_waiting_layout, "field 'mSpareWaitingLayout'", LinearLayout.class);
    target.mSpareFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_spare_fail_layout, "field 'mSpareFailLayout'", LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_home_no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mGeneratingTxt = Utils.findRequiredViewAsType(source, R.id.tv_generating_txt, "field 'mGeneratingTxt'", TextView.class);
    target.mGeneratFailTxt = Utils.findRequiredViewAsType(source, R.id.tv_generat_fail, "field 'mGeneratFailTxt'", TextView.class);
    viewClickRetry = Utils.findRequiredView(source, R.id.tv_click_retry, "method 'onClick'");
    // The debouncing listener ignores a repeat tap before the first has been handled. It captures
    // target, so it holds the fragment until it is removed.
    viewClickRetry.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewYearFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the bound views.
    target.mRecyclerView = null;
    target.mStickyTitleLayout = null;
    target.mStickySpareLayout = null;
    target.mSpareWaitingLayout = null;
    target.mSpareFailLayout = null;
    target.mNoDataLayout = null;
    target.mGeneratingTxt = null;
    target.mGeneratFailTxt = null;

    // Removing the listener drops the last link from the retry view back to the fragment.
    viewClickRetry.setOnClickListener(null);
    viewClickRetry = null;
  }
}
