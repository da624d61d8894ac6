/*
 * Shows and hides a single translucent dialog with a fixed progress layout for the given context.
 * The dialog is built lazily on the first showProgress and reused afterwards, so cancel settings
 * and the listener are reapplied on each show.
 */
package com.example.verificationcodejavademo.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.example.verificationcodejavademo.R;

/**
 * Verification progress dialog
 */
public class VerifyCustomProgressDialog {
    private Context context;
    private Dialog mProgressDialog;
    private ProgressDialog mSProgressDialog;

    public VerifyCustomProgressDialog(Context context) {
        this.context = context;
    }

    /**
     * Dismiss the progress dialog
     */
    public void dismissProgress() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Show progress bar
     *
     * @param content Prompt text
     */
    public void showProgress(String content) {
        // content only picks cancelability: empty or null text makes the dialog cancelable, and
        // the string is not shown.
        boolean isEmpty = TextUtils.isEmpty(content);
        showProgress(content,isEmpty, null);
    }

    /**
     * Show progress bar
     *
     * @param content Prompt text
     */
    public void showProgress(String content, boolean isCancelable) {
        showProgress(content,isCancelable, null);
    }

    /**
     * Show progress bar
     *
     * @param content Prompt text
     * @param listener Listen for closing events
     */
    public void showProgress(String content, boolean isCancelable,DialogInterface.OnCancelListener listener) {
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(context,R.style.VerifyTranslucentDialog);
            mProgressDialog.setContentView(R.layout.layout_dialog_progress_code);
        }
        // A dialog that is already visible returns here, keeping its earlier cancel settings and
        // listener.
        if(mProgressDialog.isShowing())  return;
        mProgressDialog.setCancelable(isCancelable);
        mProgressDialog.setCanceledOnTouchOutside(false);
        // A null listener clears any listener set by an earlier call.
        mProgressDialog.setOnCancelListener(listener);
        if (context != null) {
            mProgressDialog.show();
        }
    }
}
