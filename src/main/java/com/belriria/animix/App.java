package com.belriria.animix;

import android.app.Application;
import android.content.Context;

/**
 * The application: holds the application context for the static getters that the code calls.
 */
public class App extends Application {

    private static App app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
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
