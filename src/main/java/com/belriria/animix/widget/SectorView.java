/*
 * Draws a disc 76dp in radius, centered in the view and split into two pie sectors: a transparent
 * one that starts at twelve o'clock and sweeps clockwise by the set angle, and a black one that
 * covers the rest. setAngle stores the angle and invalidates, and onDraw recomputes the center
 * from the current size before drawing, so the black part shrinks as the angle grows.
 */
package com.belriria.animix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belriria.animix.util.DensityUtils;

public class SectorView extends View {
    private Paint paint;
    private RectF arcBounds;
    int centerX;
    int centerY;
    private float startAngle = -90;
    private float sweepAngle = 0;
    private float radius = 100;
    private final int[] colors = {Color.TRANSPARENT, Color.BLACK};

    private float angle=0f;

    private Context context;
    public SectorView(Context context){
        super(context);
        this.context=context;
        init();
    }

    private void init() {
        arcBounds = new RectF();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        radius = DensityUtils.dpToPx(context,76);
    }

    /**
     * The two colors are drawn in order, and the black pass depends on the first one: it starts
     * where the transparent sweep ended and sweeps 360 minus that sweep. With angle 90, the first
     * arc covers -90 to 0, and the black arc starts at 0 with a 270 sweep.
     */
    private synchronized void drawSectors(Canvas canvas) {
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            if (i==0){
                startAngle=-90f;
                sweepAngle=angle;
                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);
                startAngle += sweepAngle;

            }else {
                sweepAngle=360f-sweepAngle;
                canvas.drawArc(arcBounds, startAngle, sweepAngle, true, paint);

            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取 View 的宽度和高度，计算出圆心坐标
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 绘制扇形
        drawSectors(canvas);
    }

    public void setAngle(float angle){
        this.angle=angle;
        invalidate();
    }
    public SectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();

    }


    public SectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();

    }
}
