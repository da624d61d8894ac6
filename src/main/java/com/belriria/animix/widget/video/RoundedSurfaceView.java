/*
 * A SurfaceView clipped to a 16dp rounded rectangle matching its current size, set up the same way
 * by each of its three constructors.
 */
package com.belriria.animix.widget.video;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.belriria.animix.util.DensityUtils;

/**
 * 圆角SurfaceView
 */
public class RoundedSurfaceView extends SurfaceView {
    public RoundedSurfaceView(Context context) {
        super(context);
        initOutline();
    }

    private void initOutline() {
        // 关键：裁剪视图Outline（圆角生效核心）
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Recomputed each time the outline is requested, so the shape follows size
                // changes.
                float radius = DensityUtils.dp2px(getContext(), 16f); // 圆角半径

                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape shadows and not the content.
        setClipToOutline(true);// 强制裁剪到Outline（必须开启）
    }

    public RoundedSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOutline();
    }

    public RoundedSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOutline();
    }
}
