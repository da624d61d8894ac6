/*
 * Connects the activity's view fields and click handler to the inflated layout, and disconnects
 * them again. The constructor looks up each required view by id and stores it on the target. The
 * generate bar and the back arrow both forward clicks to onViewClick through a debouncing
 * listener. unbind clears the same fields and listeners and may run only once.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveNineGridGenerateActivity_ViewBinding implements Unbinder {
  private ActiveNineGridGenerateActivity target;

  private View generateLinearView;

  private View arrowView;

  @UiThread
  public ActiveNineGridGenerateActivity_ViewBinding(ActiveNineGridGenerateActivity target,
      View source) {
    this.target = target;

    target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
    View view;
    // One lookup serves both the generateLinear field and its click handler, so the view is kept
    // in generateLinearView for unbind.
    view = Utils.findRequiredView(source, R.id.generate_next_linear, "field 'generateLinear' and method 'onViewClick'");
    target.generateLinear = Utils.castView(view, R.id.generate_next_linear, "field 'generateLinear'", LinearLayout.class);
    generateLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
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
    ActiveNineGridGenerateActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nonmemberScheduleText = null;
    target.generateLinear = null;
    target.mViewPager = null;
    target.mRadioGroup = null;

    // Dropping the listeners releases their reference to the activity.
    generateLinearView.setOnClickListener(null);
    generateLinearView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
