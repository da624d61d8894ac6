/*
 * Draws a rectangular crop box on a view and lets the user move it or resize it from its corners,
 * reporting the box's four corners scaled to a fixed design resolution. The constructor reads
 * three padding attributes and then derives all pixel sizes and drag limits from the screen
 * density. Each size change runs computeLayout, which sets the view-to-design scale and places the
 * box either centred by default or from a stored point array. Touches are classified on
 * ACTION_DOWN, applied on ACTION_MOVE in free or aspect-locked mode, and reported to the listener
 * on ACTION_UP or ACTION_CANCEL. Box edges are kept in view pixels; the listener receives design
 * coordinates.
 */
package com.belriria.animix.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.LogUtils;

/**
 * Box coordinates live in view pixels, while pointArray and listener callbacks use design
 * coordinates (1280x720 by default).
 */
public class CropZoomView extends View {

    private static final String TAG = CropZoomView.class.getSimpleName();
    /**
     * Any value other than -1 is width divided by height, because the drag code computes height as
     * width / aspectRatio; for example 16/9 makes a 320px-wide box 180px tall.
     */
    private float aspectRatio = -1; // 保持比例比例,默认-1，自由比例
    private boolean hasPerson = false;// 是否有人体
    /**
     * When false, touches are consumed but ignored, and only the border is drawn, without corner
     * marks or marker.
     */
    private boolean interactive = false; // true为可拖动，false为图片
    /**
     * Read by computeLayout: true centres a default box, and false restores the box from
     * pointArray.
     */
    public boolean defaultLayout = true; // 当前布局是否为系统默认布局

    public static float DEFAULT_WIDTH = 1280.0F;
    public static float DEFAULT_HEIGHT = 720.0F;

    public static int DEFAULT_CROP_SIZE = 200;
    /**
     * Target space for reported points; computeLayout sets scaleX = designWidth / viewWidth, so a
     * 640px-wide view gives scaleX 2.
     */
    private float designWidth = 1280.0f;  // 默认设计宽度
    private float designHeight = 720.0f;  // 默认设计高度

    private Context context;
    private Bitmap markerBitmap;
    private Paint borderPaint, cornerPaint, bitmapPaint;
    private float borderStrokeWidth; // 边框宽度
    /**
     * touchTolerance is the margin in pixels outside the box within which a down still counts as a
     * hit.
     */
    private float cornerStrokeWidth, touchTolerance;
    /**
     * Also the depth of the grab band at each corner and half the minimum box side, since every
     * resize keeps sides at least cornerLength * 2.
     */
    private int cornerLength; // 每条线长度为24dp

    /**
     * Corners in design coordinates in the order top-left, bottom-left, bottom-right, top-right;
     * indexes 0 and 2 are read back by computeLayout.
     */
    private int[][] pointArray;

    private float viewWidth, viewHeight; // 宽高
    /**
     * Box edges in view pixels; every drag path keeps right above left and bottom above top by at
     * least cornerLength * 2.
     */
    float cropLeft, cropTop, cropRight, cropBottom; // 裁剪区域坐标
    private float scaleX, scaleY;
    /**
     * Read from the styled attributes at indexes 0, 1 and 2, defaulting to 1px each.
     */
    private float leftRightPadding, rightPadding, topBottomPadding;
    /**
     * Padding plus border width; free-mode resizing and whole-box moves keep the box inside these
     * insets, while aspect-locked resizing clamps only to 0 and the view size.
     */
    private float topBottomLimit, rightLimit, leftLimit;
    private float density; // 屏幕密度
    private OnPointChangeListener listener; // 裁剪框拖动监听

    /**
     * Pointer position of the last applied move; each move uses the delta from here.
     */
    float lastX, lastY;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; a corner grab sets one
     * horizontal and one vertical flag.
     */
    boolean leftEdgeTouched, rightEdgeTouched, topEdgeTouched, bottomEdgeTouched;
    boolean movingWhole = false; // 移动整体裁剪框
    /**
     * In aspect-locked mode these record which single edge the drag follows; once one is set it
     * stays set until the finger lifts.
     */
    boolean draggingLeft = false;
    boolean draggingRight = false;
    boolean draggingTop = false;
    boolean draggingBottom = false;

