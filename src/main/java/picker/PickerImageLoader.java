package picker;

import android.widget.ImageView;

/**
 * Loads a local photo into the picker's thumbnails; set through PickerConfigBuilder.setImageLoader.
 */
public interface PickerImageLoader {
    void loadImage(ImageView imageView, String imagePath);
}
