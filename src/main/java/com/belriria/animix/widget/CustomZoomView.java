/*
 * Draws a rectangular frame over a view. One finger moves the frame or resizes it by a corner,
 * while a two-finger pinch steps a zoom factor. cornerPoints holds the four corners as [x, y]
 * pairs in the order top-left, bottom-left, top-right, bottom-right. onSizeChanged creates that
 * array, so drawing or touching before the first layout has no array to use. Touches go through
 * hitCorner, isInsideFrame, isMoveBlocked and clampToBounds before a redraw. The listener gets the
 * corners scaled to a 1280x720 space when a finger lifts or the size changes, and gets each zoom
 * step as it happens.
 */
package com.belriria.animix.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.LogUtils;

public class CustomZoomView extends View {
    private final static String tag = CustomZoomView.class.getSimpleName();

    /**
     * Field initialisers run after the View constructor, so getContext is already set here.
     */
    private final float density = getContext().getResources().getDisplayMetrics().density;

    private boolean isDrawPoint;
    private boolean hasPerson = false;

    private float[][] cornerPoints;
    private final float cornerMargin = 20 * density; //当点之间的距离太近时，则固定移动方向
    /**
     * touchRadius is the half side of the square hit area around a corner and also the length of
     * each drawn corner mark. The frame is kept at least twice cornerMargin wide or tall while a
     * corner is dragged.
     */
    private final float touchRadius = 20 * density; //角标的中心点，能触发手指移动的半径范围
    /**
     * Pointer position of the previous event; each move applies the difference from these values.
     */
    float lastX;
    float lastY;
    private float viewWidth;
    private float viewHeight;
    //显示比例与取帧比例的差
    private float scaleX;
    /**
     * Factors from view pixels to a 1280x720 space, set in onSizeChanged. Example: a 1080-wide
     * view gives 1280/1080 ≈ 1.185, so x=540 is reported as 640.
     */
    private float scaleY;
    /**
     * Horizontal corner marks extend this far outward past the corner.
     */
    private float lineOffset = 2 * density;
    private Paint borderPaint;
    private Paint cornerPaint;
    private boolean touchEnabled = false;
    /**
     * Current zoom factor, starting at 1 and changed in steps by pinching.
     */
    private float zoomScale = 1.0f;
    private OnPointChangeListener pointChangeListener;
    private Context context;
    // 0:还没被人指触摸，1：第一个手指在拖动格子，2：拖动四个角之一
    private int operatingStatus = 0;
    //如果 mOperatingStatus == 2；0：左上角，1：左下角，2：右上角，3：右下角,
    private int cornerStatus = -1;
    private float lastDistance;
    /**
     * Upper zoom bound from the camera. It stays 0 until setCameraCharacteristics runs, and while
     * it is 0 a spread never raises the zoom.
     */
    private float maxZoom;

    /**
     * postInvalidate lets the redraw be requested from any thread. With isRefresh false, the
     * corner marks change only at the next draw.
     */
    public void setTouchEnabled(boolean touchFlag, boolean isRefresh) {
        this.touchEnabled = touchFlag;
        if (isRefresh) {
            postInvalidate();
        }
    }

    public CustomZoomView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public CustomZoomView(Context context, @Nullable AttributeSet set) {
        super(context, set);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        initPaint();
    }