    /**
     * onPointChange receives corners in the same order as pointArray; onInitScale receives the
     * view-to-design factors on every layout.
     */
    public interface OnPointChangeListener {
        void onPointChange(int[][] arrary);

        void onInitScale(float scaleX, float scaleY);

        void onFingerZoom(float cutWidth);
    }

    public CropZoomView(Context context) {
        this(context, null);
    }

    public CropZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        // The paddings must be read before initResources, because the drag limits are computed
        // there from them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.belriria.animix.R.styleable.CropZoomView);
        leftRightPadding = typedArray.getDimension(0, 1);
        rightPadding = typedArray.getDimension(1, 1);
        topBottomPadding = typedArray.getDimension(2, 1);
        typedArray.recycle();

        initResources();
    }

    /**
     * Each corner is an L of two cornerLength segments; horizontal segments start half a stroke
     * outside the vertical line so the thick strokes meet in a square corner, e.g. 4px out when
     * the stroke is 8px.
     */
    private void drawCorners(Canvas canvas, float left, float top, float right, float bottom) {
        // 左上角 - 横向线段
        canvas.drawLine(left - cornerStrokeWidth / 2, top, left + cornerLength, top, cornerPaint);
        // 左上角 - 纵向线段
        canvas.drawLine(left, top, left, top + cornerLength, cornerPaint);
        // 右上角 - 横向线段
        canvas.drawLine(right + cornerStrokeWidth / 2, top, right - cornerLength, top, cornerPaint);
        // 右上角 - 纵向线段
        canvas.drawLine(right, top, right, top + cornerLength, cornerPaint);
        // 左下角 - 纵向线段
        canvas.drawLine(left, bottom, left, bottom - cornerLength, cornerPaint);
        // 左下角 - 横向线段
        canvas.drawLine(left - cornerStrokeWidth / 2, bottom, left + cornerLength, bottom, cornerPaint);
        // 右下角 - 横向线段
        canvas.drawLine(right + cornerStrokeWidth / 2, bottom, right - cornerLength, bottom, cornerPaint);
        // 右下角 - 纵向线段
        canvas.drawLine(right, bottom, right, bottom - cornerLength, cornerPaint);
    }

    /**
     * Converts dp sizes to pixels by density; at density 3 this gives a 12px corner stroke, 6px
     * border, 24px tolerance and 72px corner length.
     */
    private void initResources() {
        density = context.getResources().getDisplayMetrics().density; // 屏幕密度

        cornerStrokeWidth = 4 * density;
        borderStrokeWidth = 2 * density;

        touchTolerance = 8 * density;
        cornerLength = (int) (24 * density); // px ≈dp 24

        // These limits use the paddings as they are at construction time.
        leftLimit = leftRightPadding + borderStrokeWidth;
        rightLimit = rightPadding + borderStrokeWidth;
        topBottomLimit = topBottomPadding + borderStrokeWidth;

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderStrokeWidth);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.white));
        borderPaint.setStyle(Paint.Style.STROKE);

        cornerPaint = new Paint();
        cornerPaint.setAntiAlias(true);
        cornerPaint.setStrokeWidth(cornerStrokeWidth);
        cornerPaint.setColor(ContextCompat.getColor(context, R.color.white));
        cornerPaint.setStyle(Paint.Style.STROKE);

        bitmapPaint = new Paint();
        // Drawn only in interactive mode, sitting just above the box's top-left corner.
        markerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_statistics_area);
    }

    /**
     * Scales view pixels to design coordinates and truncates; with scaleX 2, cropLeft 100.6
     * becomes 201.
     */
    private void notifyPointChange() {
        if (listener != null) {
            // pointArray is rebuilt only while a listener is set; otherwise it keeps its previous
            // value.
            pointArray = new int[][]{
                    {(int) (cropLeft * scaleX), (int) (cropTop * scaleY)},
                    {(int) (cropLeft * scaleX), (int) (cropBottom * scaleY)},
                    {(int) (cropRight * scaleX), (int) (cropBottom * scaleY)},
                    {(int) (cropRight * scaleX), (int) (cropTop * scaleY)}
            };

            listener.onPointChange(pointArray);
        }
    }

    /**
     * Called from onSizeChanged; it must run after measurement because it reads the measured size.
     */
    public void computeLayout() {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        scaleX = designWidth / viewWidth;
        scaleY = designHeight / viewHeight;

        if (listener != null) listener.onInitScale(scaleX, scaleY);

        // The default box is 2/3 of the width and 3/5 of the height plus 12dp, centred; a 900x600
        // view at density 2 gives 150,108 to 750,492.
        float cutWidth = viewWidth * 2/3f;
        float cutHeight = viewHeight * 3/5f + DensityUtils.dp2px(getContext(), 12f);

        if (defaultLayout) {
            cropLeft = (viewWidth - cutWidth) / 2f;
            cropTop = (viewHeight - cutHeight) / 2f;
            cropRight = (viewWidth + cutWidth) / 2f;
            cropBottom = (viewHeight + cutHeight) / 2f;
        } else {
            // Only the top-left and bottom-right entries are used; if pointArray is null or empty,
            // the box keeps its current edges.
            if (pointArray != null && pointArray.length > 0) {
                cropLeft = pointArray[0][0] / scaleX;
                cropTop = pointArray[0][1] / scaleY;
                cropRight = pointArray[2][0] / scaleX;
                cropBottom = pointArray[2][1] / scaleY;
            }
        }

        // Echoes the box back to the listener and rebuilds pointArray from the new edges.
        notifyPointChange();
    }

    /**
     * 外部调用设置
     * @param interactive
     * @param shouldInvalidate
     */
    public void setInteractive(boolean interactive, boolean shouldInvalidate) {
        // Without shouldInvalidate the change shows only at the next redraw, although touch
        // handling follows the new flag at once.
        this.interactive = interactive;
        if (shouldInvalidate) invalidate();
    }

    /**
     * Returns view pixels in the order left, top, right, bottom, not design coordinates.
     */
    public float[] getCutArr() {
        return new float[]{cropLeft, cropTop, cropRight, cropBottom};
    }

    public float getLeftRightPadding() {
        return leftRightPadding;
    }

    /**
     * Returns the stored array itself, so changes by the caller reach the next computeLayout.
     */
    public int[][] getPointArray() {
        return pointArray;
    }

    /**
     * Returns the view height from the last computeLayout, truncated, not the height of the crop
     * box.
     */
    public int getRectHeight() {
        return (int) viewHeight;
    }

    /**
     * Likewise the view width, not the box width.
     */
    public int getRectWidth() {
        return (int) viewWidth;
    }

    public float getRightPadding() {
        return rightPadding;
    }

    public float getTopBottomPadding() {
        return topBottomPadding;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Both paints are recoloured on every draw, which also undoes the transparent corner
        // colour set by a previous non-interactive draw.
        if (hasPerson) {
            borderPaint.setColor(ContextCompat.getColor(context, R.color.camera_canvans_has_persion));
            cornerPaint.setColor(ContextCompat.getColor(context, R.color.camera_canvans_has_persion));
        } else {
            borderPaint.setColor(ContextCompat.getColor(context, R.color.white));
            cornerPaint.setColor(ContextCompat.getColor(context, R.color.white));
        }

        // The border is drawn in both modes.
        canvas.drawRect(cropLeft, cropTop, cropRight, cropBottom, borderPaint);

        // Nothing is drawn after this return, so the transparent colour and zero alpha set here
        // have no visible effect on this frame.
        if (!interactive) {
            cornerPaint.setColor(ContextCompat.getColor(context, android.R.color.transparent)); // 设置透明
            bitmapPaint.setAlpha(0);
            return;
        }

        bitmapPaint.setAlpha(255);

        // 绘制marker - 在左上角
        canvas.drawBitmap(markerBitmap, cropLeft - borderStrokeWidth, cropTop - markerBitmap.getHeight() - borderStrokeWidth, bitmapPaint);

        // 由八条线段组成的四个角
        drawCorners(canvas, cropLeft, cropTop, cropRight, cropBottom);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.e(TAG, "onSizeChanged----width-->" + getWidth() + "--height-->" + getHeight());

        // Recomputed on each resize, so in default layout any user adjustments are replaced by the
        // centred box.
        computeLayout();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the gesture, so views underneath do not receive it.
        if (!interactive) return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();

                // 检测是否在边缘或者内部
                if (lastX >= cropLeft - touchTolerance && lastX <= cropRight + touchTolerance &&
                        lastY >= cropTop - touchTolerance && lastY <= cropBottom + touchTolerance) {

                    // Left or right is grabbed only when the touch is within cornerLength of the
                    // top or bottom; in the middle band the side edges are ignored.
                    if (lastY > cropTop + cornerLength && lastY < cropBottom - cornerLength) {

                    } else {
                        // Left is tested first, so where the bands overlap on a narrow box, left
                        // wins.
                        if (lastX >= cropLeft - touchTolerance && lastX <= cropLeft + cornerLength) {
                            leftEdgeTouched = true;
                        } else if (lastX <= cropRight + touchTolerance && lastX >= cropRight - cornerLength) {
                            rightEdgeTouched = true;
                        }
                    }

                    // Top or bottom is grabbed only near the left or right end; with edges
                    // 100..500 by 100..400, cornerLength 48 and tolerance 16, a touch at (110,120)
                    // sets left and top, while (110,250) sets nothing.
                    if (lastX > cropLeft + cornerLength && lastX < cropRight - cornerLength) {
                    } else {
                        if (lastY >= cropTop - touchTolerance && lastY <= cropTop + cornerLength) {
                            topEdgeTouched = true;
                        } else if (lastY <= cropBottom + touchTolerance && lastY >= cropBottom - cornerLength) {
                            bottomEdgeTouched = true;
                        }
                    }

                    // A hit with no edge flag, such as the middle of the box or of an edge, moves
                    // the whole box.
                    if (!leftEdgeTouched && !topEdgeTouched && !rightEdgeTouched && !bottomEdgeTouched) {
                        movingWhole = true;
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float currentY = event.getY();
                float dx = currentX - lastX;
                float dy = currentY - lastY;

                // The delta is applied and then undone per axis if any limit is crossed, so at a
                // wall the box still slides along the other axis.
                if (movingWhole) {
                    // 拖动整体裁剪框
                    cropLeft += dx;
                    cropRight += dx;
                    cropTop += dy;
                    cropBottom += dy;

                    // 边界检查
                    if (cropLeft < leftLimit || cropRight > viewWidth - rightLimit) {
                        cropLeft -= dx;
                        cropRight -= dx;
                    }

                    if (cropTop < topBottomLimit || cropBottom > viewHeight - topBottomLimit) {
                        cropTop -= dy;
                        cropBottom -= dy;
                    }

                    invalidate();
                    lastX = currentX;
                    lastY = currentY;
                    return true;
                }

                // Aspect-locked resize: one edge follows the finger and the other dimension is
                // derived from the ratio.
                if (aspectRatio != -1) {
                    // For a corner grab the axis is chosen once, by the first move whose larger
                    // component exceeds 10px; until then nothing changes and lastX/lastY stay at
                    // the down point, so small moves add up.
                    if ((leftEdgeTouched && (topEdgeTouched || bottomEdgeTouched))
                            || (rightEdgeTouched && (topEdgeTouched || bottomEdgeTouched))) {
                        if (!draggingLeft && !draggingRight && !draggingTop && !draggingBottom) {
                            float absDx = Math.abs(dx);
                            float absDy = Math.abs(dy);
                            if (absDx > absDy && absDx > 10) {
                                if (leftEdgeTouched) draggingLeft = true;
                                else if (rightEdgeTouched) draggingRight = true;
                            } else if (absDx < absDy && absDy > 10) {
                                if (topEdgeTouched) draggingTop = true;
                                else draggingBottom = true;
                            }
                        }
                    } else {
                        // A single edge flag locks that edge at once.
                        if (leftEdgeTouched && !draggingLeft) draggingLeft = true;
                        else if (rightEdgeTouched && !draggingRight) draggingRight = true;
                        else if (topEdgeTouched && !draggingTop) draggingTop = true;
                        else if (bottomEdgeTouched && !draggingBottom) draggingBottom = true;
                    }

                    // The left edge follows dx, then width and height are kept at least
                    // cornerLength * 2 and the height follows the ratio.
                    if (draggingLeft) {
                        cropLeft += dx;
                        if (cropLeft < 0) cropLeft = 0;

                        float currentWidth = cropRight - cropLeft;
                        if (currentWidth < cornerLength * 2) {
                            currentWidth = cornerLength * 2;
                            cropLeft = cropRight - currentWidth;
                        }

                        // With aspect 16/9, right 500 and left dragged to 200, the width is 300
                        // and the height is 168.75.
                        float newHeight = currentWidth / aspectRatio;
                        if (newHeight < cornerLength * 2) {
                            newHeight = cornerLength * 2;
                            currentWidth = newHeight * aspectRatio;
                            cropLeft = cropRight - currentWidth;
                        }

                        // 保持高度与顶部或底部对齐
                        if (topEdgeTouched) {
                            cropBottom = cropTop + newHeight;
                        } else if (bottomEdgeTouched) {
                            cropTop = cropBottom - newHeight;
                        } else {
                            float centerY = (cropTop + cropBottom) / 2;
                            cropTop = centerY - newHeight / 2;
                            cropBottom = centerY + newHeight / 2;
                        }

                        // 边界检查与修正
                        if (cropTop < 0) {
                            cropTop = 0;
                            cropBottom = newHeight;
                            if (cropBottom > viewHeight) cropBottom = viewHeight;
                            cropLeft = cropRight - cropBottom * aspectRatio;
                        } else if (cropBottom > viewHeight) {
                            cropBottom = viewHeight;
                            cropTop = cropBottom - newHeight;
                            if (cropTop < 0) cropTop = 0;
                            cropLeft = cropRight - (cropBottom - cropTop) * aspectRatio;
                        }

                        invalidate();
                        lastX = currentX;
                        lastY = currentY;
                        return true;
                    }

                    // Mirror of the left case, anchored on the left edge and clamped to the view
                    // width.
                    if (draggingRight) {
                        cropRight += dx;
                        if (cropRight > viewWidth) cropRight = viewWidth;

                        float currentWidth = cropRight - cropLeft;
                        if (currentWidth < cornerLength * 2) {
                            currentWidth = cornerLength * 2;
                            cropRight = cropLeft + currentWidth;
                        }

                        float newHeight = currentWidth / aspectRatio;
                        if (newHeight < cornerLength * 2) {
                            newHeight = cornerLength * 2;
                            currentWidth = newHeight * aspectRatio;
                            cropRight = cropLeft + currentWidth;
                        }

                        // 保持高度与顶部或底部对齐
                        if (topEdgeTouched) {
                            cropBottom = cropTop + newHeight;
                        } else if (bottomEdgeTouched) {
                            cropTop = cropBottom - newHeight;
                        } else {
                            float centerY = (cropTop + cropBottom) / 2;
                            cropTop = centerY - newHeight / 2;
                            cropBottom = centerY + newHeight / 2;
                        }

                        // 边界检查与修正
                        if (cropTop < 0) {
                            cropTop = 0;
                            cropBottom = newHeight;
                            if (cropBottom > viewHeight) cropBottom = viewHeight;
                            cropRight = cropLeft + cropBottom * aspectRatio;
                        } else if (cropBottom > viewHeight) {
                            cropBottom = viewHeight;
                            cropTop = cropBottom - newHeight;
                            if (cropTop < 0) cropTop = 0;
                            cropRight = cropLeft + (cropBottom - cropTop) * aspectRatio;
                        }

                        invalidate();
                        lastX = currentX;
                        lastY = currentY;
                        return true;
                    }

                    // The top edge follows dy, and the width becomes height * aspectRatio, e.g.
                    // height 180 at 16/9 gives width 320.
                    if (draggingTop) {
                        cropTop += dy;
                        if (cropTop < 0) cropTop = 0;

                        float currentHeight = cropBottom - cropTop;
                        if (currentHeight < cornerLength * 2) {
                            currentHeight = cornerLength * 2;
                            cropTop = cropBottom - currentHeight;
                        }

                        float newWidth = currentHeight * aspectRatio;
                        if (newWidth < cornerLength * 2) {
                            newWidth = cornerLength * 2;
                            currentHeight = newWidth / aspectRatio;
                            cropTop = cropBottom - currentHeight;
                        }

                        // 保持宽度与左侧或右侧对齐
                        if (leftEdgeTouched) {
                            cropRight = cropLeft + newWidth;
                        } else if (rightEdgeTouched) {
                            cropLeft = cropRight - newWidth;
                        } else {
                            float centerX = (cropLeft + cropRight) / 2;
                            cropLeft = centerX - newWidth / 2;
                            cropRight = centerX + newWidth / 2;
                        }

                        // 边界检查与修正
                        if (cropLeft < 0) {
                            cropLeft = 0;
                            cropRight = newWidth;
                            if (cropRight > viewWidth) cropRight = viewWidth;
                            cropTop = cropBottom - cropRight / aspectRatio;
                        } else if (cropRight > viewWidth) {
                            cropRight = viewWidth;
                            cropLeft = cropRight - newWidth;
                            // If even the clipped width does not fit, the box spans from 0 to the
                            // view width and the height follows that width.
                            if (cropLeft < 0) {
                                cropLeft = 0;
                                newWidth = cropRight;
                            }

                            cropTop = cropBottom - newWidth / aspectRatio;
                        }

                        invalidate();
                        lastX = currentX;
                        lastY = currentY;
                        return true;
                    }

                    // Mirror of the top case: the top stays fixed and the bottom is rederived when
                    // the width is clipped.
                    if (draggingBottom) {
                        cropBottom += dy;
                        if (cropBottom > viewHeight) cropBottom = viewHeight;

                        float currentHeight = cropBottom - cropTop;
                        if (currentHeight < cornerLength * 2) {
                            currentHeight = cornerLength * 2;
                            cropBottom = cropTop + currentHeight;
                        }

                        float newWidth = currentHeight * aspectRatio;
                        if (newWidth < cornerLength * 2) {
                            newWidth = cornerLength * 2;
                            currentHeight = newWidth / aspectRatio;
                            cropBottom = cropTop + currentHeight;
                        }

                        // 保持宽度与左侧或右侧对齐
                        if (leftEdgeTouched) {
                            cropRight = cropLeft + newWidth;
                        } else if (rightEdgeTouched) {
                            cropLeft = cropRight - newWidth;
                        } else {
                            float centerX = (cropLeft + cropRight) / 2;
                            cropLeft = centerX - newWidth / 2;
                            cropRight = centerX + newWidth / 2;
                        }

                        // 边界检查与修正
                        if (cropLeft < 0) {
                            cropLeft = 0;
                            cropRight = newWidth;
                            if (cropRight > viewWidth) cropRight = viewWidth;
                            cropBottom = cropTop + cropRight / aspectRatio;
                        } else if (cropRight > viewWidth) {
                            cropRight = viewWidth;
                            cropLeft = cropRight - newWidth;
                            if (cropLeft < 0) {
                                cropLeft = 0;
                                newWidth = cropRight;
                            }

                            cropBottom = cropTop + newWidth / aspectRatio;
                        }

                        invalidate();
                        lastX = currentX;
                        lastY = currentY;
                        return true;
                    }
                } else {
                    // 自由调整
                    if (leftEdgeTouched) {
                        cropLeft += dx;
                        if (cropLeft < leftLimit) {
                            cropLeft = leftLimit;
                        }
                        // The minimum-size check runs after the limit clamp, so the minimum size
                        // wins if both apply.
                        if (cropLeft > cropRight - cornerLength * 2) {
                            cropLeft = cropRight - cornerLength * 2;
                        }
                    } else if (rightEdgeTouched) {
                        cropRight += dx;
                        if (cropRight > (viewWidth - rightLimit)) {
                            cropRight = viewWidth - rightLimit;
                        }
                        if (cropRight < cropLeft + cornerLength * 2) {
                            cropRight = cropLeft + cornerLength * 2;
                        }
                    }

                    if (topEdgeTouched) {
                        cropTop += dy;
                        if (cropTop < topBottomLimit) {
                            cropTop = topBottomLimit;
                        }
                        if (cropTop > cropBottom - cornerLength * 2) {
                            cropTop = cropBottom - cornerLength * 2;
                        }
                    } else if (bottomEdgeTouched) {
                        cropBottom += dy;
                        if (cropBottom > (viewHeight - topBottomLimit)) {
                            cropBottom = viewHeight - topBottomLimit;
                        }
                        if (cropBottom < cropTop + cornerLength * 2) {
                            cropBottom = cropTop + cornerLength * 2;
                        }
                    }

                    // Redraws on every move, but the listener hears only on ACTION_UP or
                    // ACTION_CANCEL.
                    invalidate();
                    lastX = currentX;
                    lastY = currentY;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing all flags makes the next ACTION_DOWN classify the touch afresh.
                leftEdgeTouched = rightEdgeTouched = topEdgeTouched = bottomEdgeTouched = false;
                movingWhole = draggingLeft = draggingRight = draggingTop = draggingBottom = false;

                notifyPointChange();
                break;
        }

        // Consuming ACTION_DOWN is what keeps the later move and up events of the gesture coming
        // to this view.
        return true;
    }

    /**
     * Does not reshape the current box or redraw; the ratio applies from the next drag, and -1
     * returns to free mode.
     */
    public void setAspect(float aspect) {
        this.aspectRatio = aspect;
    }

    public void setIsHasPerson(boolean person) {
        hasPerson = person;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }

    public void setLeftRightPadding(float leftRightPadding) {
        this.leftRightPadding = leftRightPadding;
    }

    /**
     * Same as setInteractive without a redraw.
     */
    public void setMove(boolean isMove) {
        setInteractive(isMove, false);
    }

    public void setOnPointChangeListener(OnPointChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stored as is and used by the next computeLayout only if defaultLayout is false; this
     * overload leaves defaultLayout unchanged.
     */
    public void setPointArray(int[][] array) {
        this.pointArray = array;
    }

    /**
     * Parses "x1,y1|x2,y2" (top-left and bottom-right in design coordinates), switches to
     * non-interactive, restored layout, and does not redraw; a null or empty string changes
     * nothing.
     */
    public void setPointArray(String pointArrayString) {
        if (!TextUtils.isEmpty(pointArrayString)) {
            interactive = false;
            defaultLayout = false;

            // Input without a '|' or a ',' throws ArrayIndexOutOfBoundsException, and a
            // non-integer part throws NumberFormatException.
            String[] array = pointArrayString.split("\\|");
            String[] arrayLeft = array[0].split(",");
            String[] arrayRight = array[1].split(",");

            int arrayLeft0 = Integer.parseInt(arrayLeft[0]);
            int arrayLeft1 = Integer.parseInt(arrayLeft[1]);
            int arrayRight0 = Integer.parseInt(arrayRight[0]);
            int arrayRight1 = Integer.parseInt(arrayRight[1]);

            LogUtils.log(TAG, "asyncDecode-array[0][0]----->" + arrayLeft0 +
                    "--array[0][1]-->" + arrayLeft1 + "--array[1][0]-->" + arrayLeft0 +
                    "--array[1][1]-->" + arrayRight1 + "--array[2][0]-->" + arrayRight0 +
                    "--array[2][1]-->" + arrayRight1 + "--array[3][0]-->" + arrayRight0 +
                    "--array[3][1]-->" + arrayLeft1
            );

            // Expands two corners into four in notifyPointChange's order; "100,50|600,400" gives
            // {100,50},{100,400},{600,400},{600,50}.
            pointArray = new int[][]{
                    {arrayLeft0, arrayLeft1}, // top-left
                    {arrayLeft0, arrayRight1}, // bottom-left
                    {arrayRight0, arrayRight1}, // bottom-right
                    {arrayRight0, arrayLeft1}, // top-right
            };
        }
    }

    public void setRightPadding(float rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setTopBottomPadding(float topBottomPadding) {
        this.topBottomPadding = topBottomPadding;
    }
}
