/*
 * Shrinks ViewPager2 pages as they move away from the center, down to 90% size at one page width
 * off, while keeping every page fully opaque.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float scale = 0.9f;
        // Pages more than one page width away stay at the minimum scale and full alpha.
        if (position < -1 || position > 1) {
            page.setAlpha(1f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else if (position <= 1) {
            float scaleFactor = Math.max(scale, 1 - Math.abs(position));
            if (position < 0) {
                // Both branches shrink the page by a tenth per page width of offset, so a position
                // of -0.5 or 0.5 gives a scale of 0.95.
                page.setScaleX(1f + 0.1f * position);
                page.setScaleY(1f + 0.1f * position);
            } else {
                page.setScaleX(1f - position * 0.1f);
                page.setScaleY(1f - position * 0.1f);
            }
            float alphaFactor = (scaleFactor - scale) / (1f - scale);
            // Alpha factor has no weight, so pages stay fully opaque
            float alpha = 0f * alphaFactor + 1f;
            page.setAlpha(alpha);
        }
    }
}
