/*
 * A TextureView that measures itself to the video's aspect ratio within its parent's measure
 * specs, using the size given to setVideoSize. When the view is turned a quarter turn, it swaps
 * the width and height specs so that the rotated content fits.
 */
package com.belriria.animix.widget.video;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

/**
 * 视频播放专用的TextureView，负责视频画面渲染
 * 核心功能：根据视频原始尺寸自适应调整显示尺寸，保持宽高比不失真
 */
public class NiceTextureView extends TextureView {
    /**
     * Both stay 0 until setVideoSize is called, and while either is 0 the view measures like a
     * plain TextureView.
     */
    private int videoWidth;
    private int videoHeight;

    public NiceTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        // Requests a new layout so onMeasure picks up the new ratio.
        requestLayout();
    }


    /**
     * 保持视频的原始宽高比，不管视频全屏还是正常尺寸，防止比例失衡的问题
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float rotation = getRotation();
        // 旋转角度为90度或270度时，交换宽高的测量规格
        if (rotation == 90f || rotation == 270f) {
            // At 90 or 270 degrees the drawn width becomes the on-screen height, so the specs
            // trade places before the sizes are computed.
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }

        // 初始化测量尺寸
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);

        // 处理有效视频尺寸的情况
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);    // 宽度MeasureSpec模式
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);    // 宽度MeasureSpec大小

            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);    // 高度MeasureSpec模式
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);    // 高度MeasureSpec大小

            // 宽高都有确定值
            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // 计算宽高固定时的缩放比例
                width = widthSpecSize;
                height = heightSpecSize;
                // Compares the ratios by cross-multiplying to avoid division. Example: for an
                // exact 1080x1080 area and 1920x1080 video, 1920*1080 exceeds 1080*1080, so height
                // becomes 1080*1080/1920 = 607 after integer truncation.
                if (videoWidth * height < width * videoHeight) {    // 视频比画面窄，按高度缩放
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {    // 视频比画面宽，按宽度缩放
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {    // 宽度是精确值
                // 计算固定宽度时高度的缩放比例
                width = widthSpecSize;
                // Example: a 720 exact width with 1280x720 video gives a height of 720*720/1280 =
                // 405, which is then capped if an AT_MOST height is smaller.
                height = width * videoHeight / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // 高度超过限制，按高度计算实际宽度
                    width = heightSpecSize * videoWidth / videoHeight;
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {    // 高度是精确值
                // 计算固定高度时宽度的缩放比例
                height = heightSpecSize;
                // The same as the width case with the axes exchanged.
                width = height * videoWidth / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // 宽度超过限制，按宽度计算实际高度
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            } else {    // 宽高都不确定，按视频实际尺寸显示
                // neither the width nor the height are fixed, try to use actual video size
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    // 高度超过限制，按高度计算实际宽度
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    // too wide, fit to width
                    width = widthSpecSize;
                    height = width * videoHeight / videoWidth;
                }
            }
        }
        // else 若视频尺寸无效（<=0），使用默认尺寸

        setMeasuredDimension(width, height);    // 设置测量尺寸，确认View的最终宽高
    }

    @Override
    public void setRotation(float rotation) {
        // 避免重复设置相同旋转角度
        if (rotation != getRotation()) {
            // requestLayout reruns onMeasure so the spec swap for quarter turns is applied.
            super.setRotation(rotation);
            // 触发重新测量，让旋转后的尺寸生效
            requestLayout();
        }
    }
}
