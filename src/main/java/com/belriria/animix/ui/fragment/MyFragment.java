/*
 * Builds the "My" account screen: it shows the user's id or name, VIP state and expiry, a
 * localized VIP banner, version text and the login, logout and account-cancellation controls, and
 * it routes taps to other screens. Data arrives through MyFragmentPresenter callbacks
 * (updateUserInfo, logoutStatus, cancelAccountResult, setQueryResult), EventBus subscriptions and
 * AccountManager login listeners, and each of these ends in refreshUserInfo so the views always
 * mirror AccountManager's current state. Logout and cancellation share one path: a confirm dialog,
 * a presenter request, then a local logout, a LogoutEvent and up to three automatic re-login
 * attempts. The fields dialog, timer and countdownSeconds are shared across methods and are
 * cleared in onDestroy.
 */
package com.belriria.animix.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.Url;
import com.belriria.animix.contract.MyFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GoogleAuthModel;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.CancleRetrofitQuestEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.LogoutEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.ui.language.LanguageActivity;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.setting.AboutActivity;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.sign.EmailLoginDialogActivity;
import com.belriria.animix.ui.sign.LoginDialogActivity;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.ui.web.WebActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.GoogleAuthUtil;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.NotificationUtils;
import com.belriria.animix.util.TimeUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.william.gradient.GradientTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import app.config.ExposureUploader;
import app.config.SpareTaskManager;
import app.network.NetException;
import app.presenter.MyFragmentPresenter;

