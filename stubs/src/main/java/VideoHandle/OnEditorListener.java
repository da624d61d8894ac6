// Stand-in for EpMedia's OnEditorListener (package VideoHandle), which no registry here serves:
// hears how an EpEditor job goes.
package VideoHandle;

public interface OnEditorListener {

    void onSuccess();

    void onFailure();

    /**
     * @param progress 0 to 1
     */
    void onProgress(float progress);
}
