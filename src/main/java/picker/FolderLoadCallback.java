package picker;

import java.util.List;

/**
 * Receives the photo folders of a load task, on the main thread.
 */
public interface FolderLoadCallback {
    void onFoldersLoaded(List<PhotoFolder> folders);
}
