/*
 * A TextureView clipped to an 8dp rounded rectangle that follows its current size;
 * CommonRoundVideoPlayer uses it when rounded corners are enabled. Each of its three constructors
 * installs the same outline, so code-built and XML-inflated views clip alike.
 */
package com.belriria.animix.widget.video;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.belriria.animix.util.DensityUtils;

/**
 * 带圆角效果的TextureView扩展类
 * 核心功能：使用Outline技术实现全局圆角裁剪，支持背景和视频内容的统一圆角
 */
public class RoundedTextureView extends TextureView {
    public RoundedTextureView(Context context) {
        super(context);
        initOutline();
    }

    /**
     * 初始化视图的Outline属性，实现圆角裁剪
     * 核心逻辑：通过ViewOutlineProvider定义视图轮廓，并启用自动裁剪到轮廓边界
     */
    private void initOutline() {
        // 关键：裁剪视图Outline（圆角生效核心）
        setOutlineProvider(new ViewOutlineProvider() {
            /**
             * 定义视图轮廓的回调方法
             * 作用：设置带圆角的矩形轮廓，宽高与View实际宽高一致，圆角半径为8dp
             */
            @Override
            public void getOutline(View view, Outline outline) {
                // 将8dp转换为像素值（适配不同屏幕密度）
                float radius = DensityUtils.dp2px(getContext(), 8f); // 圆角半径
                // 设置圆角矩形轮廓：左上右下坐标 + 圆角半径
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // 强制将视图内容（包括视频画面和背景）裁剪到Outline指定的轮廓内
        setClipToOutline(true);// 强制裁剪到Outline（必须开启）
    }


    /**
     * Used when inflated from XML; it installs the same outline as the code-only constructor.
     */
    public RoundedTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initOutline();
    }

    public RoundedTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOutline();
    }
}
