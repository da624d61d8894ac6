/*
 * Shows an image with its two top corners rounded. draw renders the normal image view output into
 * an offscreen ARGB bitmap, cuts the corner regions out with a DST_OUT paint, and then draws the
 * bitmap onto the real canvas. The radius comes from the first RoundImageView attribute or from
 * setRound. A listener can be told whenever the window becomes visible.
 */
package com.belriria.animix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.belriria.animix.R;
import com.belriria.animix.util.DensityUtils;

public class TopRoundImageView extends AppCompatImageView {
    private Paint clearPaint;
    private Paint layerPaint;
    private int radiusX=20;

    private int radiusY=20;
    private OnVisibilityListener visibilityListener;

    public TopRoundImageView(Context context) {
        this(context,null);
    }

    /**
     * 左上角角标
     */
    private void drawLiftUp(Canvas canvas) {
        // 制作一个圆角矩形的path
        Path path=new Path();
        // The path runs up the left edge to the corner, along the top to radiusX, and then arcs a
        // quarter turn counterclockwise back to (0, radiusY). It encloses only the sliver outside
        // the rounded corner, which with radius 20 is the part of the 20 by 20 square beyond its
        // quarter circle.
        path.moveTo(0, radiusY);
        path.lineTo(0,0);
        path.lineTo(radiusX, 0);
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();

        // 去掉角部分
        canvas.drawPath(path,clearPaint);
    }

    /**
     * 右上角角标
     */
    private void drawRightUp(Canvas canvas) {
        // 制作一个圆角矩形的path
        Path path=new Path();
        // Mirror of the left corner: from (width, radiusY) up to the corner, left to width -
        // radiusX, then a clockwise quarter arc back to the right edge.
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(),0);
        path.lineTo(getWidth() - radiusX, 0);
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), radiusY * 2 + 0), -90, 90);
        path.close();

        // 去掉角部分
        canvas.drawPath(path,clearPaint);
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        init( context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs!=null){
            TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // The default radius is 10dp in pixels. Without attributes, the field defaults of 20
            // pixels stay.
            int round= (int) typedArray.getDimension(0, DensityUtils.dpToPx(context,10));
            setRound(round);
            typedArray.recycle();
        }
        clearPaint = new Paint();
        clearPaint.setColor(Color.WHITE);
        clearPaint.setAntiAlias(true);
        // DST_OUT erases the destination wherever this paint is opaque, so the white color only
        // supplies full alpha and never appears on screen.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        // 准备缓存bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        // 准备一个临时画布
        Canvas temp = new Canvas(bitmap);
        // 把原view内容绘制到临时画布
        super.draw(temp);

        // 在临时画布上去掉圆角部分
        drawLiftUp(temp);
        drawRightUp(temp);

        // 最后把处理好的bitmap绘制到view画布上
        canvas.drawBitmap(bitmap, 0, 0, layerPaint);

        // 释放缓存
        if (!canvas.isHardwareAccelerated()) {
            // The bitmap is recycled only when the canvas is not hardware-accelerated. On
            // accelerated canvases, each frame's new bitmap is left to the garbage collector.
            bitmap.recycle();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Fires on every change of the window to VISIBLE, not only the first.
        if (visibility==VISIBLE){
            if (visibilityListener!=null){
                visibilityListener.onViewVisibility();
            }
        }
    }

    public void setOnVisibilityListener(OnVisibilityListener visibilityListener){
        this.visibilityListener=visibilityListener;
    }

    public interface OnVisibilityListener{
        public void onViewVisibility();
    }

    public void setRound(int round){
        this.radiusX=round;
        this.radiusY=round;
    }
}
