/*
 * Binds GenerationResultActivity to its layout. The constructor finds each required view and
 * stores it in the activity's fields. It gives the six clickable views a debouncing listener that
 * calls onViewClick with the clicked view. unbind, allowed once, nulls those fields and removes
 * every listener. The ids bound here must match the cases onViewClick switches on.
 */
package com.belriria.animix.cn.ui.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class GenerationResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Its null state is what makes a second unbind throw.
   */
  private GenerationResultActivity target;

  /**
   * Kept only so unbind can detach the listener. The same view also lives in the activity's
   * createModelLinear field.
   */
  private View createModelView;

  private View openVipView;

  private View backView;

  private View vipButtonView;

  private View resultButtonView;

  private View myPortfolioView;

  @UiThread
  public GenerationResultActivity_ViewBinding(GenerationResultActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    View view;
    // Fetched untyped first because the view serves both as a field, after casting, and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.create_model_linear, "field 'createModelLinear' and method 'onViewClick'");
    target.createModelLinear = Utils.castView(view, R.id.create_model_linear, "field 'createModelLinear'", RelativeLayout.class);
    createModelView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // This comes on top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.generateStatusLinear = Utils.findRequiredViewAsType(source, R.id.generate_status_linear, "field 'generateStatusLinear'", LinearLayout.class);
    target.generateIngLinear = Utils.findRequiredViewAsType(source, R.id.generate_ing_linear, "field 'generateIngLinear'", LinearLayout.class);
    target.generateText = Utils.findRequiredViewAsType(source, R.id.generate_text, "field 'generateText'", TextView.class);
    target.generateCompleteLinear = Utils.findRequiredViewAsType(source, R.id.generate_complete_linear, "field 'generateCompleteLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.open_vip_linear_only_gift, "field 'openVipLinear' and method 'onViewClick'");
    target.openVipLinear = Utils.castView(view, R.id.open_vip_linear_only_gift, "field 'openVipLinear'", LinearLayout.class);
    openVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The back, VIP button, result and portfolio views only get a listener; the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_button, "method 'onViewClick'");
    vipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.result_button, "method 'onViewClick'");
    resultButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_portfolio, "method 'onViewClick'");
    myPortfolioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerationResultActivity target = this.target;
    // A repeated call fails here, before touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the activity's view fields are null, so code that touches them after unbind would
    // fail.
    target.title = null;
    target.scrollView = null;
    target.createModelLinear = null;
    target.generateStatusLinear = null;
    target.generateIngLinear = null;
    target.generateText = null;
    target.generateCompleteLinear = null;
    target.recyclerView = null;
    target.openVipLinear = null;

    // The listeners capture the activity. Removing them stops clicks from reaching it after
    // unbind.
    createModelView.setOnClickListener(null);
    createModelView = null;
    openVipView.setOnClickListener(null);
    openVipView = null;
    backView.setOnClickListener(null);
    backView = null;
    vipButtonView.setOnClickListener(null);
    vipButtonView = null;
    resultButtonView.setOnClickListener(null);
    resultButtonView = null;
    myPortfolioView.setOnClickListener(null);
    myPortfolioView = null;
  }
}
