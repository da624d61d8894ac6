package picker;

import android.content.Context;

import java.io.File;

/**
 * Loads the device's photos like LoadAllPhotosTask, but lists only those whose file still exists
 * and is not empty (the media store can keep rows of deleted files).
 */
public class ForceVerifyTask extends LoadAllPhotosTask {

    public ForceVerifyTask(Context context, FolderLoadCallback callback) {
        super(context, callback);
    }

    @Override
    protected boolean accept(String path) {
        if (!super.accept(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.length() > 0;
    }
}
