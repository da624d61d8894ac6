package com.belriria.animix;

import android.app.Application;
import android.content.Context;

import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.AnalyticsInitializer;

import app.config.OaidManager;

/**
 * The application: holds the application context for the static getters that the code calls.
 * At start it fetches the OAID that SplashActivity waits for and, once consent is stored, starts
 * analytics and push (on the first launch SplashActivity starts them when consent is given).
 */
public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        OaidManager.getInstance().fetchOaid(this);
        if (PreferenceHelperImpl.getPreferenceHelperImpl().isShowPrivacy()) {
            AnalyticsInitializer.initAnalytics(this);
        }
    }

    public static App getApp() {
        return app;
    }

    public static Context getContext() {
        return app.getApplicationContext();
    }

    public static Context getAppContext() {
        return app.getApplicationContext();
    }
}
