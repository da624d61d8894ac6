package com.belriria.animix.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Where the app keeps its files, all in its own external files directory (so the FileProvider
 * paths of res/xml/apk_file_path.xml cover them): photos in Pictures, downloads in Download,
 * recordings in "record" ({id}.pcm / {id}.wav), camera videos in "video" ({name}.mp4); temporary
 * images in the cache directory. Deletes hand on to utilcode's FileUtils.
 */
public class FileUtils {
    private static final AtomicInteger sequence = new AtomicInteger();

    /**
     * The directory of that type in the app's external files directory (files/{type}), made if
     * missing; in its internal files directory when there is no external storage.
     */
    static File getAppDir(Context context, String type) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, type);
        dir.mkdirs();
        return dir;
    }

    /**
     * A name no earlier call gave, e.g. "IMG_1700000000000_1.jpg".
     */
    private static String newImageName() {
        return "IMG_" + System.currentTimeMillis() + "_" + sequence.incrementAndGet() + ".jpg";
    }

    /**
     * The photo named {name}.jpg in the photo directory; the same name gives the same file.
     */
    public static File createPhotoFile(Context context, String name) {
        return new File(getAppDir(context, Environment.DIRECTORY_PICTURES), name + ".jpg");
    }

    /**
     * A new image file in the photo directory, e.g. for the camera or a scaled copy.
     */
    public static File createImageFile(Context context) {
        return new File(getAppDir(context, Environment.DIRECTORY_PICTURES), newImageName());
    }

    /**
     * A new image file in the cache directory.
     */
    public static File createTempImageFile(Context context) {
        return new File(context.getCacheDir(), newImageName());
    }

    public static String getDownloadDir(Context context) {
        return getAppDir(context, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    public static String getRecordDirPath(Context context) {
        return getAppDir(context, "record").getAbsolutePath();
    }

    public static String getRecordAudioPath(Context context) {
        return getRecordDirPath(context);
    }

    public static String getPcmFilePath(Context context, String recordId) {
        return new File(getRecordDirPath(context), recordId + ".pcm").getAbsolutePath();
    }

    public static String getWavFilePath(Context context, String recordId) {
        return new File(getRecordDirPath(context), recordId + ".wav").getAbsolutePath();
    }

    public static String getVideoDir(Context context) {
        return getAppDir(context, "video").getAbsolutePath();
    }

    public static String getVideoPath(Context context, String name) {
        return new File(getVideoDir(context), name + ".mp4").getAbsolutePath();
    }

    public static String buildVideoPath(Context context, String name) {
        return getVideoPath(context, name);
    }

    /**
     * True for a path of an existing file on this device; false for a URL, null or "".
     */
    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isLocalFile(String path) {
        return isFileExists(path);
    }

    public static boolean fileExists(String path) {
        return isFileExists(path);
    }

    public static boolean exists(String path) {
        return isFileExists(path);
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static void delete(File file) {
        com.blankj.utilcode.util.FileUtils.delete(file);
    }

    /**
     * Deletes what is in the directory and keeps the directory.
     */
    public static void clearDirectory(File dir) {
        com.blankj.utilcode.util.FileUtils.deleteAllInDir(dir);
    }
}
