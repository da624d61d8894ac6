package com.belriria.animix.util;

import android.net.Uri;

import com.blankj.utilcode.util.FileUtils;

public class UrlUtils {

    /**
     * The last path segment of a URL, without its query, e.g. "app.apk".
     */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    public static void deleteFile(String path) {
        FileUtils.delete(path);
    }
}
