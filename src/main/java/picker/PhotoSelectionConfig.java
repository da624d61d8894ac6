package picker;

import java.util.ArrayList;

/**
 * The picker's settings, written by PickerConfigBuilder before a picker screen starts.
 * The two flags choose the load task of the screen.
 */
public class PhotoSelectionConfig {

    private static volatile PhotoSelectionConfig instance;

    private boolean cropEnabled;
    private boolean previewEnabled;
    private int maxCount = 1;
    private ArrayList<PhotoItem> preselectedItems;
    private PickerImageLoader imageLoader;

    private PhotoSelectionConfig() {
    }

    public static PhotoSelectionConfig getInstance() {
        if (instance == null) {
            synchronized (PhotoSelectionConfig.class) {
                if (instance == null) {
                    instance = new PhotoSelectionConfig();
                }
            }
        }
        return instance;
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    public boolean isPreviewEnabled() {
        return previewEnabled;
    }

    void setPreviewEnabled(boolean previewEnabled) {
        this.previewEnabled = previewEnabled;
    }

    public int getMaxCount() {
        return maxCount;
    }

    void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 0 picks a single photo (max count 1), which replaces the one picked before; 1 picks several.
     */
    public int getSelectionMode() {
        return maxCount == 1 ? 0 : 1;
    }

    public ArrayList<PhotoItem> getPreselectedItems() {
        return preselectedItems;
    }

    public PickerImageLoader getImageLoader() {
        return imageLoader;
    }

    void setImageLoader(PickerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
