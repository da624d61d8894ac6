package com.belriria.animix.widget.xrecyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A RecyclerView that asks its LoadingListener for the next page when the list comes to rest with
 * its last item shown (onLoadMore, once, until loadMoreComplete), and, with pull refresh on, for a
 * refresh when the list is pulled down past the top and let go (onRefresh).
 */
public class XRecyclerView extends RecyclerView {

    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean loadingData = false;
    private float downY = -1;
    private boolean pulling = false;
    private final int refreshDistance;

    public XRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /**
     * Turning load-more off also ends a load under way; turning it on lets the next stop at the
     * end ask again.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingData = false;
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    /**
     * The page asked for by onLoadMore has arrived (or failed): the next stop at the end asks
     * again.
     */
    public void loadMoreComplete() {
        loadingData = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (layoutManager == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        if (findLastVisibleItemPosition(layoutManager) >= adapter.getItemCount() - 1
                && layoutManager.getChildCount() > 0) {
            loadingData = true;
            loadingListener.onLoadMore();
        }
    }

    private static int findLastVisibleItemPosition(LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = staggered.findLastVisibleItemPositions(null);
            int last = NO_POSITION;
            for (int position : positions) {
                last = Math.max(last, position);
            }
            return last;
        } else if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        return NO_POSITION;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && loadingListener != null) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = e.getRawY();
                    pulling = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downY < 0) {
                        downY = e.getRawY();
                    }
                    // A pull counts only while the list cannot scroll up any further.
                    pulling = !canScrollVertically(-1) && e.getRawY() - downY > refreshDistance;
                    break;
                case MotionEvent.ACTION_UP:
                    if (pulling && !canScrollVertically(-1)) {
                        loadingListener.onRefresh();
                    }
                    downY = -1;
                    pulling = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    downY = -1;
                    pulling = false;
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    public interface LoadingListener {

        void onRefresh();

        void onLoadMore();
    }
}
