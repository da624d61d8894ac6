/*
 * Gives every screen a fixed startup and teardown sequence. onCreate either sends a state-restored
 * instance back to the splash screen, or runs layout, view binding, presenter setup, status bar
 * styling, data loading and EventBus registration in that order. onDestroy dismisses the dialogs,
 * cancels the timer and undoes the registration. The create, pause, resume and destroy callbacks
 * report to the analytics client only while the privacy flag is set. The account-cancel dialog
 * closes itself 5 seconds after each show, through a runnable posted on the shared main handler.
 */
package com.belriria.animix.base.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quaroria.sdk.AnalyticsClient;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.splash.SplashActivity;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LoadingDialog;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for screens. It owns the loading dialog and the remote-login and account-cancel dialogs,
 * and it registers the activity with EventBus for as long as the activity lives.
 */
public abstract class AbstractActivity extends AppCompatActivity {
    /**
     * Set to this only on the fresh-start path of onCreate. It stays null on an instance restarted
     * from saved state, and onDestroy uses that null to tell whether EventBus registration
     * happened.
     */
    public Activity activity;
    protected Activity context;

    /**
     * Created on the first showLoading2 call and reused after that; dismissLoading does nothing
     * while it is still null.
     */
    private LoadingDialog loadingDialog;
    /**
     * Both dialogs are built on their first show and then kept, so their views and listeners are
     * set up once per activity.
     */
    private AlertDialog remoteLoginDialog;
    private AlertDialog accountCancelDialog;

    protected Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system is recreating this activity. In that case the app
        // restarts at SplashActivity in a new, cleared task, and this instance finishes without a
        // layout, a presenter or the activity field.
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // The order matters. The layout is set before ButterKnife binds its views, activity is
            // assigned before initPresenter and initData use it, and registration with EventBus comes
            // last.
            setContentView(getLayoutId());
            //Butterknife是一个专注于Android系统的View注入框架
            unbinder = ButterKnife.bind(this);
            this.activity = this;
            this.context = this;
            initPresenter();
            // 设置无状态栏
            StatusBarUtil.setTransparentStatusBar(this);
            // 当前Activity加载数据操作
            initData();
            EventBus.getDefault().register(this);
            // The equals call compares two identical literals and is always true, so the privacy
            // flag alone decides whether analytics runs.
            if (PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy()
                    && TextUtils.equals("Android_CN", "Android_CN")) {
                AnalyticsClient.getInstance().onActivityCreated(activity);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions during teardown are swallowed so that destruction continues, but a failure in
        // one step skips every step after it.
        try {
            dismissLoading();
            // Removing the pending auto-dismiss keeps it from touching the dialog after the
            // activity is gone.
            MainHandler.getInstance().removeCallbacks(dismissRunnable);
            DialogUtils.dismissAlertDialog(remoteLoginDialog);
            DialogUtils.dismissAlertDialog(accountCancelDialog);
            // Only an instance that went through the full onCreate path registered with EventBus, so
            // only that instance unregisters.
            if (activity != null) {
                // 解绑
                EventBus.getDefault().unregister(this);
            }
            if (PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy()
                    && TextUtils.equals("Android_CN", "Android_CN")) {
                AnalyticsClient.getInstance().onActivityDestroyed(activity);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy()
                    && TextUtils.equals("Android_CN", "Android_CN")) {
                AnalyticsClient.getInstance().onActivityPaused(activity);
            }
        } catch (Exception e) {
            //ignore.
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy()
                    && TextUtils.equals("Android_CN", "Android_CN")) {
                AnalyticsClient.getInstance().onActivityResumed(activity);
            }
        } catch (Exception e) {
            //ignore.
        }
    }

    /**
     * @return 布局资源ID
     */
    protected abstract int getLayoutId();

    /**
     * 数据操作
     */
    protected abstract void initData();

    protected abstract void initPresenter();

    public void dismissLoading() {
        if (null == loadingDialog) {
            return;
        }
        loadingDialog.dismiss();
    }

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(accountCancelDialog);
        }
    };

    /**
     * Hides any loading dialog first, then cancels any earlier timer, so each call restarts the
     * 5000 ms countdown. For example, if the dialog is shown at 0 s and again at 3 s, it closes at
     * 8 s, not at 5 s.
     */
    public synchronized void showAccountCancelDialog() {
        dismissLoading();
        MainHandler.getInstance().removeCallbacks(dismissRunnable);
        if (accountCancelDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_account_cancel_layout, null);
            accountCancelDialog = DialogUtils.createCenterDialog(activity, view, false, true, false);
        }
        DialogUtils.showDialogIfActive(activity, accountCancelDialog);
        MainHandler.getInstance().postDelayed(dismissRunnable, 5000L);
    }

    public void showLoading2(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show(text);
    }

    /**
     * Tapping confirm shows the loading dialog and starts a login. On success both dialogs close.
     * On error only the loading dialog closes and the message is shown, which leaves this dialog
     * open for another try.
     */
    public synchronized void showRemoteLoginDialog() {
        dismissLoading();
        if (remoteLoginDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_remote_login_layout, null);
            remoteLoginDialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
            // The click listener is attached only when the dialog is first built, so showing it
            // again does not add more listeners.
            view.findViewById(R.id.tv_confirm_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading2("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginError(String errorMsg) {
                            AbstractActivity.this.dismissLoading();
                            ToastUtil.showToast(errorMsg);
                        }

                        @Override
                        public void onLoginSuccess() {
                            AbstractActivity.this.dismissLoading();
                            DialogUtils.dismissAlertDialog(remoteLoginDialog);
                        }
                    });
                }
            });
        }
        DialogUtils.showDialogIfActive(activity, remoteLoginDialog);
    }
}
