package picker;

import android.content.Context;

/**
 * Loads the device's photos folder by folder, without the folder of all photos.
 */
public class LoadFolderPhotosTask extends LoadAllPhotosTask {

    public LoadFolderPhotosTask(Context context, FolderLoadCallback callback) {
        super(context, callback);
    }

    @Override
    protected boolean withAllPhotosFolder() {
        return false;
    }
}
