package com.belriria.animix.widget.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Spacing for a vertical staggered grid with full-width headers. interval is in dp. Every column
 * item gets the interval above it, and the row gets it on both outer edges and between columns,
 * shared out so that the columns keep equal widths: with 2 columns and 16 dp, 16|8 and 8|16 dp
 * left|right. Full-span items (the headers) are left as they are.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final int interval;

    public StaggeredDividerItemDecoration(Context context, int interval) {
        this.context = context;
        this.interval = interval;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams params =
                (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (params.isFullSpan() || params.getSpanIndex() < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = layoutManager instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) layoutManager).getSpanCount() : 1;
        int spanIndex = params.getSpanIndex();
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval,
                context.getResources().getDisplayMetrics());
        outRect.left = space - spanIndex * space / spanCount;
        outRect.right = (spanIndex + 1) * space / spanCount;
        outRect.top = space;
        outRect.bottom = 0;
    }
}
