package com.belriria.animix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Builds the app's dialogs around a view that the caller inflates from its own layout, and shows
 * and dismisses them. The window background is transparent, so the layout's own background is what
 * shows. The create* helpers only build a dialog; the show* helpers also show it while the activity
 * is alive. In the three-flag helpers the flags are: cancelable (back key), canceled on a touch
 * outside, and full width.
 */
public class DialogUtils {

    public static AlertDialog createCenterDialog(Context context, View view, boolean cancelable,
                                                 boolean canceledOnTouchOutside, boolean fullWidth) {
        return buildDialog(context, view, cancelable, canceledOnTouchOutside, fullWidth, Gravity.CENTER);
    }

    public static AlertDialog createDialog(Context context, View view, boolean cancelable,
                                           boolean canceledOnTouchOutside, boolean fullWidth) {
        return createCenterDialog(context, view, cancelable, canceledOnTouchOutside, fullWidth);
    }

    public static AlertDialog createCustomDialog(Context context, View view, boolean cancelable,
                                                 boolean canceledOnTouchOutside, boolean fullWidth) {
        return createCenterDialog(context, view, cancelable, canceledOnTouchOutside, fullWidth);
    }

    /**
     * A centred full-width dialog that only its own buttons close, as the settings prompts are.
     */
    public static AlertDialog createCustomDialog(Context context, View view) {
        return createCenterDialog(context, view, false, false, true);
    }

    /**
     * A centred dialog that only its own buttons close; shown at once while the activity is alive.
     */
    public static AlertDialog showCenterDialog(Context context, View view) {
        AlertDialog dialog = createCenterDialog(context, view, false, false, false);
        showDialogIfActive(context, dialog);
        return dialog;
    }

    /**
     * A full-width sheet at the bottom of the screen; not shown yet.
     */
    public static AlertDialog createDialog(Context context, View view, boolean cancelable,
                                           boolean canceledOnTouchOutside) {
        AlertDialog dialog = buildDialog(context, view, cancelable, canceledOnTouchOutside, true, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        return dialog;
    }

    /**
     * The bottom sheet of createDialog, shown at once while the activity is alive.
     */
    public static AlertDialog showBottomDialog(Context context, View view, boolean cancelable,
                                               boolean canceledOnTouchOutside) {
        AlertDialog dialog = createDialog(context, view, cancelable, canceledOnTouchOutside);
        showDialogIfActive(context, dialog);
        return dialog;
    }

    /**
     * Explains a permission while the system asks for it: a title and a message at the top of the
     * screen, shown at once. The caller dismisses it when the request ends.
     */
    public static AlertDialog createPermissionAlertDialog(Context context, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP);
        }
        showDialogIfActive(context, dialog);
        return dialog;
    }

    public static AlertDialog showPermissionTipDialog(Context context, String title, String message) {
        return createPermissionAlertDialog(context, title, message);
    }

    public static AlertDialog showPermissionTip(Context context, String title, String message) {
        return createPermissionAlertDialog(context, title, message);
    }

    /**
     * Shows the dialog unless it is null, already showing, or its activity is finishing or gone.
     */
    public static void showDialogIfActive(Context context, Dialog dialog) {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        dialog.show();
    }

    public static void showDialog(Context context, Dialog dialog) {
        showDialogIfActive(context, dialog);
    }

    public static void show(Context context, Dialog dialog) {
        showDialogIfActive(context, dialog);
    }

    /**
     * Dismisses the dialog if it is showing; null is ignored.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissAlertDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismiss(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isShowing(Dialog dialog) {
        return isDialogShowing(dialog);
    }

    private static AlertDialog buildDialog(Context context, View view, boolean cancelable,
                                           boolean canceledOnTouchOutside, boolean fullWidth, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            if (fullWidth) {
                dialog.create();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        return dialog;
    }
}
