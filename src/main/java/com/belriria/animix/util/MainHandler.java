/*
 * getInstance creates the handler on first use; anything posted through it runs on the main
 * thread, and remove drops the pending posts of a runnable.
 */
package com.belriria.animix.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the whole app.
 */
public class MainHandler extends Handler {
    /**
     * volatile, so the unlocked check sees a fully built handler.
     */
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }

    public void remove(Runnable runnable) {
        removeCallbacks(runnable);
    }
}
