/*
 * Shows a welcome carousel of four images chosen by the current language and keeps the line
 * indicator in step with the selected page. While the presenter reports the privacy terms as not
 * yet shown, it opens a dialog whose two links open the policy and terms pages in a web screen.
 * Agreeing records acceptance through the presenter and initialises PrivacyHelper, while refusing
 * closes the screen. The skip button sets a preference and opens login, and a LoginEvent closes
 * this screen.
 */
package com.belriria.animix.cn.ui.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.constants.Url;
import com.belriria.animix.cn.contract.WelcomeContract;
import com.belriria.animix.cn.model.event.LoginEvent;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.ui.sign.LoginActivity;
import com.belriria.animix.cn.ui.web.WebActivity;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.PrivacyHelper;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.LanguageUtils;
import com.belriria.animix.cn.widget.banner.LinePointViewIndicator;
import com.belriria.animix.cn.widget.banner.WelcomeBannerView;

import f5.m_2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import presenter.WelcomePresenter;

public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.View
        , WelcomeBannerView.BannerPageAdapterListener {
    @BindView(R.id.banner_view)
    WelcomeBannerView mBannnerView;
    @BindView(R.id.view_indicator)
    LinePointViewIndicator mViewIndicator;

    /**
     * Builds the privacy dialog by turning two substrings of the layout's text into links. Each
     * substring is found with indexOf on the same text the SpannableString was copied from, so the
     * offsets line up with the spans.
     */
    private void showPrivacyDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_privacy_dialog, null);
        TextView textView = contentView.findViewById(R.id.tv_privacy);
        // A transparent highlight stops a tapped link from showing a coloured background.
        textView.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString spannable = new SpannableString(textView.getText());

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(mContext, Url.WEB_PRIVACY_POLICY, getString(R.string.privacy_policy));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.colorPrimary));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        String tv = textView.getText().toString();
        // The span that opens the privacy policy covers this string resource's first occurrence in
        // the dialog text.
        String str = getString(2131689557);
        int start = tv.indexOf(str);
        spannable.setSpan(clickableSpan, start, start + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebActivity.start(mContext, Url.WEB_USEER_AGREEMENT, getString(R.string.terms_of_service));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.colorPrimary));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        // The span that opens the terms of service covers this string resource's first occurrence
        // in the same text.
        String str1 = getString(2131689562);
        int start1 = tv.indexOf(str1);
        spannable.setSpan(clickableSpanTerms, start1, start1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannable);
        // LinkMovementMethod routes taps on the text to the ClickableSpans; without it the links
        // would not respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Created before the buttons are wired so both listeners can dismiss it.
        AlertDialog dialog = DialogUtils.createSimpleDialog(mContext, contentView);
        contentView.findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
                // Records acceptance through the presenter, which initData checks before showing
                // the dialog, then initialises PrivacyHelper with the application context.
                mPresenter.setShowPrivacy(true);
                PrivacyHelper.init(getApplicationContext());
            }
        });
        contentView.findViewById(R.id.btn_eject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
                // Refusing the terms closes the welcome screen.
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Plain launch, used by the splash screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, WelcomeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reuses an existing instance in the task: FLAG_ACTIVITY_CLEAR_TOP finishes the activities
     * above it, and FLAG_ACTIVITY_SINGLE_TOP delivers the intent to it instead of creating a new
     * one.
     */
    public static void restart(Context context) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        StatusBarUtils.setTransparent(this);
        List<Integer> lists = new ArrayList<>();
        // ja, ko and en each have their own four images; any other code, null included, falls back
        // to the last set.
        String language = LanguageUtils.getCurrentLanguage();
        if (TextUtils.equals("ja", language)) {
            lists.add(2131558541);
            lists.add(2131558542);
            lists.add(2131558543);
            lists.add(2131558544);
        } else if (TextUtils.equals("ko", language)) {
            lists.add(2131558545);
            lists.add(2131558546);
            lists.add(2131558547);
            lists.add(2131558548);
        } else if (TextUtils.equals("en", language)) {
            lists.add(2131558537);
            lists.add(2131558538);
            lists.add(2131558539);
            lists.add(2131558540);
        } else {
            lists.add(2131558533);
            lists.add(2131558534);
            lists.add(2131558535);
            lists.add(2131558536);
        }

        mBannnerView.setOnBannerPageAdapterListener(this);
        mBannnerView.setData(lists);
        // The indicator is sized from the list, so it shows one mark per image, four in every
        // branch above.
        mViewIndicator.setMarginLeft(DensityUtils.dp2px(mContext, 3.0F));
        mViewIndicator.setIndicatorViewNum(lists.size());
        if (!mPresenter.isShowPrivacy()) {
            showPrivacyDialog();
        }
    }

    @Override
    public void onBannerItemSelected(int index) {
        if (mViewIndicator != null) {
            mViewIndicator.setCurrentIndex(index);
        }
    }

    @Override
    public void onBannerItemClick(View videoView, int index) {

    }

    @Override
    public void closeActivity() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the welcome screen when a LoginEvent arrives on the main thread.
     */
    @m_2(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    @OnClick({R.id.btn_skip})
    public void onViewClick(View view) {
        // The flag is set before the switch, so it is recorded for any view routed here; only
        // btn_skip is bound to this method.
        PreferenceHelperImpl.getPreferenceHelperImpl().setSkipWelcomePage(true);
        switch (view.getId()) {
            case R.id.btn_skip:
                LoginActivity.start(mContext);
                break;
        }
    }

    @Override
    protected WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }
}