    /**
     * Straight-line distance between the first two pointers; it is only called when at least two
     * pointers are down.
     */
    private float getFingerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        float x2 = x * x;
        float y2 = y * y;
        float distance = (float) Math.sqrt(x2 + y2);
        return distance;
    }

    /**
     * The colours set here are replaced on every onDraw according to hasPerson.
     */
    private void initPaint() {
        borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context, R.color.white));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);

        cornerPaint = new Paint();
        cornerPaint.setColor(ContextCompat.getColor(context, R.color.white));
        cornerPaint.setStyle(Paint.Style.FILL);
        cornerPaint.setStrokeWidth(4 * density);
        cornerPaint.setAntiAlias(true);
        cornerPaint.setDither(true);
    }

    /**
     * Checks the edges in the order left, top, bottom, right and handles only the first one found
     * at or past the view boundary. That edge's two corners are snapped onto the boundary. It
     * returns true when the pointer keeps moving outward, telling the caller to skip this move.
     * Example: left x at -3 with x-lastX = -5 snaps both left corners to 0 and returns true;
     * moving right instead returns false and the move applies.
     */
    private boolean clampToBounds(float x, float y) {
        if (this.cornerPoints[0][0] <= 0 && this.cornerPoints[1][0] <= 0) { //左边
            this.cornerPoints[0][0] = 0;
            this.cornerPoints[1][0] = 0;
            if ((x - lastX) < 0)
                return true;
        } else if (this.cornerPoints[0][1] <= 0 && this.cornerPoints[2][1] <= 0) { //上边
            this.cornerPoints[0][1] = 0;
            this.cornerPoints[2][1] = 0;
            if ((y - lastY) < 0)
                return true;
        } else if (this.cornerPoints[1][1] >= this.viewHeight && this.cornerPoints[3][1] >= this.viewHeight) { //下边
            this.cornerPoints[1][1] = this.viewHeight;
            this.cornerPoints[3][1] = this.viewHeight;
            if ((y - lastY) > 0)
                return true;
        } else if (this.cornerPoints[2][0] >= this.viewWidth && this.cornerPoints[3][0] >= this.viewWidth) { //右边
            this.cornerPoints[2][0] = this.viewWidth;
            this.cornerPoints[3][0] = this.viewWidth;
            if ((x - lastX) > 0)
                return true;
        }

        return false;
    }

    /**
     * Sends the corners scaled by scaleX and scaleY and truncated to int. They are ordered
     * top-left, bottom-left, bottom-right, top-right, which differs from the cornerPoints order.
     * This runs after a resize and when a finger lifts, not during a drag.
     */
    private void notifyPointChange() {
        if (null != pointChangeListener) {
            int[][] result = new int[][]{
                    {(int) (this.cornerPoints[0][0] * this.scaleX), (int) (this.cornerPoints[0][1] * this.scaleY)},
                    {(int) (this.cornerPoints[1][0] * this.scaleX), (int) (this.cornerPoints[1][1] * this.scaleY)},
                    {(int) (this.cornerPoints[3][0] * this.scaleX), (int) (this.cornerPoints[3][1] * this.scaleY)},
                    {(int) (this.cornerPoints[2][0] * this.scaleX), (int) (this.cornerPoints[2][1] * this.scaleY)},
            };
            pointChangeListener.onPointChange(result);
        }
    }

    /**
     * Called with the new pointer position as current and the previous one as dest. If the frame
     * width (top-left to top-right x) is within twice cornerMargin, a left corner moving right or
     * a right corner moving left is blocked. Otherwise the same rule applies to height, using
     * top-left and bottom-left y. Example: at density 2 the margin is 40, so left x 100 and right
     * x 180 count as too close. The height check is skipped whenever the width check matches.
     */
    private boolean isMoveBlocked(float currentX, float currentY, float destX, float destY) {
        if ((this.cornerPoints[0][0] + this.cornerMargin >= this.cornerPoints[2][0] - this.cornerMargin)) { // x 方向太接近了
            if (this.cornerStatus == 0 || this.cornerStatus == 1) { // 拖动左上角和左下角
                if (currentX > destX)
                    return true;
                else
                    return false;
            } else if (this.cornerStatus == 2 || this.cornerStatus == 3) { // 拖动右上角和右下角
                if (currentX < destX)
                    return true;
                else
                    return false;
            }
        } else if (this.cornerPoints[0][1] + this.cornerMargin >= this.cornerPoints[1][1] - this.cornerMargin) {  // y 方向太接近了
            if (this.cornerStatus == 0 || this.cornerStatus == 2) { // 拖动左上角和右上角
                if (currentY > destY)
                    return true;
                else
                    return false;
            } else if (this.cornerStatus == 1 || this.cornerStatus == 3) {// 拖动左下角和右下角
                if (currentY < destY)
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

    /**
     * Tests corners in the order 0 to 3, each with a square of half side touchRadius, and records
     * the first hit in cornerStatus. Corner 1 is tested with the x of corner 0 and the y of corner
     * 1. That is the same point, because the drag code moves both left corners' x together.
     */
    private boolean hitCorner(float x, float y) {
        // 取点判断是否触摸到角
        if (Math.abs(x - this.cornerPoints[0][0]) <= touchRadius && Math.abs(y - this.cornerPoints[0][1]) <= touchRadius) {
            this.cornerStatus = 0;
            return true;
        } else if (Math.abs(x - this.cornerPoints[0][0]) <= touchRadius && Math.abs(y - this.cornerPoints[1][1]) <= touchRadius) {
            this.cornerStatus = 1;
            return true;
        } else if (Math.abs(x - this.cornerPoints[2][0]) <= touchRadius && Math.abs(y - this.cornerPoints[2][1]) <= touchRadius) {
            this.cornerStatus = 2;
            return true;
        } else if (Math.abs(x - this.cornerPoints[3][0]) <= touchRadius && Math.abs(y - this.cornerPoints[3][1]) <= touchRadius) {
            this.cornerStatus = 3;
            return true;
        }
        return false;
    }

    /**
     * Uses strict bounds, so a touch exactly on an edge counts as outside the frame.
     */
    private boolean isInsideFrame(float x, float y) {
        if (x > this.cornerPoints[0][0] && x < this.cornerPoints[2][0] && y > this.cornerPoints[0][1] && y < this.cornerPoints[1][1]) {
            return true;
        }
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDraw(Canvas canvas) {
        // Both paints are recoloured on each draw, which also undoes the transparent corner colour
        // set while touch is off.
        if (this.hasPerson) {
            borderPaint.setColor(ContextCompat.getColor(context, R.color.camera_canvans_has_persion));
            cornerPaint.setColor(ContextCompat.getColor(context, R.color.camera_canvans_has_persion));
        } else {
            borderPaint.setColor(ContextCompat.getColor(context, R.color.white));
            cornerPaint.setColor(ContextCompat.getColor(context, R.color.white));
        }
        //画矩形
        canvas.drawRect(this.cornerPoints[0][0], this.cornerPoints[0][1], this.cornerPoints[3][0], this.cornerPoints[3][1], borderPaint);
        // 画四个角落
        if (!this.touchEnabled) {
            cornerPaint.setColor(ContextCompat.getColor(context, android.R.color.transparent));
        } else {
            // Each corner gets an L of two lines of length touchRadius pointing into the frame.
            // The horizontal line also sticks out lineOffset beyond the corner.
            canvas.drawLine(this.cornerPoints[0][0] - this.lineOffset, this.cornerPoints[0][1], this.cornerPoints[0][0] + this.touchRadius, this.cornerPoints[0][1], cornerPaint);
            canvas.drawLine(this.cornerPoints[0][0], this.cornerPoints[0][1], this.cornerPoints[0][0], this.cornerPoints[0][1] + this.touchRadius, cornerPaint);
            canvas.drawLine(this.cornerPoints[1][0] - this.lineOffset, this.cornerPoints[1][1], this.cornerPoints[1][0] + this.touchRadius, this.cornerPoints[1][1], cornerPaint);
            canvas.drawLine(this.cornerPoints[1][0], this.cornerPoints[1][1] - this.touchRadius, this.cornerPoints[1][0], this.cornerPoints[1][1], cornerPaint);
            canvas.drawLine(this.cornerPoints[2][0] - this.touchRadius, this.cornerPoints[2][1], this.cornerPoints[2][0] + this.lineOffset, this.cornerPoints[2][1], cornerPaint);
            canvas.drawLine(this.cornerPoints[2][0], this.cornerPoints[2][1], this.cornerPoints[2][0], this.cornerPoints[2][1] + this.touchRadius, cornerPaint);
            canvas.drawLine(this.cornerPoints[3][0] - this.touchRadius, this.cornerPoints[3][1], this.cornerPoints[3][0] + this.lineOffset, this.cornerPoints[3][1], cornerPaint);
            canvas.drawLine(this.cornerPoints[3][0], this.cornerPoints[3][1] - this.touchRadius, this.cornerPoints[3][0], this.cornerPoints[3][1], cornerPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        this.scaleX = 1280.0f / this.viewWidth;
        this.scaleY = 720.0f / this.viewHeight;
        LogUtils.debug("TAG", "onSizeChanged---mViewWidth-->" + this.viewWidth + "---height-->" + this.viewHeight);
        LogUtils.debug("TAG", "ScreenUtils.getScreenWidth(getContext())-->" + DisplayUtils.getDisplayWidth(getContext()) + "---ScreenUtils.getScreenHeight-->" + DisplayUtils.getDisplayHeight(getContext()));
        // The initial frame is centred: two thirds of the width wide, and three fifths of the
        // height plus 12dp tall. Example: a 1080x1920 view at density 3 gives 720 by 1188, so
        // top-left is (180, 366) and bottom-right is (900, 1554). Each resize rebuilds the corners
        // and discards any changes the user made.
        float maxHeight = this.viewHeight * 3.0f / 5.0f + DensityUtils.dp2px(getContext(),12f);
        float maxWidth = this.viewWidth * 2.0f / 3.0f;
        this.cornerPoints = new float[][]{
                {(this.viewWidth - maxWidth) / 2, (this.viewHeight - maxHeight) / 2},
                {(this.viewWidth - maxWidth) / 2, (this.viewHeight + maxHeight) / 2},
                {(this.viewWidth + maxWidth) / 2, (this.viewHeight - maxHeight) / 2},
                {(this.viewWidth + maxWidth) / 2, (this.viewHeight + maxHeight) / 2}
        };
        notifyPointChange();
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off the event is still consumed, so nothing below receives it.
        if (!this.touchEnabled) {
            return true;
        }
        // Any event with two or more pointers is treated as a pinch. A lastDistance of 0 marks the
        // first sample, which only records the distance. A growing distance adds 0.06 and a
        // shrinking one subtracts 0.08. The bound is checked before each step, so the value can
        // pass maxZoom by less than 0.06 or drop below 1 by less than 0.08. Example: at 1.05 a
        // pinch-in gives 0.97.
        if (event.getPointerCount() > 1) {
            float mDistance = getFingerDistance(event);
            if (lastDistance != 0) {
                if (mDistance > lastDistance) {
                    if (zoomScale < maxZoom) {
                        zoomScale += 0.06;
                    }
                } else if (mDistance < lastDistance) {
                    if (zoomScale > 1) {
                        zoomScale -= 0.08;
                    }
                }
                if (null != pointChangeListener) {
                    pointChangeListener.onFingerZoom(zoomScale);
                }
            }
            lastDistance = mDistance;

        } else {
            // A single-pointer event resets the pinch, so the next pinch starts from a fresh
            // distance.
            lastDistance = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    float currentX = event.getX();
                    float currentY = event.getY();
                    // 判断目前的操作状态：0:框外，1：框内拖动，2：拉伸
                    if (hitCorner(currentX, currentY)) {
                        this.operatingStatus = 2;
                    } else if (isInsideFrame(currentX, currentY)) {
                        this.operatingStatus = 1;
                    } else {
                        this.operatingStatus = 0;
                    }
                    Log.e("TAG", "ACTION_DOWN---mOperatingStatus---->" + this.operatingStatus + "--mCornerStatus->" + this.cornerStatus);
                    this.lastX = currentX;
                    this.lastY = currentY;
                    break;
                }
                // With operatingStatus 0, a move only updates lastX and lastY.
                case MotionEvent.ACTION_MOVE: {
                    if (this.operatingStatus == 1) { // 框内拖动
                        float currentX = event.getX();
                        float currentY = event.getY();
                        //不能超过边界
                        if (clampToBounds(currentX, currentY)) {
                            this.lastX = event.getX();
                            this.lastY = event.getY();
                            return true;
                        }
                        // Adds the same delta to all eight coordinates, so the frame moves without
                        // changing size.
                        this.cornerPoints[0][0] += (currentX - this.lastX);
                        this.cornerPoints[0][1] += currentY - this.lastY;
                        this.cornerPoints[1][0] += currentX - this.lastX;
                        this.cornerPoints[1][1] += currentY - this.lastY;
                        this.cornerPoints[2][0] += currentX - this.lastX;
                        this.cornerPoints[2][1] += currentY - this.lastY;
                        this.cornerPoints[3][0] += currentX - this.lastX;
                        this.cornerPoints[3][1] += currentY - this.lastY;
                        invalidate();
                    } else if (this.operatingStatus == 2) { // 拉框

                        // Shrink blocking runs first, then boundary clamping. Either one swallows
                        // the move but keeps the pointer position current.
                        if (isMoveBlocked(event.getX(), event.getY(), this.lastX, this.lastY)) {
                            this.lastX = event.getX();
                            this.lastY = event.getY();
                            return true;
                        }
                        //不能超过边界
                        if (clampToBounds(event.getX(), event.getY())) {
                            this.lastX = event.getX();
                            this.lastY = event.getY();
                            return true;
                        }

                        // The dragged corner moves on both axes, and its two neighbours follow on
                        // one axis each. This keeps the four points a rectangle while the opposite
                        // corner stays put.
                        if (this.cornerStatus == 0) { // 拖动左上角
                            this.cornerPoints[0][0] += event.getX() - this.lastX;
                            this.cornerPoints[0][1] += (event.getY() - this.lastY);
                            this.cornerPoints[2][1] += (event.getY() - this.lastY);
                            this.cornerPoints[1][0] += (event.getX() - this.lastX);
                        } else if (this.cornerStatus == 1) { // 拖动左下角
                            this.cornerPoints[1][0] += (event.getX() - this.lastX);
                            this.cornerPoints[1][1] += (event.getY() - this.lastY);
                            this.cornerPoints[0][0] += (event.getX() - this.lastX);
                            this.cornerPoints[3][1] += (event.getY() - this.lastY);
                        } else if (this.cornerStatus == 2) { // 拖动右上角
                            this.cornerPoints[2][0] += (event.getX() - this.lastX);
                            this.cornerPoints[2][1] += (event.getY() - this.lastY);
                            this.cornerPoints[0][1] += (event.getY() - this.lastY);
                            this.cornerPoints[3][0] += (event.getX() - this.lastX);
                        } else if (this.cornerStatus == 3) { // 拖动右下角
                            this.cornerPoints[3][0] += (event.getX() - this.lastX);
                            this.cornerPoints[3][1] += (event.getY() - this.lastY);
                            this.cornerPoints[2][0] += (event.getX() - this.lastX);
                            this.cornerPoints[1][1] += (event.getY() - this.lastY);
                        }
                        invalidate();
                    }
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    break;
                }

                // Lifting the finger ends the operation and reports the final frame once.
                case MotionEvent.ACTION_UP: {
                    this.operatingStatus = 0;
                    this.cornerStatus = -1;
                    notifyPointChange();
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Reads the camera's maximum digital zoom, which becomes the upper bound for pinch steps.
     */
    public void setCameraCharacteristics(CameraCharacteristics characteristics) {
        maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        LogUtils.debug(tag, "maxZoom--->" + maxZoom);
    }

    public interface OnPointChangeListener {
        /**
         * points holds four [x, y] pairs in the 1280x720 space, in the order built by
         * notifyPointChange.
         */
        void onPointChange(int[][] points);

        void onFingerZoom(float zoomScale);
    }

    public void setIsDrawPonit(boolean isDraw) {
        isDrawPoint = isDraw;
        invalidate();
    }

    /**
     * postInvalidate allows this to be called off the UI thread; the colour change shows on the
     * next draw.
     */
    public void setIsHasPerson(boolean isHasPerson) {
        hasPerson = isHasPerson;
        postInvalidate();
    }

    /**
     * Enables or disables touch without requesting a redraw.
     */
    public void setMove(boolean isMove) {
        setTouchEnabled(isMove, false);
    }

    public void setOnPointChangeListener(OnPointChangeListener listener) {
        this.pointChangeListener = listener;
    }
}
