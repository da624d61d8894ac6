package com.belriria.animix.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callback.DownloadCallback;

/**
 * Downloads a video into the app's Movies directory as VID_{md5 of the url}.{extension, else mp4}
 * (shareable through the FileProvider); with saveToAlbum it is also added to the gallery
 * (Movies). The callback gets the downloaded file on the main thread.
 */
public class VideoDownloader {
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static void downloadVideo(Context context, final String url, final boolean saveToAlbum, final DownloadCallback callback) {
        final Context appContext = context.getApplicationContext();
        final File file = new File(FileUtils.getAppDir(appContext, Environment.DIRECTORY_MOVIES), ImageDownloader.getFileName("VID_", url, "mp4"));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = ImageDownloader.download(url, file)
                        && (!saveToAlbum || ImageDownloader.saveToGallery(appContext, file, Environment.DIRECTORY_MOVIES, "video/mp4"));
                ImageDownloader.deliver(callback, file, success);
            }
        });
    }
}
