/*
 * An image view that shows its content with rounded corners by erasing the pixels outside each
 * corner arc. draw renders the normal image view into an offscreen ARGB bitmap, cuts the four
 * corners out with a DST_OUT paint, then copies the bitmap onto the real canvas. When attributes
 * are given, the radius comes from the first attribute of the RoundImageView styleable; otherwise
 * it stays 20px. setRound replaces it. A separate listener is told each time the window becomes
 * visible.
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

public class CshRoundImageView extends AppCompatImageView {
    private Paint paint;
    private Paint bitmapPaint;
    private OnVisibilityListener visibilityListener;

    //四个角的圆角半径，默认 20px
    private int radiusX = 20;
    private int radiusY = 20;

    public CshRoundImageView(Context context) {
        this(context, null);
    }

    public CshRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CshRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //设置左上角的圆角
    private void drawLiftUp(Canvas canvas) {
        // Traces the wedge between the top-left corner square and its quarter arc: from (0,r) up
        // to the corner, across to (r,0), then counterclockwise along the oval back to (0,r).
        // Filling it with the DST_OUT paint clears that wedge.
        Path path = new Path();
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    //设置左下角的圆角
    private void drawLiftDown(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - radiusY);
        path.lineTo(0, getHeight());
        path.lineTo(radiusX, getHeight());
        // The oval's bottom-left quarter runs from 90 to 180 degrees, from (r,h) up to (0,h-r),
        // which closes the wedge at the bottom-left corner.
        path.arcTo(new RectF(0, getHeight() - radiusY * 2, 0 + radiusX * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    //设置右上角的圆角
    private void drawRightUp(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), radiusY);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - radiusX, 0);
        // Sweeps clockwise from the top of the oval at (w-r,0) to its right point (w,r).
        path.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(),
                0 + radiusY * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    //设置右下角的圆角
    private void drawRightDown(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - radiusX, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - radiusY);
        // Sweeps clockwise from the oval's right point (w,h-r) to its bottom point (w-r,h).
        path.arcTo(new RectF(getWidth() - radiusX * 2, getHeight() - radiusY * 2,
                getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // Index 0 is the first attribute in that styleable. Its dimension is truncated to
            // whole pixels, and 10dp is the fallback when the attribute is absent.
            int radius = (int) typedArray.getDimension(0, DensityUtils.dp2px(context, 10f));
            setRound(radius);
            typedArray.recycle();
        }
        //画笔用于显示四个圆角
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        // DST_OUT removes destination pixels wherever the opaque white source is drawn, so the
        // white itself never appears; only its alpha matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        /*
         * 先创建一个带有透明度的画布,将该画布的背景色设置为透明色
         */
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        super.draw(canvas1);
        //绘制相应的四边角的圆角
        drawLiftUp(canvas1);
        drawLiftDown(canvas1);
        drawRightUp(canvas1);
        drawRightDown(canvas1);
        //将修改完的帧放入到原始画布上
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        // The bitmap is freed right after it is copied, and a new one is allocated on every draw.
        bitmap.recycle();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Only a change to VISIBLE reaches the listener; hiding the window is ignored.
        if (visibility == VISIBLE) {
            if (visibilityListener != null) {
                visibilityListener.onViewVisibility();
            }
        }
    }

    public void setOnVisibilityListener(OnVisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public interface OnVisibilityListener {
        void onViewVisibility();
    }

    /**
     * Sets both radii in pixels. No redraw is requested here, so the new value shows on the next
     * draw.
     */
    public void setRound(int radius) {
        radiusX = radius;
        radiusY = radius;
    }
}