import listener.ModelActionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Every cast of context to Activity in this class assumes the fragment is attached to an Activity;
 * Google sign-in results reach it only through handleActivityResult, which the host has to call.
 */
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements MyFragmentContract.View, ModelActionListener, AccountManager.OnGoogleLoginListener {
    private static final String TAG = MyFragment.class.getSimpleName();

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.version_txt)
    TextView mCnVersionTxt;
    @BindView(R.id.about_layout)
    RelativeLayout mAboutLayout;
    @BindView(R.id.about_layout_top_line)
    View mAboutLayoutTopLine;
    @BindView(R.id.tv_version_name)
    TextView mVersionName;
    @BindView(R.id.user_vip_status)
    ImageView userVipStatus;
    @BindView(R.id.common_toolbar_title_linear)
    RelativeLayout mToolbarRight;
    @BindView(R.id.validity_data_text)
    TextView validityDataText;
    @BindView(R.id.validity_text)
    TextView validityText;
    @BindView(R.id.vip_validity_layout)
    LinearLayout vipValidityLayout;
    @BindView(R.id.common_toolbar_title_tv)
    TextView titleText;
    @BindView(R.id.tv_open_vip)
    GradientTextView openVipTextView;
    @BindView(R.id.my_open_vip_linear)
    MyVipLocalBannerView openVipBannerView;
    @BindView(R.id.cancel_user_layout)
    RelativeLayout mCancleAccountLayout;
    @BindView(R.id.cancel_account_top_line)
    View mCancelAccountTopLine;
    @BindView(R.id.tv_language_txt)
    TextView mLanguageTxt;
    @BindView(R.id.login_btn)
    LinearLayout mLoginBtn;
    @BindView(R.id.sign_out_layout)
    LinearLayout mLogoutLayout;
    /**
     * Holds the logout confirmation dialog so the click handlers, dismissDialogTask and onDestroy
     * can close it; the cancel-account dialog is kept in a local variable instead.
     */
    private AlertDialog dialog;
    /**
     * Drives the cancel-account countdown; cancelTimer nulls it, so a non-null value means a
     * countdown is still running.
     */
    private Timer timer;
    /**
     * Seconds left before the confirm button appears; startCountdown decrements it and puts it
     * back to 5 when it runs out, and showCancelAccountDialog also sets it to 5 before each
     * countdown.
     */
    int countdownSeconds = 5;

    /**
     * Counts re-login attempts after logout or cancellation; logoutStatus and cancelAccountResult
     * set it to 0 before the first call to retryLogin.
     */
    private int loginRetryCount = 0;

    /**
     * Logs in again after the session has ended and calls itself from the error callback until
     * three attempts have failed. Starting from 0: attempt 1 fails, 1 < 3, retry; attempt 2 fails,
     * 2 < 3, retry; attempt 3 fails and 3 >= 3, so progress is dismissed and the last error
     * message is shown.
     */
    private void retryLogin() {
        loginRetryCount++;
        AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
            @Override
            public void onLoginSuccess() {
                dismissProgress();
                // A successful re-login restarts MainActivity with flag 0 instead of refreshing
                // this fragment in place.
                MainActivity.startWithFlag(context, 0);
            }

            @Override
            public void onLoginError(String msg) {
                if (loginRetryCount >= 3) {
                    dismissProgress();
                    ToastUtil.showToast(msg);
                } else {
                    retryLogin();
                }
            }
        });
    }

    /**
     * Package-private and final so the TimerTask inside startCountdown and the dismiss listener of
     * the cancel-account dialog can both stop the same timer; it is safe to call when no timer
     * exists.
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Counts down once per second; when it reaches zero the confirm button replaces the countdown.
     */
    private void startCountdown(LinearLayout countDownLayout, TextView countDownTextView, LinearLayout okButton) {
        // Cancelling first means a second call never leaves two timers decrementing
        // countdownSeconds; after it, timer is always null, so the check below always passes.
        cancelTimer();
        if (timer == null) {
            timer = new Timer();
            // java.util.Timer runs its task on a background thread, so each tick is posted to the
            // UI thread before the views are touched.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countDownTextView == null) {
                                return;
                            }
                            // With countdownSeconds at 5, ticks one to four show "4s" to "1s"; the
                            // fifth tick, about five seconds after the dialog opens, reaches 0,
                            // stops the timer, resets the count and swaps the countdown for the
                            // confirm button.
                            countdownSeconds--;
                            if (countdownSeconds <= 0) {
                                cancelTimer();
                                countdownSeconds = 5;
                                ViewUtils.setVisibility(View.VISIBLE, okButton);
                                ViewUtils.setVisibility(View.GONE, countDownLayout);
                            } else {
                                countDownTextView.setText(String.format("%1$ds", countdownSeconds));
                            }
                        }
                    });
                }
            }, 1000, 1000);
        }
    }

    /**
     * Closes the shared dialog field; onDestroy removes it from MainHandler so a pending post
     * cannot run after the fragment is gone.
     */
    private final Runnable dismissDialogTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(dialog);
        }
    };

    /**
     * The arguments Bundle is empty; it is set only so getArguments() returns a Bundle instead of
     * null.
     */
    public static Fragment newInstance() {
        Fragment fragment = new MyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Removes a leading country calling code from a phone number; e-mail addresses are returned unchanged.
     */
    public static String stripCountryCode(String userId) {
        // A null id becomes an empty string, so callers can pass the result straight to setText.
        if (userId == null) {
            return "";
        }

        // Anything containing "@" is treated as an e-mail address and left as it is.
        if (userId.contains("@")) {
            return userId;
        }
        // Only one prefix is removed, the first one matched in this order, so "+8612345" becomes
        // "12345", and a number with no listed prefix comes back unchanged.
        if (userId.startsWith("+82")) {
            userId = userId.replace("+82", "");
        } else if (userId.startsWith("+1")) {
            userId = userId.replace("+1", "");
        } else if (userId.startsWith("+81")) {
            userId = userId.replace("+81", "");
        } else if (userId.startsWith("+65")) {
            userId = userId.replace("+65", "");
        } else if (userId.startsWith("+86")) {
            userId = userId.replace("+86", "");
        }
        return userId;
    }

    /**
     * Fills the VIP banner with two images chosen by the current language: "zh", "ko" and "ja"
     * pick their own first and second images, and any other language, including an unknown one,
     * falls back to the English pair.
     */
    private void initVipBanner() {
        List<Integer> imgList = new ArrayList<>();
        Integer cnImg1 = R.mipmap.ic_my_vip_banner_cn_1, krImg1 = R.mipmap.ic_my_vip_banner_kr_1, enImg1 = R.mipmap.ic_my_vip_banner_en_1, jpImg1 = R.mipmap.ic_my_vip_banner_jp_1;
        Integer cnImg2, krImg2, enImg2, jpImg2;
        String lang = LanguageUtils.getCurrentLanguage();
        // Both arguments are the same literal, so this test always holds and the first set of
        // second images is the one used.
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            if (TextUtils.equals(lang, "zh")) {
                imgList.add(cnImg1);
                cnImg2 = R.mipmap.ic_my_vip_banner_cn_cn_2;
                imgList.add(cnImg2);
            } else if (TextUtils.equals(lang, "ko")) {
                imgList.add(krImg1);
                krImg2 = R.mipmap.ic_my_vip_banner_cn_kr_2;
                imgList.add(krImg2);
            } else if (TextUtils.equals(lang, "ja")) {
                imgList.add(jpImg1);
                jpImg2 = R.mipmap.ic_my_vip_banner_cn_jp_2;
                imgList.add(jpImg2);
            } else {
                imgList.add(enImg1);
                enImg2 = R.mipmap.ic_my_vip_banner_cn_en_2;
                imgList.add(enImg2);
            }
        } else if (TextUtils.equals("Android_CN", "Android_JP")) {
            if (TextUtils.equals(lang, "zh")) {
                imgList.add(cnImg1);
                cnImg2 = R.mipmap.ic_my_vip_banner_jp_cn_2;
                imgList.add(cnImg2);
            } else if (TextUtils.equals(lang, "ko")) {
                imgList.add(krImg1);
                krImg2 = R.mipmap.ic_my_vip_banner_jp_kr_2;
                imgList.add(krImg2);
            } else if (TextUtils.equals(lang, "ja")) {
                imgList.add(jpImg1);
                jpImg2 = R.mipmap.ic_my_vip_banner_jp_jp_2;
                imgList.add(jpImg2);
            } else {
                imgList.add(enImg1);
                enImg2 = R.mipmap.ic_my_vip_banner_jp_en_2;
                imgList.add(enImg2);
            }
        } else {
            if (TextUtils.equals(lang, "zh")) {
                imgList.add(cnImg1);
                cnImg2 = R.mipmap.ic_my_vip_banner_en_cn_2;
                imgList.add(cnImg2);
            } else if (TextUtils.equals(lang, "ko")) {
                imgList.add(krImg1);
                krImg2 = R.mipmap.ic_my_vip_banner_en_kr_2;
                imgList.add(krImg2);
            } else if (TextUtils.equals(lang, "ja")) {
                imgList.add(jpImg1);
                jpImg2 = R.mipmap.ic_my_vip_banner_en_jp_2;
                imgList.add(jpImg2);
            } else {
                enImg2 = R.mipmap.ic_my_vip_banner_en_en_2;
                imgList.add(enImg1);
                imgList.add(enImg2);
            }
        }

        openVipBannerView.setData(imgList);
        // Every banner page opens the VIP purchase screen, whatever its position.
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View view, int position) {
                OpenVipActivity.open(context);
            }
        });
    }

    /**
     * update UserInfo and vip state
     */
    private void refreshUserInfo() {
        // Reads only from AccountManager, so it can be called from any callback or event after the
        // account state changes; the user and membership objects are assumed non-null once
        // isLoggedIn is true.
        if (AccountManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            User user = userInfo.getUser();
            // Shows the raw user id first; refreshLoginState below may replace it with the Google
            // account's user name.
            userName.setText(user.getUserId());
            // VIP users see the expiry block with a formatted expire time and no purchase banner.
            if (AccountManager.getInstance().isVip()) {
                ViewUtils.setVisibility(View.VISIBLE, vipValidityLayout, openVipTextView, validityText);
                ViewUtils.setVisibility(View.GONE, openVipBannerView);
                userVipStatus.setBackgroundResource(R.mipmap.vip_status_icon);
                String expireTime = userInfo.getMembership().getExpireTime();
                validityDataText.setText(R.string.user_validity_text);
                validityText.setText(TimeUtils.formatExpireTime(expireTime));
            } else {
                userVipStatus.setBackgroundResource(R.mipmap.non_vip);
                // An expired membership shows the banner and the "expired" label in place of a
                // date, and clears validityText so no old expiry stays behind the hidden view.
                if (TextUtils.equals("MEMBEREXPIRED", user.getMemberStatus())) {
                    ViewUtils.setVisibility(View.VISIBLE, openVipBannerView, validityDataText, vipValidityLayout, openVipTextView);
                    ViewUtils.setVisibility(View.GONE, validityText);
                    validityText.setText("");
                    validityDataText.setText(R.string.vip_exptre);
                } else {
                    ViewUtils.setVisibility(View.VISIBLE, openVipBannerView);
                    ViewUtils.setVisibility(View.GONE, vipValidityLayout, openVipTextView);
                }
            }
            // Runs after the VIP views are set because it may overwrite userName and decides which
            // login, logout and cancel-account controls are visible.
            refreshLoginState();
        } else {
            // With no session, every account control is hidden, the login button included.
            userName.setText("");
            ViewUtils.setVisibility(View.GONE, mLoginBtn);
            ViewUtils.setVisibility(View.GONE, mLogoutLayout, mCancleAccountLayout, mCancelAccountTopLine);
        }
    }

    /**
     * Separates the logged-in and logged-out control states; initData calls it on its own before
     * refreshUserInfo calls it again.
     */
    private void refreshLoginState() {
        if (AccountManager.getInstance().isLoggedIn()) {
            refreshGoogleLoginState();
        } else {
            ViewUtils.setVisibility(View.GONE, mLogoutLayout, mCancleAccountLayout, mCancelAccountTopLine);
        }
    }

    /**
     * Splits logged-in users by whether their account has an enabled OAuth binding from
     * GoogleAuthUtil; only such users are offered logout and account cancellation, and the rest
     * see the login button.
     */
    private void refreshGoogleLoginState() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        User user = userInfo.getUser();
        if (GoogleAuthUtil.getInstance().findEnabledOauthInfo(user.getOauth2Infos()) != null) {
            ViewUtils.setVisibility(View.VISIBLE, mLogoutLayout);
            ViewUtils.setVisibility(View.GONE, mLoginBtn);
            // Prefers the user name with its country code removed and falls back to the user id
            // when the name is empty.
            userName.setText(TextUtils.isEmpty(user.getUserName()) ? user.getUserId() : stripCountryCode(user.getUserName()));
            showCancelAccountViews();
        } else {
            ViewUtils.setVisibility(View.VISIBLE, mLoginBtn);
            ViewUtils.setVisibility(View.GONE, mLogoutLayout);
            ViewUtils.setVisibility(View.GONE, mCancleAccountLayout, mCancelAccountTopLine);
        }
    }

    private void onCancelDialogClick(View view) {
        DialogUtils.dismissAlertDialog(dialog);
    }

    /**
     * Closes the dialog, posts CancleRetrofitQuestEvent to subscribers and shows loading before
     * the logout request; the result comes back through logoutStatus.
     */
    private void onLogoutConfirmClick(View view) {
        DialogUtils.dismissAlertDialog(dialog);
        EventBus.getDefault().post(new CancleRetrofitQuestEvent());
        showLoadingDialog(null);
        presenter.logout();
    }

    /**
     * Builds the cancel-account confirmation: the confirm button stays hidden behind a five-second
     * countdown, close and cancel only dismiss the dialog, and confirm sends the cancellation
     * request, whose result arrives in cancelAccountResult.
     */
    private void showCancelAccountDialog() {
        // Stops any countdown left over from an earlier dialog before countdownSeconds is reset.
        cancelTimer();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_setting_cancel_window_layout, null);
        LinearLayout countDownLayout = view.findViewById(R.id.count_down_layout);
        TextView countDownTextView = view.findViewById(R.id.count_down_text);
        LinearLayout okButton = view.findViewById(R.id.confirm_btn);
        // Starts each dialog in the countdown state, with the confirm button hidden and the text
        // showing "5s".
        ViewUtils.setVisibility(View.VISIBLE, countDownLayout);
        ViewUtils.setVisibility(View.GONE, okButton);
        countdownSeconds = 5;
        countDownTextView.setText(String.format(String.format("%1$ds", countdownSeconds)));

        AlertDialog dialog = DialogUtils.createCenterDialog((Activity) context, view, true, false, false);
        View closeBtn = view.findViewById(R.id.cancel_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });

        View cancelBtn = view.findViewById(R.id.ll_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
                showLoadingDialog("");

                // Logs analytics event "1099" and posts CancleRetrofitQuestEvent before
                // presenter.cancelAccount is called.
                AnalyticsUtils.trackEvent(context, "1099");
                EventBus.getDefault().post(new CancleRetrofitQuestEvent());
                presenter.cancelAccount();
            }
        });
        DialogUtils.showDialogIfActive((Activity) context, dialog);
        // Dismissing the dialog by any route stops the timer, so later ticks do not touch this
        // dialog's views.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.debug(TAG, "mCancelAccountDialog---onDismiss!!!!!");
                cancelTimer();
            }
        });
        // Started only after the dialog has been shown and its listener set, so the first tick
        // comes one second after the dialog appears.
        startCountdown(countDownLayout, countDownTextView, okButton);
    }

    private void showCancelAccountViews() {
        ViewUtils.setVisibility(View.VISIBLE, mCancleAccountLayout, mCancelAccountTopLine);
    }

    /**
     * Shows the contact layout in a center dialog and wires no buttons; this dialog is not stored
     * in a field.
     */
    private void showConnectUsDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_connect_us_layout, null);
        AlertDialog dialog = DialogUtils.createCenterDialog((Activity) context, view, true, false, false);
        DialogUtils.showDialogIfActive((Activity) context, dialog);
    }

    private void showLogoutDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loginout_tips_layout, null);
        // Stored in the dialog field so onCancelDialogClick, onLogoutConfirmClick and onDestroy
        // can all close it.
        dialog = DialogUtils.createCenterDialog((Activity) context, view, true, false, false);
        LinearLayout okBtn = view.findViewById(R.id.confirm_button);
        LinearLayout cancelBtn = view.findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(view1 -> MyFragment.this.onCancelDialogClick(view1));
        okBtn.setOnClickListener(view1 -> MyFragment.this.onLogoutConfirmClick(view1));
        DialogUtils.showDialogIfActive((Activity) context, dialog);
    }

    @Override
    protected MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter();
    }

    /**
     * Handles only request code 3, the code passed to signOutAndStartSignIn in onViewClick. A
     * parsed account sends its ID token to AccountManager.googleLogin with this fragment as
     * listener, so the outcome comes back through onGoogleLoginSuccess or onGoogleLoginError; a
     * null model means sign-in failed, so loading is dismissed and a failure toast is shown.
     */
    public void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 3) {
            GoogleAuthModel googleAuthModel = GoogleAuthUtil.getInstance().parseSignInResult(data);
            if (googleAuthModel != null) {
                LogUtils.debug(TAG, "googleAuthModel--getIdToken->" + googleAuthModel.getIdToken());
                AccountManager.getInstance().googleLogin(context, googleAuthModel.getIdToken(), MyFragment.this);
            } else {
                dismissLoading();
                ToastUtil.showToast(getResources().getString(R.string.google_auth_fail_text));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Runs once the views are bound: it sets static texts, renders the current account state from
     * cache, then asks the presenter for fresh user info and spare models.
     */
    @Override
    protected void initData() {
        LogUtils.debug("TAG", "----my fragment  initEventAndData---->");
        titleText.setText(R.string.people_title_txt);
        mToolbarRight.setVisibility(View.GONE);
        mLanguageTxt.setText(LanguageUtils.getLanguageName(LanguageUtils.getCurrentLanguage()));

        String versionTest = Url.isDebug ? "-test" : "";
        // Both arguments are the same literal, so the About row is shown and the version appears
        // in mCnVersionTxt.
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            ViewUtils.setVisibility(View.GONE, mVersionName);
            ViewUtils.setVisibility(View.VISIBLE, mAboutLayout, mAboutLayoutTopLine);
            mCnVersionTxt.setText(String.format("%s%s%s%s", getResources().getString(R.string.version_text), "v", "1.3.4.1", versionTest));
        } else {
            ViewUtils.setVisibility(View.VISIBLE, mVersionName);
            ViewUtils.setVisibility(View.GONE, mAboutLayout, mAboutLayoutTopLine);
            mVersionName.setText(String.format("%s%s%s%s", getResources().getString(R.string.version_text), "v", "1.3.4.1", versionTest));
        }
        // Renders cached state at once; presenter.getUserInfo below updates it again through
        // updateUserInfo.
        refreshLoginState();
        refreshUserInfo();

        initVipBanner();
        presenter.getUserInfo();
        // Cached spare models are requested before the network query, and queryModel(false) then
        // refreshes their status.
        presenter.showCachedSpareModels();
        presenter.queryModel(false);
    }

    @Override
    public void updateUserInfo(UserInfo dto) {
        refreshUserInfo();
    }

    /**
     * Ends the cancelled session locally: it clears the account, posts LogoutEvent so subscribers
     * refresh, cancels all notifications and starts up to three re-login attempts from a reset
     * counter.
     */
    @Override
    public void cancelAccountResult() {
        AccountManager.getInstance().logout((Activity) context);
        EventBus.getDefault().post(new LogoutEvent());

        NotificationUtils.cancelAllNotifications(context);
        loginRetryCount = 0;
        retryLogin();
    }

    /**
     * Opens the waiting screen for a model that is still being generated, tagged with the source
     * "spare_manager".
     */
    @Override
    public void onGenerating(SpareModel model) {
        SpareWaitingActivity.start(context, model.getModel(),
                "spare_manager");
    }

    /**
     * Shows loading, re-creates the spare model task and queries with true, whereas the passive
     * refreshes in this class pass false.
     */
    @Override
    public void onRetry(SpareModel model) {
        showLoadingDialog(null);

        SpareTaskManager.getInstance().createSpareModel(model);
        presenter.queryModel(true);
    }

    @Override
    public void setQueryResult(List<SpareModel> models) {
    }

    /**
     * Called when the fragment becomes visible: it reports visibility to ExposureUploader, redraws
     * from cached account state and refreshes spare tasks.
     */
    @Override
    protected void onVisible() {
        LogUtils.debug(TAG, "----MyFragment--visibleLazyLoad--->");
        ExposureUploader.getInstance().onVisibilityChanged(context, true);

        refreshUserInfo();
        // update spare task list status
        presenter.queryModel(false);
        // update UserInfo
        if (AccountManager.getInstance().isLoggedIn()) {
            presenter.getUserInfo();
        } else {
            AccountManager.getInstance().loginDefault();
        }
    }

    /**
     * Does the same work as cancelAccountResult; the status string is not read.
     */
    @Override
    public void logoutStatus(String status) {
        AccountManager.getInstance().logout((Activity) context);
        EventBus.getDefault().post(new LogoutEvent());

        NotificationUtils.cancelAllNotifications(context);
        loginRetryCount = 0;
        retryLogin();
    }

    /**
     * Events with a null tag or a tag other than start, error or ready are ignored; those three
     * re-query the spare model list.
     */
    @Override
    public void onSpareModelTask(SpareModelTaskEvent event) {
        LogUtils.debug(TAG, "MyFragment--receiveSpareModelTaskEvent---" + event.getTag());
        String tag = event.getTag();
        if (tag == null) {
            return;
        }
        if (TextUtils.equals(tag, "model_task_start")
                || TextUtils.equals(tag, "model_task_error")
                || TextUtils.equals(tag, "model_task_ready")) {
            presenter.queryModel(false);
        }
    }

    /**
     * Closes the logout dialog, drops any pending dismissDialogTask and stops the countdown before
     * the superclass tears the fragment down.
     */
    @Override
    public void onDestroy() {
        DialogUtils.dismissAlertDialog(dialog);
        MainHandler.getInstance().removeCallbacks(dismissDialogTask);
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Shows the server message, or a generic login-failure text when the message is empty and the
     * code is 41004, 0 or 41006. For code 41009 the Google session is also signed out.
     */
    @Override
    public void onGoogleLoginError(NetException ex) {
        dismissProgress();
        int code = ex.getCode();
        String message = ex.getMessage();
        if (TextUtils.isEmpty(message) && (code == 41004 || code == 0 || code == 41006)) {
            message = getString(R.string.login_fail_txt);
        }
        ToastUtil.showToast(message);
        if (code == 41009) {
            GoogleAuthUtil.getInstance().signOutGoogle((Activity) context);
        }
    }

    /**
     * Redraws after a VIP activation so the VIP badge, expiry date and banner change without
     * reopening the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        refreshUserInfo();
    }

    @Override
    public void onGoogleLoginSuccess() {
        LogUtils.debug(TAG, "onGoogleLoginSuccess--->");
        dismissLoading();
        ToastUtil.showLoginSuccessToast(getString(R.string.login_success_tips));
    }

    /**
     * A login anywhere in the app re-runs the whole visible-state refresh, user info request
     * included.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        onVisible();
    }

    /**
     * Clears loading left by the logout or cancellation flow and redraws the logged-out state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        dismissLoading();
        refreshUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("TAG", "------my fragment onResume ----->");
    }

    /**
     * One handler serves every clickable row; ClickUtil.isFastClick drops repeated taps so a
     * double tap cannot open two screens or two dialogs.
     */
    @OnClick({R.id.service_user_layout, R.id.tv_open_vip, R.id.user_agreement_layout
            , R.id.strategy_layout, R.id.cancel_user_layout, R.id.about_layout
            , R.id.login_btn, R.id.rl_language_layout
            , R.id.rl_connect_us_layout, R.id.sign_out_layout, R.id.my_open_vip_linear, R.id.privacy_policy_layout})
    public void onViewClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.service_user_layout:
                ReportActivity.start(context, new Bundle());
                break;
            case R.id.tv_open_vip:
            case R.id.my_open_vip_linear:
                AnalyticsUtils.trackEvent(context, "1027");
                OpenVipActivity.open(context);
                break;
            case R.id.user_agreement_layout:
                WebActivity.start(context, Url.getWebUserAgreement(), "");
                break;
            case R.id.strategy_layout:
                WebActivity.start(context, Url.getWebUseStrategy(), "");
                break;
            case R.id.privacy_policy_layout:
                WebActivity.start(context, Url.getWebPrivacyPolicy(), "");
                break;
            case R.id.cancel_user_layout:
                showCancelAccountDialog();
                break;
            case R.id.about_layout:
                AboutActivity.start(context);
                break;
            case R.id.login_btn:
                // Both arguments are the same literal, so the login button always opens
                // LoginDialogActivity.
                if (TextUtils.equals("Android_CN", "Android_CN")) {
                    LoginDialogActivity.start((Activity) context);
                } else {
                    GoogleAuthUtil.getInstance().showLoginDialog((Activity) context, new GoogleAuthUtil.OnGoogleLoginDialogListener() {
                        @Override
                        public void onEmailLoginDialogClick() {
                            EmailLoginDialogActivity.start((Activity) context);
                        }

                        @Override
                        public void onGoogleLoginDialogClick() {
                            if (!NetworkUtils.isNetworkAvailable(context)) {
                                ToastUtil.showToast(getResources().getString(R.string.network_error));
                            } else {
                                showLoadingDialog("");
                                // Request code 3 here must match the check in handleActivityResult
                                // or the sign-in result is ignored.
                                GoogleAuthUtil.getInstance().signOutAndStartSignIn((Activity) context, 3);
                            }
                        }
                    });
                }
                break;
            case R.id.rl_language_layout:
                LanguageActivity.start(context);
                break;
            case R.id.rl_connect_us_layout:
                showConnectUsDialog();
                break;
            case R.id.sign_out_layout:
                // Opens the confirmation dialog and logs analytics event "1057"; the logout
                // request itself is sent only from onLogoutConfirmClick.
                showLogoutDialog();
                AnalyticsUtils.trackEvent(context, "1057");
                break;
        }
    }
}
