/*
 * Binds OpenVipActivity's agreement text and money image fields to their views and routes clicks
 * on the back arrow and the join button to onViewClick. Unbind clears both fields and both
 * listeners, and it can run only once.
 */
package com.belriria.animix.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  private OpenVipActivity target;

  private View viewArrow;

  private View viewJoinNow;

  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    target.mCheckBoxAgreement = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_agreement, "field 'mCheckBoxAgreement'", TextView.class);
    target.mMoneyImg = Utils.findRequiredViewAsType(source, R.id.iv_money_img, "field 'mMoneyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    viewArrow = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_now_Linear, "method 'onViewClick'");
    viewJoinNow = view;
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
    OpenVipActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxAgreement = null;
    target.mMoneyImg = null;

    // Removing the listeners drops the references they hold to the activity.
    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewJoinNow.setOnClickListener(null);
    viewJoinNow = null;
  }
}
