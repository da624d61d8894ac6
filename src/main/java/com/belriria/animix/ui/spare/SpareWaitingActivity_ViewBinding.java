/*
 * Binds the waiting screen's views to fields on SpareWaitingActivity and sends clicks on the
 * notify, arrow and retry views to its onViewClicked method. Those three views are also kept on
 * this binder so unbind can detach their listeners. unbind clears every field it set, and it can
 * succeed only once per binder.
 */
package com.belriria.animix.ui.spare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.Gradient;
import com.belriria.animix.widget.SectorView;
import com.william.gradient.GradientTextView;

public class SpareWaitingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SpareWaitingActivity target;

  /**
   * Kept solely so unbind can remove this view's listener; arrowView and retryView follow the same
   * rule.
   */
  private View notifyView;

  private View arrowView;

  private View retryView;

  @UiThread
  public SpareWaitingActivity_ViewBinding(final SpareWaitingActivity target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing from the layout or has a different view type, binding fails
    // at once with an exception that quotes the description string.
    target.mGradient = Utils.findRequiredViewAsType(source, R.id.gradient, "field 'mGradient'", Gradient.class);
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_btm_normal_layout, "field 'mMainLayout'", RelativeLayout.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'mErrorLayout'", RelativeLayout.class);
    // The notify layout is both a field and a click source, so the raw view is kept for its
    // listener and cast separately for the field.
    view = Utils.findRequiredView(source, R.id.rl_notify, "field 'mMsgNotifyLayout' and method 'onViewClicked'");
    target.mMsgNotifyLayout = Utils.castView(view, R.id.rl_notify, "field 'mMsgNotifyLayout'", RelativeLayout.class);
    notifyView = view;
    // All three listeners debounce, so a second tap before the main looper re-enables clicks is
    // dropped and onViewClicked runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMsgNotifyTxt = Utils.findRequiredViewAsType(source, R.id.tv_notify_txt, "field 'mMsgNotifyTxt'", TextView.class);
    target.mSpareGenerateTips = Utils.findRequiredViewAsType(source, R.id.tv_spare_generate_tips, "field 'mSpareGenerateTips'", GradientTextView.class);
    target.mProgressCircle = Utils.findRequiredViewAsType(source, R.id.iv_ic_spare_progress_circle, "field 'mProgressCircle'", ImageView.class);
    target.mProgressPointer = Utils.findRequiredViewAsType(source, R.id.ic_spare_progress_pointer, "field 'mProgressPointer'", ImageView.class);
    target.mSectorView = Utils.findRequiredViewAsType(source, R.id.sector_view, "field 'mSectorView'", SectorView.class);
    // The arrow and retry views are bound only for clicks and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retry_txt, "method 'onViewClicked'");
    retryView = view;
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
    // Rejects a second unbind, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGradient = null;
    target.mMainLayout = null;
    target.mErrorLayout = null;
    target.mMsgNotifyLayout = null;
    target.mMsgNotifyTxt = null;
    target.mSpareGenerateTips = null;
    target.mProgressCircle = null;
    target.mProgressPointer = null;
    target.mSectorView = null;

    // The listeners capture the activity, so they are removed before the view references are
    // dropped.
    notifyView.setOnClickListener(null);
    notifyView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
