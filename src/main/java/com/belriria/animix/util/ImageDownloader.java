package com.belriria.animix.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.belriria.animix.constants.Url;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.DownloadCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves an image from the server to the phone: it is downloaded into the app's Pictures
 * directory as IMG_{md5 of the url}.{extension of the url, else jpg} (so the screens can share
 * that file through the FileProvider) and added to the gallery (Pictures). The callback gets the
 * downloaded file on the main thread.
 */
public class ImageDownloader {
    private static final String TAG = "ImageDownloader";
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final OkHttpClient client = new OkHttpClient();

    public static void downloadImage(Context context, final String url, final DownloadCallback callback) {
        final Context appContext = context.getApplicationContext();
        final File file = new File(FileUtils.getAppDir(appContext, Environment.DIRECTORY_PICTURES), getFileName("IMG_", url, "jpg"));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = download(url, file)
                        && saveToGallery(appContext, file, Environment.DIRECTORY_PICTURES, "image/jpeg");
                deliver(callback, file, success);
            }
        });
    }

    /**
     * prefix + the url's md5 + the extension of the url's path (defaultExtension when it has
     * none), e.g. "IMG_0cc175b9c0f1b6a831c399e269772661.png".
     */
    static String getFileName(String prefix, String url, String defaultExtension) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (TextUtils.isEmpty(extension)) {
            extension = defaultExtension;
        }
        return prefix + EncryptUtils.encryptMD5ToString(url).toLowerCase(Locale.US) + "." + extension.toLowerCase(Locale.US);
    }

    /**
     * Fetches url into file (through a .part file, so a failed download leaves no half file).
     */
    static boolean download(String url, File file) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        File part = new File(file.getPath() + ".part");
        Request request = new Request.Builder().url(url).header("Referer", Url.getReferer()).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                LogUtils.d(TAG, "download failed: " + response.code() + " " + url);
                return false;
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                copy(in, out);
            }
            return part.renameTo(file) || (file.delete() && part.renameTo(file));
        } catch (Exception e) {
            LogUtils.d(TAG, "download failed: " + e.getMessage());
            part.delete();
            return false;
        }
    }

    /**
     * Adds a copy of file to the shared collection named by directory (Pictures, Movies): through
     * the media store from Android 10, else into the public directory, then scanned.
     */
    static boolean saveToGallery(Context context, File file, String directory, String defaultMimeType) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = defaultMimeType;
        }
        // A GIF "video" is a picture: the media store keeps it only among the pictures.
        if (!mimeType.startsWith("video/")) {
            directory = Environment.DIRECTORY_PICTURES;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean video = Environment.DIRECTORY_MOVIES.equals(directory);
                Uri collection = video ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        : MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, directory);
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(collection, values);
                if (uri == null) {
                    return false;
                }
                try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                    if (out == null) {
                        resolver.delete(uri, null, null);
                        return false;
                    }
                    copy(in, out);
                } catch (Exception e) {
                    resolver.delete(uri, null, null);
                    throw e;
                }
                values.clear();
                values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(directory);
                dir.mkdirs();
                File target = new File(dir, file.getName());
                try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, new String[]{mimeType}, null);
            }
            return true;
        } catch (Exception e) {
            LogUtils.d(TAG, "save to gallery failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Screens implement either the download or the save pair of the callback, so both are called.
     */
    static void deliver(final DownloadCallback callback, final File file, final boolean success) {
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onDownloadSuccess(file);
                    callback.onSaveSuccess(file);
                } else {
                    callback.onDownloadFailed(file);
                    callback.onSaveFailed(file);
                }
            }
        });
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
    }
}
