package com.belriria.animix.widget.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Puts a gap of the given size (px) between neighbouring items, and none along the outer edges.
 * In a grid the gap is shared out between the items of a row so that all columns keep the same
 * width: with 3 columns and a 12 px gap, the columns give 0|8, 4|4 and 8|0 px left|right. Items
 * that span the whole row (headers, footers) get no side gaps.
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        boolean fullSpan = false;
        boolean firstLine;
        int orientation = RecyclerView.VERTICAL;
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            spanCount = gridLayoutManager.getSpanCount();
            spanIndex = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            fullSpan = spanSize >= spanCount;
            firstLine = lookup.getSpanGroupIndex(position, spanCount) == 0;
            orientation = gridLayoutManager.getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = staggeredManager.getSpanCount();
            spanIndex = params.getSpanIndex();
            fullSpan = params.isFullSpan();
            // Only the items before the first full row can sit on the first line.
            firstLine = position < spanCount && (fullSpan ? position == 0 : position == spanIndex);
            orientation = staggeredManager.getOrientation();
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            }
            firstLine = position == 0;
        }

        int before = 0;
        int after = 0;
        if (!fullSpan && spanCount > 1) {
            before = spanIndex * spacing / spanCount;
            after = spacing - (spanIndex + spanSize) * spacing / spanCount;
        }
        int lead = firstLine ? 0 : spacing;
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(before, lead, after, 0);
        } else {
            outRect.set(lead, before, 0, after);
        }
    }
}
