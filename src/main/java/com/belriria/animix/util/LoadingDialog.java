/*
 * Shows and hides a VerifyCustomProgressDialog created for the given activity, with the text
 * passed to show as its message.
 */
package com.belriria.animix.util;

import android.app.Activity;

import com.example.verificationcodejavademo.widget.VerifyCustomProgressDialog;

/**
 * The screens' loading spinner, one per activity.
 */
public class LoadingDialog {
    /**
     * Created once in the constructor; show and dismiss reuse the same dialog.
     */
    private final VerifyCustomProgressDialog progressDialog;

    public LoadingDialog(Activity activity) {
        progressDialog = new VerifyCustomProgressDialog(activity);
    }

    public void show(String text) {
        progressDialog.showProgress(text);
    }

    public void dismiss() {
        progressDialog.dismissProgress();
    }
}
