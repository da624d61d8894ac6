package com.belriria.animix.util;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * The media permissions for the running SDK level: from Android 13 (API 33) the per-type
 * READ_MEDIA_IMAGES / READ_MEDIA_VIDEO, on Android 10-12 READ_EXTERNAL_STORAGE, before that
 * READ and WRITE_EXTERNAL_STORAGE.
 */
public class PermissionHelper {

    /**
     * Images and videos: what saving works and reading photos and videos need.
     */
    public static String[] getVideoPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return getLegacyStoragePermissions();
    }

    /**
     * Images only.
     */
    public static String[] getImagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return getLegacyStoragePermissions();
    }

    /**
     * What picking photos from the device needs.
     */
    public static String[] getStoragePermissions() {
        return getImagePermissions();
    }

    /**
     * From Android 10 saves go through the media store, which needs no write permission.
     */
    private static String[] getLegacyStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static boolean isVideoAndImageGranted() {
        return PermissionUtils.isGranted(getVideoPermissions());
    }

    public static boolean isImageGranted() {
        return PermissionUtils.isGranted(getImagePermissions());
    }

    public static boolean isImageAndCameraGranted() {
        return isImageGranted() && PermissionUtils.isGranted(Manifest.permission.CAMERA);
    }

    /**
     * Storage, camera and microphone: everything recording a video needs.
     */
    public static boolean isAllMediaGranted() {
        return isVideoAndImageGranted()
                && PermissionUtils.isGranted(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(getStoragePermissions());
    }

    public static boolean isGranted() {
        return hasStoragePermission();
    }

    public static boolean hasAllPermissions() {
        return hasStoragePermission();
    }
}
