/*
 * Shows a launch screen for at least 600 ms, then opens the main screen or the welcome screen.
 * While it waits, it prefetches home banners and styles into preferences. onCreate stores the
 * default language on first launch and starts both fetches. With no stored user it schedules
 * jumpRunnable. With a stored user it runs checkLogin alongside the loginDelayRunnable fallback,
 * and whichever answers first removes or outlasts the other. The loggedIn flag and startTime are
 * shared between onCreate and those callbacks, and cancelTasks clears the requests and both
 * pending runnables on destroy.
 */
package com.belriria.animix.cn.ui.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.ui.main.MainActivity;
import com.belriria.animix.cn.util.RxSchedulers;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.LanguageUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.google.android.material.R;

import java.util.List;
import java.util.Locale;

import task.TaskManager;

import user.UserManager;

import api.ApiError;
import api.ApiObserver;
import api.AppManager;

public class SplashActivity extends AppCompatActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Source of the user, banner and style requests; assigned in onCreate.
     */
    protected AppManager apiService;
    /**
     * Handed to all three request observers; it stays null when onCreate finishes early, which
     * cancelTasks checks for.
     */
    protected TaskManager disposables;
    /**
     * Set only by checkLogin's success callback, as a second guard beside removing the fallback
     * from the handler.
     */
    private boolean loggedIn = false;
    /**
     * Clock reading taken in onCreate; the login callbacks subtract it from the current time to
     * pad the splash to 600 ms.
     */
    private long startTime;

    /**
     * Fallback for a logged-in start. It fires 600 ms after onCreate unless checkLogin has already
     * answered, and does nothing once the activity is finishing or destroyed.
     */
    private final Runnable loginDelayRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed()) return;
            if (loggedIn) return;
            LogUtils.log(TAG, "mLoginDelayRunnable--跳转MainActivity");
            navigateNext();
        }
    };

    /**
     * Unconditional jump used for the plain 600 ms wait and for the remaining wait after
     * checkLogin answers; it has no finishing check, so cancelTasks must remove it.
     */
    private final Runnable jumpRunnable = new Runnable() {
        @Override
        public void run() {
            navigateNext();
        }
    };


    /**
     * Asks the server for the current user; called only from onCreate when a user is stored
     * locally.
     */
    @SuppressLint("AutoDispose")
    private void checkLogin() {
        apiService.getUserInfo().c(RxSchedulers.applySchedulers()).a(new ApiObserver<UserInfo>(disposables) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtils.log(TAG, "SplashActivity---getUserInfo----onSuccess--->");
                if (isFinishing() || isDestroyed()) return;
                loggedIn = true;
                HandlerUtils.getInstance().removeCallbacks(loginDelayRunnable);
                PreferenceHelperImpl.getPreferenceHelperImpl().setUserInfo(userInfo);
                // Pads to the 600 ms minimum: an answer 250 ms after start posts jumpRunnable 350
                // ms later, while an answer at 700 ms navigates at once.
                long elapse = System.currentTimeMillis() - startTime;
                if (elapse < 600) {
                    HandlerUtils.getInstance().postDelayed(jumpRunnable, 600 - elapse);
                } else {
                    navigateNext();
                }
            }

            @Override
            public void onError(ApiError apiError) {
                if (isFinishing() || isDestroyed()) return;
                int code = apiError.getCode();
                LogUtils.log(TAG, "SplashActivity--errcode-->" + code);
                // These two codes clear the stored user and go straight to the welcome screen,
                // bypassing navigateNext.
                if (code == 41005 || code == 50089) {
                    UserManager.getInstance().logout();
                    WelcomeActivity.start(SplashActivity.this);
                    finish();
                } else {
                    // Any other error still proceeds on the stored login state, with the same 600
                    // ms padding as success but without saving user info.
                    HandlerUtils.getInstance().removeCallbacks(loginDelayRunnable);
                    long elapse = System.currentTimeMillis() - startTime;
                    if (elapse < 600) {
                        HandlerUtils.getInstance().postDelayed(jumpRunnable, 600 - elapse);
                    } else {
                        navigateNext();
                    }
                }
            }
        });
    }

    /**
     * Reads the login state from UserManager at call time, not from the loggedIn field, and
     * finishes the splash so it leaves the back stack.
     */
    private void navigateNext() {
        if (UserManager.getInstance().isLoggedIn()) {
            MainActivity.start(this);
        } else {
            WelcomeActivity.start(this);
        }
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = LanguageUtils.getCurrentLanguage();
        Configuration configuration = newBase.getResources().getConfiguration();
        Locale locale = LanguageUtils.getLocale(language);
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        final Context context = newBase.createConfigurationContext(configuration);
        // The wrapper copies the locale configuration into any override configuration applied
        // later, so an override cannot replace the chosen locale.
        super.attachBaseContext(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    /**
     * 禁止字体根据系统来进行大小
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // When the scale is not 1.0, the resources get a default Configuration, whose fontScale is
        // 1.0; later calls then see 1.0 and skip the update.
        if (res.getConfiguration().fontScale != 1.0f) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launched again from the launcher while a task already exists: just close
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        // Reached only on a normal launch, so disposables is still null whenever the early-finish
        // path above runs.
        apiService = AppManager.getInstance();
        disposables = new TaskManager();
        new WebView(this);
        PreferenceHelperImpl helperImpl = PreferenceHelperImpl.getPreferenceHelperImpl();
        // Writes the default language only on the first launch, so later launches keep whatever
        // language was saved since.
        if (helperImpl.isFirstLaunchForLanguage()) {
            helperImpl.setLanguage(LanguageUtils.getDefaultLanguage());
            helperImpl.setFirstLaunchForLanguage(false);
        }
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        startTime = System.currentTimeMillis();

        // Both fetches only fill preferences; navigation never waits for them.
        loadBanners();
        loadStyles();

        // If the server check takes longer than 600 ms, the fallback navigates first and the late
        // callback returns because the activity is finishing.
        if (isLoggedIn) {
            checkLogin();
            HandlerUtils.getInstance().postDelayed(loginDelayRunnable, 600);
        } else {
            HandlerUtils.getInstance().postDelayed(jumpRunnable, 600);
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super so no queued jump can start another screen after destruction.
        cancelTasks();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows Back so the splash cannot be closed before it navigates.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("AutoDispose")
    public void loadBanners() {
        apiService.getHomeBanners().c(RxSchedulers.applySchedulers()).a(new ApiObserver<List<BannerActivityResponse>>(disposables) {
            @Override
            public void onSuccess(List<BannerActivityResponse> result) {
                if (result != null) {
                    PreferenceHelperImpl.getPreferenceHelperImpl().setHomeBanner(result);
                }
            }

            @Override
            public void onError(ApiError apiError) {
            }
        });
    }

    @SuppressLint("AutoDispose")
    public void loadStyles() {
        apiService.getStyles().c(RxSchedulers.applySchedulers()).a(new ApiObserver<List<StyleModelResponse>>(disposables) {
            @Override
            public void onSuccess(List<StyleModelResponse> result) {
                LogUtils.log(TAG, "getStyles----onSuccess--->");
                if (result != null) {
                    PreferenceHelperImpl.getPreferenceHelperImpl().setStyles(result);
                }
            }

            @Override
            public void onError(ApiError apiError) {
            }
        });
    }

    /**
     * Works even when onCreate returned early and disposables was never created; removing both
     * runnables drops any jump still queued on the shared handler.
     */
    public void cancelTasks() {
        if (disposables != null) {
            disposables.cancelAll();
        }
        HandlerUtils.getInstance().removeCallbacks(loginDelayRunnable);
        HandlerUtils.getInstance().removeCallbacks(jumpRunnable);
    }
}
