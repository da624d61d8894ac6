package com.belriria.animix;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * The app as the job tests run it: before App starts, the backend stand-in runs (one per JVM, its
 * state reset for each test) and the app's singletons from the previous test are dropped, since
 * Robolectric keeps static state between tests while it gives each test a new application.
 */
public class TestApp extends App {

    private static BackendServer backend;

    private static final String[] SINGLETONS = {
            "com.belriria.animix.model.prefs.PreferenceHelperImpl",
            "com.belriria.animix.model.prefs.UserSpareModelPreferenceImpl",
            "com.belriria.animix.manager.AccountManager",
            "app.config.SpareTaskManager",
            "app.config.SelectedWorksManager",
            "com.umeng.message.PushAgent",
            "org.greenrobot.eventbus.EventBus",
            "androidx.core.content.FileProvider",
    };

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
            for (String name : SINGLETONS) {
                dropStatics(Class.forName(name));
            }
            com.bumptech.glide.Glide.tearDown();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /** Empties the class's static caches and drops its other static references (its instance). */
    private static void dropStatics(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || field.getType().isPrimitive()
                    || field.getType() == String.class) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (!Modifier.isFinal(modifiers)) {
                field.set(null, null);
            }
        }
    }
}
