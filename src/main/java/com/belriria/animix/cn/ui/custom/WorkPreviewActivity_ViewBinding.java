/*
 * Connects WorkPreviewActivity's annotated fields to the views of its layout by id and routes
 * clicks on nine views to onViewClick. The constructor looks up each required view, casts it to
 * the field type and stores it on the target. For every clickable view it also keeps a private
 * reference so the listener can be removed later. unbind reverses all of this: it nulls the
 * target's view fields and detaches every click listener. It can run only once per binding.
 */
package com.belriria.animix.cn.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.InfiniteCirclePageIndicator;

public class WorkPreviewActivity_ViewBinding implements Unbinder {
  private WorkPreviewActivity target;

  private View createModelView;

  private View shareLinearView;

  private View bubbleLayoutView;

  private View openVipLinearView;

  private View closeView;

  private View vipButtonView;

  private View editButtonView;

  private View portfolioButtonView;

  private View permissionButtonView;

  /**
   * Each required lookup uses the given description to identify the field or method when a view
   * with that id is absent or of the wrong type.
   */
  @UiThread
  public WorkPreviewActivity_ViewBinding(WorkPreviewActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.indexText = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", InfiniteCirclePageIndicator.class);
    View view;
    view = Utils.findRequiredView(source, R.id.create_model_linear, "field 'createModelLinear' and method 'onViewClick'");
    target.createModelLinear = Utils.castView(view, R.id.create_model_linear, "field 'createModelLinear'", RelativeLayout.class);
    createModelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before target.onViewClick runs, so
    // onViewClick receives the clicked view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_linear, "field 'shareLinear' and method 'onViewClick'");
    target.shareLinear = Utils.castView(view, R.id.share_linear, "field 'shareLinear'", LinearLayout.class);
    shareLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bubble_rel_layout, "field 'bubbleLayout' and method 'onViewClick'");
    target.bubbleLayout = Utils.castView(view, R.id.bubble_rel_layout, "field 'bubbleLayout'", RelativeLayout.class);
    bubbleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.topBubbleLayout = Utils.findRequiredViewAsType(source, R.id.top_bubble_rel, "field 'topBubbleLayout'", RelativeLayout.class);
    target.bubbleImg = Utils.findRequiredViewAsType(source, R.id.bubble_image, "field 'bubbleImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'openVipLinear' and method 'onViewClick'");
    target.openVipLinear = Utils.castView(view, R.id.open_vip, "field 'openVipLinear'", LinearLayout.class);
    openVipLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Close, VIP, edit, portfolio and permission buttons have no field on the activity; only their
    // listeners are wired, and their views are kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_btn, "method 'onViewClick'");
    vipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'onViewClick'");
    editButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.my_portfolio, "method 'onViewClick'");
      portfolioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_btn, "method 'onViewClick'");
    permissionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkPreviewActivity target = this.target;
    // A second unbind throws because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.indexText = null;
    target.viewPager = null;
    target.indicator = null;
    target.createModelLinear = null;
    target.shareLinear = null;
    target.shareImg = null;
    target.bubbleLayout = null;
    target.topBubbleLayout = null;
    target.bubbleImg = null;
    target.openVipLinear = null;

    // Clearing the listeners drops their references to the target activity after the bindings are
    // released.
    createModelView.setOnClickListener(null);
    createModelView = null;
    shareLinearView.setOnClickListener(null);
    shareLinearView = null;
    bubbleLayoutView.setOnClickListener(null);
    bubbleLayoutView = null;
    openVipLinearView.setOnClickListener(null);
    openVipLinearView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    vipButtonView.setOnClickListener(null);
    vipButtonView = null;
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    portfolioButtonView.setOnClickListener(null);
    portfolioButtonView = null;
    permissionButtonView.setOnClickListener(null);
    permissionButtonView = null;
  }
}
