/*
 * Draws a countdown ring: a filled disc with a border, a full background ring, and a progress arc
 * that grows clockwise from twelve o'clock. startCountdown runs a linear ValueAnimator from 0 to
 * the duration over that same number of milliseconds, so progress tracks elapsed milliseconds.
 * Each update stores progress and invalidates, and onDraw turns it into the arc's sweep. When the
 * animated value reaches the duration, the finish listener is notified. Colors and widths are read
 * once from styled attributes, and onMeasure keeps the view square.
 */
package com.belriria.animix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.belriria.animix.R;
import com.belriria.animix.util.AnimatorUtil;
import com.belriria.animix.util.LogUtils;

public class TimerCircle  extends View {
    private static final String TAG = TimerCircle.class.getSimpleName();
    private int fillColor;
    private int ringColor;
    private float ringWidth;
    private int borderColor;
    private float borderWidth;
    private int indicatorColor;
    private int extraSize;
    private Paint fillPaint;
    private Paint ringPaint;
    private Paint borderPaint;
    private int progress;
    private int progressColor;

    /**
     * Countdown length in milliseconds. Each startCountdown replaces it, and it is the denominator
     * of the sweep.
     */
    private int duration = 10 * 1000;

    private float sweepAngle;

    private ValueAnimator animator;

    private TimerCircleFinishListener finishListener;

    public TimerCircle(Context context) {
        this(context, null);
    }

    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setColor(ringColor);
        ringPaint.setAntiAlias(true); // 设置抗锯齿

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
    }

    /**
     * radius is the disc, strokeWidth is the radius of the ring and the arc, and innerCircleRadius
     * is the center coordinate on both axes. The arc reuses the ring paint, recolored, after the
     * ring is drawn, so it sits on top. Example: duration 10000 and progress 2500 give a 90 degree
     * sweep starting at -90.
     */
    private void drawCircleProgress(Canvas canvas, float radius, float strokeWidth, float innerCircleRadius) {
        canvas.drawCircle(innerCircleRadius, innerCircleRadius, radius, fillPaint);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        canvas.drawCircle(innerCircleRadius, innerCircleRadius, radius, borderPaint);
        // 设置画笔样式和颜色
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(ringColor);

        // 绘制环形
        canvas.drawCircle(innerCircleRadius, innerCircleRadius, strokeWidth, ringPaint);

        // 绘制进度弧
        float x = innerCircleRadius - strokeWidth;
        float y = innerCircleRadius - strokeWidth;
        float x2 = innerCircleRadius + strokeWidth;
        float y2 = innerCircleRadius + strokeWidth;
        RectF rectF = new RectF(x, y, x2, y2);
        sweepAngle = progress * 360.0f / duration * 1.0f;
        ringPaint.setColor(progressColor);
        canvas.drawArc(rectF, -90, sweepAngle, false, ringPaint);
    }

    public void reset() {
        progress = 0;
        invalidate();
    }

    /**
     * Returns without touching a running animation when from or duration is zero. Otherwise the
     * previous animator is cancelled first, so an old run stops writing progress.
     */
    public void startCountdown(int from, int duration) {
        if (from == 0 || duration == 0) {
            return;
        }
        this.duration = duration;
        cancelAnimation();
        AnimatorUtil.checkAndResetDurationScale();
        animator = ValueAnimator.ofInt(0, duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (int) animation.getAnimatedValue();
                // Linear interpolation into ofInt reaches exactly the end value only on the last
                // frame, so this fires once per completed run. A cancelled run does not get here.
                if (progress == duration) {
                    if (finishListener != null) {
                        LogUtils.log(TAG, "finishListenter.onCircleTimerFinish()->");
                        finishListener.onCircleTimerFinish();
                    }
                }
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration); // 设置持续时间为指定时间长度
        animator.start();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // With width W, ring width r and border b, this gives a disc radius of W/2 - r - b, a ring
        // radius of W/2 - r and a center of exactly W/2. For example, W 200, r 4 and b 2 give 94,
        // 96 and 100. Only the width is used, which relies on onMeasure making the view square.
        float circleRadius = (getWidth() - ringWidth * 2 - borderWidth*2) / 2;
        float strokeWidth = circleRadius + borderWidth;
        float borderRadius = getWidth() - strokeWidth - ringWidth;
        drawCircleProgress(canvas, circleRadius, strokeWidth, borderRadius);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each side is capped at the screen size, and then both take the smaller of the two, so a
        // 1080 by 600 spec yields 600 by 600. Only the spec sizes are read, not their modes.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        int preW = MeasureSpec.getSize(widthMeasureSpec);
        int preH = MeasureSpec.getSize(heightMeasureSpec);
        preW = Math.min(preW, width);
        preH = Math.min(preH, height);
        // 保证长宽一致
        width = Math.min(preH, preW);
        height = Math.min(preH, preW);

        setMeasuredDimension(width, height); // 设置测量尺寸
    }

    public void setFinishListenter(TimerCircleFinishListener listenter) {
        this.finishListener = listenter;
    }



    public interface TimerCircleFinishListener {
        void onCircleTimerFinish();
    }


    public TimerCircle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimerCircle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index into R.styleable.TimerCircle. The array is recycled before
        // the paints are built from the stored values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerCircle);
        this.fillColor = typedArray.getColor(2, Color.BLUE);
        this.ringColor = typedArray.getInteger(5, 0);
        this.ringWidth = typedArray.getDimension(8, 4);
        this.borderColor = typedArray.getInteger(0, Color.WHITE);
        this.borderWidth = typedArray.getDimension(1, 2);
        this.indicatorColor = typedArray.getColor(4, Color.RED);
        this.extraSize = (int) typedArray.getDimension(7, Float.parseFloat("14"));
        this.progressColor = typedArray.getColor(4, Color.RED);
        typedArray.recycle();
        initPaints();

    }
}
