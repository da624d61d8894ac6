/*
 * Connects SpareWaitingActivity's fields to views in the inflated layout and routes taps on
 * back_txt and close to onViewClicked. unbind reverses every assignment and removes both
 * listeners.
 */
package com.belriria.animix.cn.ui.spare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.Gradient;

public class SpareWaitingActivity_ViewBinding implements Unbinder {
  private SpareWaitingActivity target;

  private View backTxtView;

  private View closeView;

  @UiThread
  public SpareWaitingActivity_ViewBinding(final SpareWaitingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the mBackTxt field and the click handler. The view is also kept in
    // backTxtView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_txt, "field 'mBackTxt' and method 'onViewClicked'");
    target.mBackTxt = Utils.castView(view, R.id.back_txt, "field 'mBackTxt'", TextView.class);
    backTxtView = view;
    // ButterKnife's debouncing listener drops a second tap that arrives before the first is
    // handled. This keeps a double tap from calling onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mGradient = Utils.findRequiredViewAsType(source, R.id.gradient, "field 'mGradient'", Gradient.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", LinearLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'mErrorLayout'", LinearLayout.class);
    // Close has no field on the activity and is bound only for its click. closeView holds the view
    // just so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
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
    SpareWaitingActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mBackTxt = null;
    target.mGradient = null;
    target.mMainLayout = null;
    target.mErrorLayout = null;

    backTxtView.setOnClickListener(null);
    backTxtView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
