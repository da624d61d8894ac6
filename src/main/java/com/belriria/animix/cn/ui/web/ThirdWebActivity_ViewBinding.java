/*
 * Fills ThirdWebActivity's four view fields from its layout with ButterKnife and sends debounced
 * clicks on the back button to onViewClicked. unbind clears those fields and the listener, and
 * throws if it is called twice.
 */
package com.belriria.animix.cn.ui.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ThirdWebActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ThirdWebActivity target;

  /**
   * The back button is held only so that unbind can detach its listener.
   */
  private View backView;

  @UiThread
  public ThirdWebActivity_ViewBinding(final ThirdWebActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once if the id is missing or the view has another type.
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.web_main_content, "field 'mMainContentLayout'", ViewGroup.class);
    target.vWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'vWebView'", WebView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.mMainContentLayout = null;
    target.vWebView = null;
    target.titleText = null;
    target.mProgressBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
