package callback;

/**
 * The camera's recording session is configured and the recorder has started.
 */
public interface RecordStartCallback {

    void onRecordStart();
}
