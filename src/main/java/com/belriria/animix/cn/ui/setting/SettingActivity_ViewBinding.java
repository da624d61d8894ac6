/*
 * Binds the settings screen's views and click handlers to a SettingActivity, using ButterKnife.
 * The constructor looks up each required view by id, stores some of them in the activity's fields
 * and attaches a debouncing click listener to ten views. Every listener calls the same
 * target.onViewClick method. The View fields here keep each clicked view so that unbind() can
 * later detach its listener, null the activity's fields and drop the target, in that order.
 */
package com.belriria.animix.cn.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null is the cleared state, which makes a second
   * unbind() throw.
   */
  private SettingActivity target;

  /**
   * Each View field keeps a view that got a click listener, so unbind() can remove it; for the
   * eight views bound only by method (profile through logout), this is the sole reference the
   * binding keeps.
   */
  private View openVipView;

  private View inviteLinearView;

  private View profileView;

  private View editView;

  private View vipTimeView;

  private View vipProView;

  private View aboutUsView;

  private View servicePolicyView;

  private View languageSetView;

  private View logoutView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent or the view is not the
    // given class; the quoted text only names the field in that error message.
    target.title = Utils.findRequiredViewAsType(source, 2131296432, "field 'title'", TextView.class);
    target.userAccountText = Utils.findRequiredViewAsType(source, 2131297142, "field 'userAccountText'", TextView.class);
    target.validityDataText = Utils.findRequiredViewAsType(source, 2131297155, "field 'validityDataText'", TextView.class);
    target.mLanguageTxt = Utils.findRequiredViewAsType(source, 2131297089, "field 'mLanguageTxt'", TextView.class);
    target.mVipProTxt = Utils.findRequiredViewAsType(source, 2131297170, "field 'mVipProTxt'", TextView.class);
    // The view is looked up once and then used twice: castView fills the activity field, and the
    // same instance gets the click listener, which is why the description names both the field and
    // the method.
    view = Utils.findRequiredView(source, 2131297103, "field 'mOpenVipTxt' and method 'onViewClick'");
    target.mOpenVipTxt = Utils.castView(view, 2131297103, "field 'mOpenVipTxt'", TextView.class);
    openVipView = view;
    // Every listener passes the clicked view to the shared onViewClick, so the activity has to
    // tell the ten targets apart by view id; the debouncing base class drops clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mVersionName = Utils.findRequiredViewAsType(source, 2131297122, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, 2131296566, "field 'inviteLinear' and method 'onViewClick'");
    target.inviteLinear = Utils.castView(view, 2131296566, "field 'inviteLinear'", LinearLayout.class);
    inviteLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on, views are only clickable targets with no activity field, so only the local
    // reference is stored.
    view = Utils.findRequiredView(source, 2131297054, "method 'onViewClick'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296399, "method 'onViewClick'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296936, "method 'onViewClick'");
    vipTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297144, "method 'onViewClick'");
    vipProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296830, "method 'onViewClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296945, "method 'onViewClick'");
    servicePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296870, "method 'onViewClick'");
    languageSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296861, "method 'onViewClick'");
    logoutView = view;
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
    SettingActivity target = this.target;
    // Reading target into a local first lets the method null the field early and still clear the
    // activity's views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so code in SettingActivity must not
    // touch them once the binding is cleared.
    target.title = null;
    target.userAccountText = null;
    target.validityDataText = null;
    target.mLanguageTxt = null;
    target.mVipProTxt = null;
    target.mOpenVipTxt = null;
    target.mVersionName = null;
    target.inviteLinear = null;

    // Removing each listener breaks the link from the view to an anonymous listener that captured
    // the activity.
    openVipView.setOnClickListener(null);
    openVipView = null;
    inviteLinearView.setOnClickListener(null);
    inviteLinearView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    editView.setOnClickListener(null);
    editView = null;
    vipTimeView.setOnClickListener(null);
    vipTimeView = null;
    vipProView.setOnClickListener(null);
    vipProView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    servicePolicyView.setOnClickListener(null);
    servicePolicyView = null;
    languageSetView.setOnClickListener(null);
    languageSetView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
