/*
 * Shrinks ViewPager2 pages as they move away from the centre. A page at offset p in [-1, 1] is
 * scaled to 1 - 0.1 * |p|, so p = 0.5 gives 0.95 and p = -1 gives 0.9, while pages further out
 * stay at 0.9. Alpha is 1 in both cases, because the fade term is multiplied by 0.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1.0f || position > 1.0f) {
            page.setAlpha(1f);
            page.setScaleX(0.9f);
            page.setScaleY(0.9f);
        } else if (position <= 1.0f) {
            float scaleOffset = Math.max(0.9f, 1.0f - Math.abs(position));
            if (position < 0.0F) {
                page.setScaleX(1.0f + 0.1f * position);
                page.setScaleY(1.0f + 0.1f * position);
            } else {
                page.setScaleX(1.0f - 0.1f * position);
                page.setScaleY(1.0f - 0.1f * position);
            }
            page.setAlpha((scaleOffset - 0.9f) / 0.100000024f * 0.0f + 1.0f);
        }
    }
}
