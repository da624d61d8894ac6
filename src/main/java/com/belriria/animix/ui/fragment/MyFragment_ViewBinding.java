/*
 * Connects a MyFragment to the views of its inflated layout, and later releases them, through
 * Butterknife's Unbinder contract. The constructor looks up each view by resource id inside source
 * and stores most of them in the fragment's fields. It gives twelve of them a debouncing click
 * listener that forwards to target.onViewClick. It keeps its own reference to each clickable view
 * so that unbind can detach those listeners, including the six views the fragment holds no field
 * for. Construction must happen on the UI thread after the layout exists, and unbind may run only
 * once.
 */
package com.belriria.animix.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.william.gradient.GradientTextView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MyFragment target;

    /**
     * Each of the twelve View fields below holds one clickable view so that unbind can clear its
     * listener; they stay non-null from the constructor until unbind.
     */
    private View viewOpenVip;

    private View viewOpenVipBanner;

    private View viewLogin;

    private View viewCancelAccount;

    private View viewLogout;

    private View viewAbout;

    private View viewStrategy;

    private View viewServiceUser;

    private View viewUserAgreement;

    private View viewPrivacyPolicy;

    private View viewLanguage;

    private View viewConnectUs;

    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the fragment field where
        // one exists, remembered in a binder field, then given its listener.
        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userVipStatus = Utils.findRequiredViewAsType(source, R.id.user_vip_status, "field 'userVipStatus'", ImageView.class);
        target.vipValidityLayout = Utils.findRequiredViewAsType(source, R.id.vip_validity_layout, "field 'vipValidityLayout'", LinearLayout.class);
        target.validityText = Utils.findRequiredViewAsType(source, R.id.validity_text, "field 'validityText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'openVipTextView' and method 'onViewClick'");
        // castView checks the found view against GradientTextView and fails with the quoted
        // description if the layout declares a different type.
        target.openVipTextView = Utils.castView(view, R.id.tv_open_vip, "field 'openVipTextView'", GradientTextView.class);
        viewOpenVip = view;
        // Every listener in this constructor calls the same onViewClick, so the fragment has to
        // tell the sources apart by the clicked view, for example by its id. The debouncing base
        // class ignores further clicks until a re-enable it posts after the first click has run,
        // which blocks quick double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.validityDataText = Utils.findRequiredViewAsType(source, R.id.validity_data_text, "field 'validityDataText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.my_open_vip_linear, "field 'openVipBannerView' and method 'onViewClick'");
        target.openVipBannerView = Utils.castView(view, R.id.my_open_vip_linear, "field 'openVipBannerView'", MyVipLocalBannerView.class);
        viewOpenVipBanner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_linear, "field 'mToolbarRight'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onViewClick'");
        target.mLoginBtn = Utils.castView(view, R.id.login_btn, "field 'mLoginBtn'", LinearLayout.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mLanguageTxt = Utils.findRequiredViewAsType(source, R.id.tv_language_txt, "field 'mLanguageTxt'", TextView.class);
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_user_layout, "field 'mCancleAccountLayout' and method 'onViewClick'");
        target.mCancleAccountLayout = Utils.castView(view, R.id.cancel_user_layout, "field 'mCancleAccountLayout'", RelativeLayout.class);
        viewCancelAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_out_layout, "field 'mLogoutLayout' and method 'onViewClick'");
        target.mLogoutLayout = Utils.castView(view, R.id.sign_out_layout, "field 'mLogoutLayout'", LinearLayout.class);
        viewLogout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.about_layout, "field 'mAboutLayout' and method 'onViewClick'");
        target.mAboutLayout = Utils.castView(view, R.id.about_layout, "field 'mAboutLayout'", RelativeLayout.class);
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mCnVersionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'mCnVersionTxt'", TextView.class);
        // These two divider views are bound as plain View, so no type check is made.
        target.mCancelAccountTopLine = Utils.findRequiredView(source, R.id.cancel_account_top_line, "field 'mCancelAccountTopLine'");
        target.mAboutLayoutTopLine = Utils.findRequiredView(source, R.id.about_layout_top_line, "field 'mAboutLayoutTopLine'");
        // From here on the views get a click listener but no fragment field, so the binder's own
        // field is the only reference kept to them.
        view = Utils.findRequiredView(source, R.id.strategy_layout, "method 'onViewClick'");
        viewStrategy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_user_layout, "method 'onViewClick'");
        viewServiceUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement_layout, "method 'onViewClick'");
        viewUserAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_layout, "method 'onViewClick'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_language_layout, "method 'onViewClick'");
        viewLanguage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_connect_us_layout, "method 'onViewClick'");
        viewConnectUs = view;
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
        MyFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below so the binding is marked released, while the local copy is
        // still used for the clearing.
        this.target = null;

        // Nulling the fragment's view fields stops it from reaching views of a layout that is
        // being torn down; code that reads them after unbind sees null.
        target.titleText = null;
        target.userName = null;
        target.userVipStatus = null;
        target.vipValidityLayout = null;
        target.validityText = null;
        target.openVipTextView = null;
        target.validityDataText = null;
        target.openVipBannerView = null;
        target.mToolbarRight = null;
        target.mLoginBtn = null;
        target.mLanguageTxt = null;
        target.mVersionName = null;
        target.mCancleAccountLayout = null;
        target.mLogoutLayout = null;
        target.mAboutLayout = null;
        target.mCnVersionTxt = null;
        target.mCancelAccountTopLine = null;
        target.mAboutLayoutTopLine = null;

        // Removing each listener drops the anonymous class's hold on the fragment through target,
        // so the views no longer lead back to it.
        viewOpenVip.setOnClickListener(null);
        viewOpenVip = null;
        viewOpenVipBanner.setOnClickListener(null);
        viewOpenVipBanner = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewCancelAccount.setOnClickListener(null);
        viewCancelAccount = null;
        viewLogout.setOnClickListener(null);
        viewLogout = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewStrategy.setOnClickListener(null);
        viewStrategy = null;
        viewServiceUser.setOnClickListener(null);
        viewServiceUser = null;
        viewUserAgreement.setOnClickListener(null);
        viewUserAgreement = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
        viewLanguage.setOnClickListener(null);
        viewLanguage = null;
        viewConnectUs.setOnClickListener(null);
        viewConnectUs = null;
    }
}
