package download;

/**
 * Progress of the app update download: onStart, onProgress in percent, then onComplete with the
 * saved file's path or onError with a message.
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(int progress);

    void onComplete(String filePath);

    void onError(String msg);
}
