/*
 * Adds header and footer views around the data rows of the single-layout adapter. Each added view
 * is stored under its own view type, with headers keyed from 10000 and footers from 30000.
 * getItemViewType returns that key, onCreateViewHolder wraps the stored view instead of inflating
 * one, and onBindViewHolder skips those rows. Data positions are shifted down by the header count
 * before they reach the base binding. In a grid or staggered grid, headers and footers stretch
 * across all spans.
 */
package com.belriria.animix.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * 列表页+header+footer
 */
public abstract class CommonAdapter<T> extends BaseAdapter<T> {

    /**
     * Keys are view types, and each value is the single view reused for that header.
     */
    public SparseArrayCompat<View> headerViews = new SparseArrayCompat<View>();
    public SparseArrayCompat<View> footerViews = new SparseArrayCompat<View>();


    public CommonAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isFooterPosition(position) || isHeaderPosition(position)) {
            return;
        }
        // Converts an adapter position to a data index: with two headers, position 5 binds
        // items.get(3).
        super.onBindViewHolder(holder, position - headerViews.size());
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer keys are checked first, so data rows must not use those view types;
        // the inherited data type is 0.
        if (headerViews.get(viewType) != null) {
            return ViewHolder.wrap(headerViews.get(viewType));
        }
        if (footerViews.get(viewType) != null) {
            return ViewHolder.wrap(footerViews.get(viewType));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + footerViews.size() + getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return headerViews.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // The index counts from the first footer: with 2 headers and 4 data rows, position 7
            // is footer index 1, whose key is 30001.
            return footerViews.keyAt(position - getDataCount() - headerViews.size());
        }
        return super.getItemViewType(position - headerViews.size());
    }

    public void addFooterView(View view) {
        if (footerViews != null) {
            // The key is the footer's index plus 30000, so keys stay in insertion order; adding a
            // view does not notify the adapter.
            footerViews.put(footerViews.size() + 30000, view);
        }
    }

    public void addHeaderView(View view) {
        if (headerViews != null) {
            headerViews.put(headerViews.size() + 10000, view);
        }
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getDataCount() {
        // The base count, which is the list size, or 0 when the list is null.
        return super.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderPosition(position)) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }
                    if (isFooterPosition(position)) {
                        return ((GridLayoutManager) layoutManager).getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // A staggered grid has no span lookup, so the full-span flag is set on each header or
            // footer holder as it is attached.
            if (isHeaderPosition(holder.getLayoutPosition()) || isFooterPosition(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
    }

    public boolean isFooterPosition(int position) {
        // Every position past the last data row counts as a footer: with 1 header and 3 data rows,
        // that is position 4 and up.
        return position > headerViews.size() + getDataCount() - 1;
    }

    public boolean isHeaderPosition(int position) {
        return position < headerViews.size();
    }
}
