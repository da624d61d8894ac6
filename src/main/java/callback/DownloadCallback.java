package callback;

import java.io.File;

/**
 * Outcome of ImageDownloader / VideoDownloader, on the main thread. Screens name the pair
 * either "download" or "save"; both are called, with the downloaded file.
 */
public interface DownloadCallback {

    default void onDownloadSuccess(File file) {
    }

    default void onDownloadFailed(File file) {
    }

    default void onSaveSuccess(File file) {
    }

    default void onSaveFailed(File file) {
    }
}
