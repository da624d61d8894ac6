/*
 * Wires the refresh view in AbnormalRouterActivity's layout to its onViewClick method through a
 * debouncing click listener; unbind removes that listener and drops both references.
 */
package com.belriria.animix.ui.splash;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class AbnormalRouterActivity_ViewBinding implements Unbinder {
  private AbnormalRouterActivity target;

  private View refreshView;

  @UiThread
  public AbnormalRouterActivity_ViewBinding(final AbnormalRouterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClick'");
    refreshView = view;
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
    // Throws on a second unbind, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from calling into an activity that is gone.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
