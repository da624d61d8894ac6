package picker;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the device's photos, shown as one entry of the folder pop-up.
 */
public class PhotoFolder {

    private final String folderName;
    private final List<PhotoItem> photoItems = new ArrayList<>();

    public PhotoFolder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<PhotoItem> getPhotoItems() {
        return photoItems;
    }
}
