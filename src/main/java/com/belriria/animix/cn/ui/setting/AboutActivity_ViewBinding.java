/*
 * Connects AboutActivity's annotated fields and its click method to the views found under a source
 * view, and later disconnects them. The constructor looks up each required view by id, casts the
 * text views into the activity's fields, and gives the update button, the ICP text and the close
 * icon a debouncing listener that calls onViewClick. The three clickable views are kept so that
 * unbind can remove their listeners. unbind also clears the activity's fields and works only once.
 */
package com.belriria.animix.cn.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View updateBtnView;

  private View icpView;

  private View closeView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing from the
    // source view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_btn, "field 'mUpdateBtn' and method 'onViewClick'");
    target.mUpdateBtn = Utils.castView(view, R.id.update_btn, "field 'mUpdateBtn'", TextView.class);
    updateBtnView = view;
    // A debouncing listener drops taps that come in quick succession before passing the view to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icp, "field 'mICP' and method 'onViewClick'");
    target.mICP = Utils.castView(view, R.id.icp, "field 'mICP'", TextView.class);
    icpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The close icon has no field; it is looked up only so that its click can be routed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    closeView = view;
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
    AboutActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mVersionName = null;
    target.mUpdateBtn = null;
    target.mICP = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
    icpView.setOnClickListener(null);
    icpView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
