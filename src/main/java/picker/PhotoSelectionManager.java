package picker;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos picked so far, shared by the picker screens. A photo is known by its path.
 */
public class PhotoSelectionManager {

    private static volatile PhotoSelectionManager instance;

    private final List<PhotoItem> selectedItems = new ArrayList<>();
    private int maxCount = 1;

    private PhotoSelectionManager() {
    }

    public static PhotoSelectionManager getInstance() {
        if (instance == null) {
            synchronized (PhotoSelectionManager.class) {
                if (instance == null) {
                    instance = new PhotoSelectionManager();
                }
            }
        }
        return instance;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The live list: clearing it clears the selection.
     */
    public List<PhotoItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Selects the photo, or unselects it when it is already selected. Returns false, and changes
     * nothing, when the photo is new and the max count is reached.
     */
    public boolean addItem(PhotoItem item) {
        int index = indexOf(item);
        if (index >= 0) {
            selectedItems.remove(index);
            return true;
        }
        if (selectedItems.size() >= maxCount) {
            return false;
        }
        selectedItems.add(item);
        return true;
    }

    /**
     * Selects each photo that is not selected yet.
     */
    public void addItems(List<PhotoItem> items) {
        for (PhotoItem item : items) {
            if (indexOf(item) < 0) {
                selectedItems.add(item);
            }
        }
    }

    public void removeItem(PhotoItem item) {
        int index = indexOf(item);
        if (index >= 0) {
            selectedItems.remove(index);
        }
    }

    public boolean isSelected(PhotoItem item) {
        return indexOf(item) >= 0;
    }

    public void clear() {
        selectedItems.clear();
    }

    private int indexOf(PhotoItem item) {
        for (int i = 0; i < selectedItems.size(); i++) {
            if (TextUtils.equals(selectedItems.get(i).getPath(), item.getPath())) {
                return i;
            }
        }
        return -1;
    }
}
