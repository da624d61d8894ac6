/*
 * Connects OpenVipActivity to its inflated layout with ButterKnife. It fills priceText and
 * inviteLinear and sends clicks on invite, back and pay to onViewClick through debouncing
 * listeners. unbind undoes all of this and may be called only once.
 */
package com.belriria.animix.cn.ui.vip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class OpenVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind throw.
   */
  private OpenVipActivity target;

  /**
   * The clicked views are kept only so that unbind can remove their listeners.
   */
  private View inviteLinearView;

  private View backView;

  private View buyView;

  @UiThread
  public OpenVipActivity_ViewBinding(final OpenVipActivity target, View source) {
    this.target = target;

    View view;
    target.priceText = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceText'", TextView.class);
    // tv_invite is both a bound field and a click source, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'inviteLinear' and method 'onViewClick'");
    target.inviteLinear = Utils.castView(view, R.id.tv_invite, "field 'inviteLinear'", LinearLayout.class);
    inviteLinearView = view;
    // The debouncing listener ignores a click that follows another too closely, before onViewClick
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClick'");
    buyView = view;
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
    OpenVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the null check above rejects any repeated call.
    this.target = null;

    target.priceText = null;
    target.inviteLinear = null;

    inviteLinearView.setOnClickListener(null);
    inviteLinearView = null;
    backView.setOnClickListener(null);
    backView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
