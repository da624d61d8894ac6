/*
 * Binds the pager, the clear-text layout and three tap targets of ResultBigImageActivity. Every
 * tap is routed to the activity's onViewClick through a debouncing listener. The constructor looks
 * up each view as required, so a missing id stops binding. unbind clears the activity's fields and
 * all listeners, and calling it twice throws.
 */
package com.belriria.animix.ui.custom;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ResultBigImageActivity_ViewBinding implements Unbinder {
  private ResultBigImageActivity activity;

  /**
   * Kept so that unbind can detach this view's listener; the three view fields below serve the
   * same purpose.
   */
  private View clearTextLayoutView;

  private View shareView;

  private View downloadView;

  private View mainLayoutView;

  @UiThread
  public ResultBigImageActivity_ViewBinding(ResultBigImageActivity activity, View bindSource) {
    this.activity = activity;

    // The description string appears in the error raised when the view is missing or has the wrong
    // type.
    View layoutCleanText = Utils.findRequiredView(bindSource, R.id.ll_clear_text_layout, "field 'mClearTxtLayout' and method 'onViewClick'");
    activity.mClearTxtLayout = Utils.castView(layoutCleanText, R.id.ll_clear_text_layout, "field 'mClearTxtLayout'", LinearLayout.class);
    clearTextLayoutView = layoutCleanText;
    layoutCleanText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });

    activity.viewPager = Utils.findRequiredViewAsType(bindSource, R.id.view_pager, "field 'viewPager'", ViewPager2.class);

    View linearShare = Utils.findRequiredView(bindSource, R.id.share_linear, "method 'onViewClick'");
    shareView = linearShare;
    linearShare.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });

    View linearDownload = Utils.findRequiredView(bindSource, R.id.download_linear, "method 'onViewClick'");
    downloadView = linearDownload;
    linearDownload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });

    View layoutMain = Utils.findRequiredView(bindSource, R.id.rl_main_layout, "method 'onViewClick'");
    mainLayoutView = layoutMain;
    layoutMain.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultBigImageActivity activity = this.activity;
    // A null activity field means unbind already ran, so a second call fails rather than passing
    // silently.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The activity's bound fields are cleared before the listeners are detached below.
    activity.mClearTxtLayout = null;
    activity.viewPager = null;

    clearTextLayoutView.setOnClickListener(null);
    clearTextLayoutView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
