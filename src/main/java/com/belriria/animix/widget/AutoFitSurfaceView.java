/*
 * Measures a SurfaceView so it keeps a width-to-height ratio set through setAspectRatio. It
 * shrinks one side so the result fits inside the size the parent offers. With no ratio set, it
 * takes the offered size unchanged.
 */
package com.belriria.animix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

/**
 * 宽高比固定的 SurfaceView
 */

public class AutoFitSurfaceView extends SurfaceView {

    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitSurfaceView(Context context) {
        this(context, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the ratio and requests a new layout so onMeasure runs again. A zero in either value
     * turns the ratio off.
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
        Log.d("AutoFitSurfaceView", "onMeasure width:" + width + ", height:" + height);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Picks the limiting side using integer division. Example: ratio 4:3 in 1080x1920
            // gives 1920*4/3 = 2560, which exceeds 1080, so the size becomes 1080 by 1080*3/4 =
            // 810.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

}
