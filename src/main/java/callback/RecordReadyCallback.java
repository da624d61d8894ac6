package callback;

/**
 * The audio recorder is open and recording; called once.
 */
public interface RecordReadyCallback {

    void onReady();
}
