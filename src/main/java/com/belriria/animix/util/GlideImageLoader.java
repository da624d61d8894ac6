package com.belriria.animix.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import picker.PickerImageLoader;

/**
 * The photo picker's thumbnails, loaded from the local path with Glide.
 */
public class GlideImageLoader implements PickerImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .centerCrop()
                .into(imageView);
    }
}
