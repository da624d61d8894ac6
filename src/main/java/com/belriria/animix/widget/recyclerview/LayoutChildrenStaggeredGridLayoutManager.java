package com.belriria.animix.widget.recyclerview;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A StaggeredGridLayoutManager whose layout pass survives an adapter that changed its data without
 * telling the list: RecyclerView then throws IndexOutOfBoundsException ("Inconsistency detected")
 * from onLayoutChildren; here that pass is dropped and the next one lays the list out again.
 */
public class LayoutChildrenStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private static final String TAG = LayoutChildrenStaggeredGridLayoutManager.class.getSimpleName();

    public LayoutChildrenStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
