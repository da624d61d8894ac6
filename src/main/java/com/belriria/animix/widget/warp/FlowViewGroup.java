/*
 * Wraps its children into rows: setAdapter fills the group with the adapter's views, onMeasure
 * walks the visible children once, starting a new row whenever the next child would not fit, and
 * records where each row starts and how tall it is. onLayout then places the children from those
 * records without measuring again, so layout relies on the row lists left by the latest measure.
 * The layout-params overrides give every child margins, which both passes read.
 */
package com.belriria.animix.widget.warp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new row when the next child would pass the
 * right edge, so tags wrap like words. A row is as tall as its tallest child. Child margins are
 * kept; a child wider than the row gets a row of its own.
 */
public class FlowViewGroup extends ViewGroup {

    private TagFlowAdapter adapter;
    // Index of the first child of each row, from the last measure; rowHeights holds each row's height.
    private final List<Integer> rowStarts = new ArrayList<>();
    private final List<Integer> rowHeights = new ArrayList<>();

    public FlowViewGroup(Context context) {
        this(context, null);
    }

    public FlowViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces all children with the adapter's views, in adapter order.
     */
    public void setAdapter(TagFlowAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Views are taken from the adapter only here, each index once; a null view is left out, so
        // child indexes can fall behind adapter positions.
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i);
            if (view != null) {
                addView(view);
            }
        }
    }

    public TagFlowAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With an unspecified width, rows never wrap and every child goes into a single row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        rowStarts.clear();
        rowHeights.clear();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The framework helper takes padding and margins off the parent spec, so each child
            // may be as wide as the whole content area, not just the rest of its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row starts at the first visible child and whenever this child would push a
            // non-empty row past maxLineWidth. The lineWidth > 0 test keeps a too-wide child from
            // leaving an empty row before it. With 280 px to fill and 120 px children, the third
            // child gives 360 > 280 and starts row two.
            if (rowStarts.isEmpty() || (lineWidth > 0 && lineWidth + childWidth > maxLineWidth)) {
                // A row's height is stored when the next row opens; the last row is closed after
                // the loop.
                if (!rowStarts.isEmpty()) {
                    rowHeights.add(lineHeight);
                    totalHeight += lineHeight;
                }
                rowStarts.add(i);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            widest = Math.max(widest, lineWidth);
        }
        if (!rowStarts.isEmpty()) {
            rowHeights.add(lineHeight);
            totalHeight += lineHeight;
        }

        int width = widest + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // Continuing the example: under AT_MOST 300 with 10 px padding on each side, widest is
        // 240, so the measured width is min(260, 300) = 260.
        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize
                        : widthMode == MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize
                        : heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int row = 0; row < rowStarts.size(); row++) {
            int start = rowStarts.get(row);
            // A row ends where the next one starts, and the last row runs to the final child. GONE
            // children inside the range are skipped, as they were in onMeasure.
            int end = row + 1 < rowStarts.size() ? rowStarts.get(row + 1) : getChildCount();
            int left = getPaddingLeft();
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int childLeft = left + lp.leftMargin;
                int childTop = top + lp.topMargin;
                child.layout(childLeft, childTop,
                        childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Children are top-aligned in their row, and the next row begins below the row's
            // tallest child, margins included.
            top += rowHeights.get(row);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When a child is added with params that fail this check, the generateLayoutParams
        // overload above turns them into MarginLayoutParams, so the casts in onMeasure and
        // onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
