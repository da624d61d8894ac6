/*
 * Connects BigImageActivity to its layout: the constructor puts the ViewPager2 into the activity's
 * field and sends debounced taps on the root layout to onViewClick, and unbind undoes both.
 */
package com.belriria.animix.ui.custom;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class BigImageActivity_ViewBinding implements Unbinder {
  private BigImageActivity target;

  private View mainLayoutView;

  @UiThread
  public BigImageActivity_ViewBinding(final BigImageActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.rl_main_layout, "method 'onViewClick'");
    mainLayoutView = view;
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
    BigImageActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws, and detaching the
    // listener ends the listener's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
