package com.belriria.animix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Page dots for a pager with more pages than dots fit: it shows at most visibleCount dots, a
 * window over the pages that moves along with the current page, and draws the dots at the ends of
 * the window smaller while more pages lie beyond them. The current page's dot is filled white.
 */
public class InfiniteCirclePageIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float dotGap;

    private int total = 0;
    private int visibleCount = 0;
    private int currentPosition = 0;
    // First page shown by the window of dots.
    private int windowStart = 0;

    public InfiniteCirclePageIndicator(Context context) {
        this(context, null);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfiniteCirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        dotGap = dotSize;
        selectedPaint.setColor(Color.WHITE);
        normalPaint.setColor(0x66FFFFFF);
    }

    /**
     * @param total        number of pages
     * @param visibleCount most dots shown at once
     * @param position     the current page
     */
    public void setup(int total, int visibleCount, int position) {
        this.total = Math.max(total, 0);
        this.visibleCount = Math.max(Math.min(visibleCount, this.total), 0);
        windowStart = 0;
        requestLayout();
        setCurrentPosition(position);
    }

    /**
     * Moves the window only as far as needed to keep the page inside it. Positions outside
     * 0..total-1 are clamped.
     */
    public void setCurrentPosition(int position) {
        if (total <= 0) {
            currentPosition = 0;
            invalidate();
            return;
        }
        currentPosition = Math.max(0, Math.min(position, total - 1));
        if (currentPosition < windowStart) {
            windowStart = currentPosition;
        } else if (currentPosition >= windowStart + visibleCount) {
            windowStart = currentPosition - visibleCount + 1;
        }
        windowStart = Math.max(0, Math.min(windowStart, total - visibleCount));
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = visibleCount;
        int width = (int) Math.ceil(dots * dotSize + Math.max(dots - 1, 0) * dotGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(dotSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visibleCount <= 0) {
            return;
        }
        float contentWidth = visibleCount * dotSize + (visibleCount - 1) * dotGap;
        float startX = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < visibleCount; i++) {
            int page = windowStart + i;
            float radius = dotSize / 2f;
            boolean moreBefore = i == 0 && windowStart > 0;
            boolean moreAfter = i == visibleCount - 1 && windowStart + visibleCount < total;
            if ((moreBefore || moreAfter) && page != currentPosition) {
                radius = radius * 0.6f;
            }
            float cx = startX + i * (dotSize + dotGap) + dotSize / 2f;
            canvas.drawCircle(cx, cy, radius, page == currentPosition ? selectedPaint : normalPaint);
        }
    }
}
