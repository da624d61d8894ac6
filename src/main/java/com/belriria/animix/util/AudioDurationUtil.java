package com.belriria.animix.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * The length of a local audio file.
 */
public class AudioDurationUtil {

    /**
     * The duration in milliseconds, or 0 when the file cannot be read.
     */
    public static long getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(duration) ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignore) {
            }
        }
    }
}
