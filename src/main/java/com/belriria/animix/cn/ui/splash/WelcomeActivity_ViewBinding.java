/*
 * Binds WelcomeActivity's banner and indicator fields and sends skip-button clicks to onViewClick
 * through a debouncing listener. unbind reverses this once and clears its own references.
 */
package com.belriria.animix.cn.ui.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.banner.LinePointViewIndicator;
import com.belriria.animix.cn.widget.banner.WelcomeBannerView;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Holds the skip button so unbind can detach its listener.
   */
  private View view2131297118;

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // Fails, naming the quoted field, if the view is missing or of another type.
    target.mBannnerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannnerView'", WelcomeBannerView.class);
    target.mViewIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'mViewIndicator'", LinePointViewIndicator.class);
    view = Utils.findRequiredView(source, R.id.btn_skip, "method 'onViewClick'");
    view2131297118 = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap opens login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannnerView = null;
    target.mViewIndicator = null;

    view2131297118.setOnClickListener(null);
    view2131297118 = null;
  }
}
