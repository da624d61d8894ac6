/*
 * Runs the cold-start screen. It asks for privacy consent until the user has agreed, then starts a
 * login pipeline. The pipeline sends banner, global config and app text requests in parallel. With
 * no account, it logs in with the stored OAID, waiting 2500ms for one to appear and otherwise
 * saving a random UUID. It then loads user info. Routing goes through goToMain, which opens
 * MainActivity or AbnormalRouterActivity and finishes this screen. gotoMainTask delays routing
 * until 900ms after startTime, and loginDelayTask forces it at 4000ms if user info has not loaded.
 * onDestroy disposes the subscriptions and removes the handler tasks.
 */
package com.belriria.animix.ui.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belriria.animix.App;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.constants.Url;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GlobalConfigs;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.web.WebActivity;
import com.belriria.animix.util.AnalyticsInitializer;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.SchedulerTransformers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import app.network.ApiRepository;
import app.network.BaseObserver;
import app.network.NetException;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = "SplashActivity";
    private Activity activity;
    protected ApiRepository apiClient;
    protected CompositeDisposable presenter;
    private long startTime;              // 记录进入冷启动页的时间
    /**
     * Set true once user info succeeds; loginDelayTask checks it, so the 4000ms fallback does
     * nothing after a successful load even if it was already running.
     */
    private boolean userInfoLoaded = false;
    private AlertDialog privacyDialog;
    /**
     * Keeps the pending OAID wait so releasePresenter can cancel it; it stays null when an OAID
     * was already stored or the user was logged in.
     */
    private Runnable oaidWaitTask;

    /**
     * Fallback posted 4000ms after startLoginFlow: it routes anyway if user info still has not
     * loaded, and skips if the activity is already finishing or destroyed.
     */
    private final Runnable loginDelayTask = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed()) return;
            if (userInfoLoaded) return;

            LogUtils.debug(TAG, "mLoginDelayRunnable--跳转MainActivity");
            goToMain();
        }
    };
    // 辅助任务：确保至少显示 900ms 后再跳转
    private final Runnable gotoMainTask = new Runnable() {
        @Override
        public void run() {
            goToMain();
        }
    };

    /**
     * Reached after a successful OAID login, or directly when already logged in; it caches the
     * user info and then routes, keeping the 900ms minimum.
     */
    @SuppressLint("AutoDispose")
    private void loadUserInfo() {
        apiClient.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(presenter) {
                    @Override
                    public void onSuccess(UserInfo model) {
                        LogUtils.debug(TAG, "SplashActivity---getUserInfo----onSuccess--->");
                        // A result that arrives after the activity has begun closing is dropped,
                        // so it cannot route a second time.
                        if (isFinishing() || isDestroyed()) return;
                        userInfoLoaded = true;
                        // Cancels the 4000ms fallback, so only this path routes.
                        MainHandler.getInstance().removeCallbacks(loginDelayTask);
                        PreferenceHelperImpl.getPreferenceHelperImpl().setUserInfo(model);
                        long elapsed = System.currentTimeMillis() - startTime;
                        long remaining = 900L - elapsed;  // 核心预期：900ms

                        // If the response comes 350ms after startTime, remaining is 550 and
                        // routing waits 550ms; at 1200ms remaining is -300 and routing happens at
                        // once.
                        if (remaining > 0) {
                            // 还没到900ms，排队延迟跳转
                            MainHandler.getInstance().postDelayed(gotoMainTask, remaining);
                        } else {
                            // 已经超过900ms了，立刻跳转
                            goToMain();
                        }
                    }

                    @Override
                    public void onFailure(NetException exception) {

                        if (isFinishing() || isDestroyed()) return;
                        int errcode = exception.getCode();
                        LogUtils.debug(TAG, "SplashActivity--errcode-->" + errcode);
                        // These two codes log the account out and retry an OAID login instead of
                        // routing, with the 4000ms fallback removed; that login either chains back
                        // into loadUserInfo or routes after the 900ms minimum on failure.
                        if (errcode == 50087 || errcode == 50089) {
                            MainHandler.getInstance().removeCallbacks(loginDelayTask);
                            AccountManager.getInstance().logout(activity);
                            loginWithOaid(PreferenceHelperImpl.getPreferenceHelperImpl());
                            return;
                        }

                        // Any other failure still routes, without cached user info; goToMain then
                        // decides by the current login state.
                        long elapsed = System.currentTimeMillis() - startTime;
                        long remaining = 900L - elapsed;

                        if (remaining > 0) {
                            MainHandler.getInstance().postDelayed(gotoMainTask, remaining);
                        } else {
                            goToMain(); // 超时了，立刻走
                        }
                    }
                });
    }

    /**
     * Called from onCreate when consent is already stored and from the agree button; startTime is
     * set first, so every later 900ms check measures from this point.
     */
    private void startLoginFlow(PreferenceHelperImpl preferenceHelperImpl) {

        // 1. 开启全局计时
        startTime = System.currentTimeMillis();
        // 2. 网络请求并行发起，不等待
        fetchHomeBanners();
        if (!AccountManager.getInstance().isLoggedIn()) {
            // With no stored OAID, login waits 2500ms for one to appear, then uses a random UUID
            // saved through setOAID so that value is used for the login.
            if (TextUtils.isEmpty(preferenceHelperImpl.getOAID())) {
                // 2500ms 后检查
                oaidWaitTask = new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(preferenceHelperImpl.getOAID())) {
                            preferenceHelperImpl.setOAID(UUID.randomUUID().toString());
                        }
                        loginWithOaid(preferenceHelperImpl);
                    }
                };
                MainHandler.getInstance().postDelayed(oaidWaitTask, 2500L);
            } else {
                loginWithOaid(preferenceHelperImpl);
            }
        } else {
            // An account that is already logged in skips login and only refreshes user info.
            loadUserInfo();
        }


        fetchGlobalConfigs();

        fetchHomeActiveText();

        // --- 注册计时逻辑 ---
        // 只要开始流程，就注册一个 4000ms 后的"回退闹钟"
        // 如果 4000ms 后用户信息仍未加载完成，就直接跳转(防止网络请求阻塞)
        MainHandler.getInstance().postDelayed(loginDelayTask, 4000L);

    }

    /**
     * Builds the consent dialog, turning two phrases of its text into links that each open a
     * WebActivity page; agreeing saves consent, starts analytics and begins the login flow, and
     * declining finishes the activity.
     */
    private void showPrivacyDialog() {

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_private_layout, null);
        TextView textView = dialogView.findViewById(R.id.private_text);

        // A transparent highlight keeps a tapped link from painting a colored background.
        textView.setHighlightColor(getColor(android.R.color.transparent));
        // 设置 SpannableString 来处理两个点击事件
        SpannableString spannableString = new SpannableString(textView.getText());
        // 点击“隐私政策”的部分
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = Url.WEB_PRIVACY_POLICY;
                String title = getString(R.string.privacy_policy_txt);
                WebActivity.start(activity, url, title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.common_btn_green)); // 链接颜色
                ds.clearShadowLayer();
                ds.setUnderlineText(false); // 不显示下划线
            }
        };

        // 设置“隐私政策”的点击事件
        String str = textView.getText().toString();
        String str_privacy_policy_txt = getString(R.string.dialog_privacy_policy_txt);
        // The link range comes from searching the dialog text for the phrase resource, so the text
        // must contain it exactly; otherwise the start is -1 and setSpan throws. Only the first
        // occurrence is linked.
        int privacyStartIndex = str.indexOf(str_privacy_policy_txt);
        int privacyEndIndex = privacyStartIndex + str_privacy_policy_txt.length();
        spannableString.setSpan(privacyClickableSpan, privacyStartIndex, privacyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 点击“用户协议”的部分
        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String url = Url.WEB_USEER_AGREEMENT;
                String title = getString(R.string.user_agreement_text);
                WebActivity.start(activity, url, title);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.common_btn_green)); // 链接颜色
                ds.clearShadowLayer();
                ds.setUnderlineText(false); // 不显示下划线
            }
        };

        // 设置“用户协议”的点击事件
        String str_user_agreement_text = getString(R.string.dialog_user_agreement_text);
        // The same rule applies here: the user agreement phrase must appear in the dialog text,
        // and only its first occurrence becomes a link.
        int userAgreementStartIndex = str.indexOf(str_user_agreement_text);
        int userAgreementEndIndex = userAgreementStartIndex + str_user_agreement_text.length();
        spannableString.setSpan(userAgreementClickableSpan, userAgreementStartIndex, userAgreementEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would not respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());  // 确保点击可以处理

        privacyDialog = DialogUtils.showCenterDialog(activity, dialogView);
        dialogView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(privacyDialog);
                PreferenceHelperImpl preferenceHelperImpl = PreferenceHelperImpl.getPreferenceHelperImpl();

                // Consent is saved before the flow starts, so later launches skip the dialog and
                // go straight to startLoginFlow.
                preferenceHelperImpl.setShowPrivacy(true);
                AnalyticsInitializer.initAnalytics(getApplicationContext());


                // 同意后开始登录流程
                startLoginFlow(preferenceHelperImpl);
            }
        });

        dialogView.findViewById(R.id.tv_agreement_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(privacyDialog);
                // Declining starts no request and saves no consent, so the dialog appears again on
                // the next launch.
                SplashActivity.this.finish();
            }
        });

        privacyDialog.show();
    }

    /**
     * This is the routing step reached from every timer, success and failure path. A logged-in
     * account goes to MainActivity, or to its create_spare page unless the last model is
     * USER_CHARACTER. Any other state opens AbnormalRouterActivity. The splash finishes in both
     * cases.
     */
    private void goToMain() {
        if (AccountManager.getInstance().isLoggedIn()) {
            UserSpareModel userSpareModel = AccountManager.getInstance().getUserInfo().getUserLastModel();
            if (userSpareModel != null && TextUtils.equals(userSpareModel.getModeltype(), "USER_CHARACTER")) {
                MainActivity.start(activity);
            } else {
                MainActivity.startFromPage(activity, "create_spare");
            }
        } else {
            AbnormalRouterActivity.start(activity);
        }

        // 统一在这里关闭 SplashActivity
        finish();
    }

    @SuppressLint("AutoDispose")
    private void loginWithOaid(PreferenceHelperImpl preferenceHelperImpl) {
        final PreferenceHelperImpl helper = preferenceHelperImpl;
        apiClient.loginByToken(preferenceHelperImpl.getOAID(), activity)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<User>(SplashActivity.this.presenter) {

                    @Override
                    public void onSuccess(User model) {
                        // Saves the returned id and token, then chains into loadUserInfo, which
                        // does the routing.
                        helper.setUserId(model.getUserId());
                        helper.setAccessToken(model.getAccessToken());

                        AnalyticsUtils.trackEvent(App.getApp(), "1001");

                        // The event value is the user name, or the user id when the name is empty.
                        AnalyticsUtils.trackEventWithValue(AngEventConstant.Event_101, !TextUtils.isEmpty(model.getUserName()) ? model.getUserName() : model.getUserId());
                        loadUserInfo();
                    }

                    @Override
                    public void onFailure(NetException exception) {
                        //登陆失败
                        LogUtils.debug(TAG, "NetException----code----->" + exception.getCode() + "--msg-->" + exception.getMessage());

                        long elapsed = System.currentTimeMillis() - startTime;
                        // A failed login still routes after the 900ms minimum, measured from
                        // startTime like the other paths.
                        long remaining = 900 - elapsed;

                        if (remaining > 0) {
                            // 还没到900ms，排队延迟跳转
                            MainHandler.getInstance().postDelayed(gotoMainTask, remaining);
                        } else {
                            // 已经超过900ms了，立刻跳转
                            goToMain();
                        }

                    }
                });
    }

    /**
     * Caches the getAppVersion response string as the home active text; a failure is ignored and
     * leaves the stored value untouched.
     */
    @SuppressLint("AutoDispose")
    public void fetchHomeActiveText() {
        apiClient.getAppVersion()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(SplashActivity.this.presenter) {
                    @Override
                    public void onSuccess(String model) {
                        PreferenceHelperImpl.getPreferenceHelperImpl().setHomeActiveTxt(model);
                    }

                    @Override
                    public void onFailure(NetException exception) {

                    }
                });

    }

    /**
     * Caches the banner list only when it is non-null; failures are ignored, and routing never
     * waits on this request.
     */
    @SuppressLint("AutoDispose")
    public void fetchHomeBanners() {
        apiClient.getBannerList(activity)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<BannerActivityResponse>>(SplashActivity.this.presenter) {
                    @Override
                    public void onSuccess(List<BannerActivityResponse> model) {
                        if (model != null) {
                            PreferenceHelperImpl.getPreferenceHelperImpl().setHomeBanner(model);
                        }
                    }

                    @Override
                    public void onFailure(NetException exception) {

                    }
                });

    }


    /**
     * Disposes the CompositeDisposable shared with every BaseObserver here and removes all three
     * handler tasks, so no pending callback logs in or routes after destruction.
     */
    public void releasePresenter() {
        if (presenter != null) {
            presenter.dispose();
        }
        // 销毁时务必清除所有消息，防止内存泄漏
        MainHandler.getInstance().removeCallbacks(loginDelayTask);
        MainHandler.getInstance().removeCallbacks(gotoMainTask);
        // oaidWaitTask exists only when the 2500ms OAID wait was scheduled.
        if (oaidWaitTask != null) {
            MainHandler.getInstance().removeCallbacks(oaidWaitTask);
        }
    }

    /**
     * Applies the saved language before any resources load: the locale becomes the process default
     * and is set on the configuration used to build a new context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        final String language = LanguageUtils.getSavedLanguage();

        if (TextUtils.isEmpty(language)) {
            // 如果 SP 中没有保存语言，就直接跳过下面的配置修改，
            // 让 App 使用系统默认语言
            super.attachBaseContext(newBase);
            return;
        }

        final Configuration config = newBase.getResources().getConfiguration();

        // 获取上次保存的语言
        Locale locale = LanguageUtils.toLocale(language);

        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);

        Context context = newBase.createConfigurationContext(config);

        // The wrapper copies this locale configuration over any override configuration applied
        // later, so the saved language is kept.
        super.attachBaseContext(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(config);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    @Override
    public Resources getResources() {
        // Whenever the font scale is not 1, the configuration is reset to defaults and pushed into
        // the resources, so this screen ignores the system font size.
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // 如果用户未选择字体大小（既字体系数为1），则无需修改，返回原Resource
        if (config.fontScale != 1.0f) {
            //非默认值
            config = new Configuration();
            config.setToDefaults();//设置默认
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When a launcher intent opens this screen while the app's task already has other
        // activities under it, this extra instance finishes at once instead of restarting startup.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            finish();
            return;
        }
        activity = this;
        apiClient = ApiRepository.getInstance();
        presenter = new CompositeDisposable();
        new WebView(this);
        PreferenceHelperImpl preferenceHelperImpl = PreferenceHelperImpl.getPreferenceHelperImpl();

        // On the first launch the current language is saved once and the flag is cleared, so later
        // launches keep whatever was saved.
        if (preferenceHelperImpl.isFirstLaunchForLanguage()) {
            preferenceHelperImpl.setLanguage(LanguageUtils.getCurrentLanguage());
            preferenceHelperImpl.setFirstLaunchForLanguage(false);
        }

        if (TextUtils.equals("Android_CN", "Android_CN")) {
            //没有同意隐私协议,每次都弹
            if (!PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy()) {
                showPrivacyDialog();

            } else {
                // 之前已经同意过了，直接进入流水线
                startLoginFlow(preferenceHelperImpl);
            }
        } else {
            // 其他渠道直接进入流水线
            startLoginFlow(preferenceHelperImpl);
        }


    }


    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the activity.
        DialogUtils.dismissAlertDialog(privacyDialog);
        // 统一在这里释放资源
        releasePresenter();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the user cannot leave the splash while routing is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Caches the global configs only when the list is non-null; failures are ignored.
     */
    @SuppressLint("AutoDispose")
    public void fetchGlobalConfigs() {
        apiClient.getGlobalConfigs()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GlobalConfigs>>(SplashActivity.this.presenter) {
                    @Override
                    public void onSuccess(List<GlobalConfigs> model) {
                        if (model != null) {
                            PreferenceHelperImpl.getPreferenceHelperImpl().setGlobalConfigs(model);
                        }
                    }

                    @Override
                    public void onFailure(NetException exception) {


                    }
                });
    }
}
