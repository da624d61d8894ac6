package com.belriria.animix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.model.bean.GoogleAuthModel;
import com.belriria.animix.model.bean.LoginOauthInfo;

import java.util.List;

/**
 * Google sign-in as a plain stand-in: this build has no Google Sign-In SDK and no client key, so a
 * started sign-in answers at once, cancelled and without a token, and the screens show it as a
 * failed sign-in. An answer that carries an ID token (extra "id_token") is taken as signed in.
 */
public class GoogleAuthUtil {
    private static final String TAG = "GoogleAuthUtil";
    private static final String GOOGLE_PLAY_SERVICES = "com.google.android.gms";
    private static final String EXTRA_ID_TOKEN = "id_token";

    private static class SingletonHolder {
        private static final GoogleAuthUtil instance = new GoogleAuthUtil();
    }

    public static GoogleAuthUtil getInstance() {
        return SingletonHolder.instance;
    }

    private GoogleAuthUtil() {
    }

    /**
     * The first binding whose status is ENABLED, or null.
     */
    public LoginOauthInfo findEnabledOauthInfo(List<LoginOauthInfo> oauthInfos) {
        if (oauthInfos == null) {
            return null;
        }
        for (LoginOauthInfo info : oauthInfos) {
            if (info != null && TextUtils.equals(info.getStatus(), CommonConstant.ENABLED_STATUS)) {
                return info;
            }
        }
        return null;
    }

    public boolean isGooglePlayAvailable(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(GOOGLE_PLAY_SERVICES, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Lets the user choose between e-mail and Google sign-in.
     */
    public void showLoginDialog(Activity activity, final OnGoogleLoginDialogListener listener) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{"Email", "Google"}, (dialog, which) -> {
                    dialog.dismiss();
                    if (which == 0) {
                        listener.onEmailLoginDialogClick();
                    } else {
                        listener.onGoogleLoginDialogClick();
                    }
                })
                .show();
    }

    /**
     * No account is ever signed in here, so there is nothing to clear.
     */
    public void signOutGoogle(Activity activity) {
        LogUtils.d(TAG, "signOutGoogle");
    }

    /**
     * Starts a fresh sign-in; the answer comes back to onActivityResult with requestCode.
     */
    public void signOutAndStartSignIn(Activity activity, int requestCode) {
        signOutGoogle(activity);
        try {
            activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                    .send(Activity.RESULT_CANCELED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ID token of a successful sign-in, or null.
     */
    public GoogleAuthModel parseSignInResult(Intent data) {
        if (data == null) {
            return null;
        }
        String idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        if (TextUtils.isEmpty(idToken)) {
            return null;
        }
        GoogleAuthModel model = new GoogleAuthModel();
        model.setIdToken(idToken);
        return model;
    }

    public interface OnGoogleLoginDialogListener {
        void onEmailLoginDialogClick();

        void onGoogleLoginDialogClick();
    }
}
