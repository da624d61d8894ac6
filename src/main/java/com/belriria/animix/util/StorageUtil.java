/*
 * Forwards to FileUtils: createImageFile as it is, and both exists and fileExists to isFileExists.
 */
package com.belriria.animix.util;

import android.content.Context;

import java.io.File;

/**
 * The same files as FileUtils.
 */
public class StorageUtil {

    public static File createImageFile(Context context) {
        return FileUtils.createImageFile(context);
    }

    public static boolean exists(String path) {
        return FileUtils.isFileExists(path);
    }

    public static boolean fileExists(String path) {
        return FileUtils.isFileExists(path);
    }
}
