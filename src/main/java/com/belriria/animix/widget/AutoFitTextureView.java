/*
 * Measures a TextureView to a width-to-height ratio set through setAspectRatio. It grows one side
 * so the result covers the whole size the parent offers, rather than fitting inside it.
 */
package com.belriria.animix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 宽高比固定的 TextureView
 */

public class AutoFitTextureView extends TextureView {

    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the ratio and requests a new layout. A zero in either value makes onMeasure use the
     * offered size unchanged.
     */
    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // This comparison picks the covering size, which may exceed the offered bounds.
            // Example: ratio 4:3 in 1080x1920 gives 2560, which is not below 1080, so the size
            // becomes 2560x1920.
            if (width > height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }


}
