/*
 * A fluent front for the package-private setters of PhotoSelectionConfig. Each method writes
 * straight into the shared config singleton and returns the builder for chaining. Nothing is
 * buffered, so each value takes effect at once and lasts until it is overwritten.
 */
package picker;

/**
 * Sets up PhotoSelectionConfig before a picker screen starts.
 */
public class PickerConfigBuilder {

    private static volatile PickerConfigBuilder instance;

    private PickerConfigBuilder() {
    }

    public static PickerConfigBuilder getInstance() {
        if (instance == null) {
            synchronized (PickerConfigBuilder.class) {
                if (instance == null) {
                    instance = new PickerConfigBuilder();
                }
            }
        }
        return instance;
    }

    public PickerConfigBuilder setCropEnabled(boolean cropEnabled) {
        PhotoSelectionConfig.getInstance().setCropEnabled(cropEnabled);
        return this;
    }

    public PickerConfigBuilder setPreviewEnabled(boolean previewEnabled) {
        PhotoSelectionConfig.getInstance().setPreviewEnabled(previewEnabled);
        return this;
    }

    /**
     * A max count of 1 makes PhotoSelectionConfig report single-photo mode; any other value gives
     * multiple mode.
     */
    public PickerConfigBuilder setMaxCount(int maxCount) {
        PhotoSelectionConfig.getInstance().setMaxCount(maxCount);
        return this;
    }

    public PickerConfigBuilder setImageLoader(PickerImageLoader imageLoader) {
        PhotoSelectionConfig.getInstance().setImageLoader(imageLoader);
        return this;
    }
}
