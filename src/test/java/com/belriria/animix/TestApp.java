package com.belriria.animix;

import android.content.ComponentName;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.UtilsFileProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import com.belriria.animix.manager.AccountManager;

import app.config.SpareTaskManager;
import org.robolectric.Robolectric;
import standin.backend.BackendServer;

/**
 * The app as the job tests run it: before App starts, the backend stand-in runs (one per JVM, its
 * state reset for each test) and what the app's singletons keep from the previous test is cleared,
 * since Robolectric keeps static state between tests while it gives each test a new application.
 */
public class TestApp extends App {

    private static BackendServer backend;

    public static BackendServer backend() {
        return backend;
    }

    @Override
    public void onCreate() {
        try {
            if (backend == null) {
                backend = BackendServer.start(0);
                System.setProperty("animix.host", backend.baseUrl());
            }
            backend.reset();
            // The singletons that cached the preferences keep them: their contents are cleared.
            clearPreferences("com.belriria.animix.model.prefs.PreferenceHelperImpl", "sPreferenceHelperImpl");
            clearPreferences("com.belriria.animix.model.prefs.UserSpareModelPreferenceImpl", "sPreferenceHelperImpl");
            staticField("org.greenrobot.eventbus.EventBus", "defaultInstance").set(null, null);
            ((Map<?, ?>) staticField("androidx.core.content.FileProvider", "sCache").get(null)).clear();
            // The last taps outlive the test while the clock starts over: they are forgotten.
            staticField("com.belriria.animix.util.ClickUtil", "lastClickTime").setLong(null, -1);
            staticField("com.belriria.animix.util.ClickUtil", "lastDoubleClickTime").setLong(null, -1);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The host starts the manifest's providers before the application; Robolectric does not.
        // utilcodex's provider starts Utils, whose activity list ClickUtil.isTopActivity reads.
        try {
            Robolectric.buildContentProvider(UtilsFileProvider.class).create(getPackageManager()
                    .getProviderInfo(new ComponentName(this, UtilsFileProvider.class), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        SpareTaskManager.getInstance().reset();
        AccountManager.getInstance().onLoginFinished();
    }

    private static Field staticField(String type, String name) throws ReflectiveOperationException {
        Field field = Class.forName(type).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static void clearPreferences(String type, String instanceField) throws ReflectiveOperationException {
        Object instance = staticField(type, instanceField).get(null);
        if (instance != null) {
            Field preferences = Class.forName(type).getDeclaredField("mPreferences");
            preferences.setAccessible(true);
            ((SharedPreferences) preferences.get(instance)).edit().clear().commit();
        }
    }
}
