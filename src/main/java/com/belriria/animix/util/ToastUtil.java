package com.belriria.animix.util;

import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.belriria.animix.App;

/**
 * Short toasts on the application context, so they outlive the screen that shows them. Calls from
 * other threads are posted to the main thread. Empty messages are not shown.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        show(msg, false);
    }

    public static void show(String msg) {
        show(msg, false);
    }

    public static void showLoginSuccessToast(String msg) {
        show(msg, true);
    }

    private static void show(final String msg, final boolean center) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(msg, center).show();
        } else {
            MainHandler.getInstance().post(() -> makeToast(msg, center).show());
        }
    }

    private static Toast makeToast(String msg, boolean center) {
        Toast toast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }
}
