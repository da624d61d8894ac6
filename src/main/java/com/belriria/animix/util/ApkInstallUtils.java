/*
 * Reads this app's own package info to report its version name and version code, which fall back
 * to "" and 0 when the lookup fails. It also hands a downloaded APK file to the system installer
 * through the app's FileProvider.
 */
package com.belriria.animix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The installed version, and handing a downloaded update to the system installer.
 */
public class ApkInstallUtils {

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Any exception, including the package not being found, turns into null, so the two getters
     * return their fallbacks instead of throwing.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Opens the installer on the APK through the app's FileProvider
     * (authority getPackageName() + ".fileprovider", paths in res/xml/apk_file_path.xml).
     */
    public static void installApk(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri; NEW_TASK lets a non-activity
        // context start the installer.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
