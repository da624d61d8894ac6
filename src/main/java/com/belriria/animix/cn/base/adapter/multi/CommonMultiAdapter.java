/*
 * Adapter that puts header views before and footer views after the data items of
 * MultTemplateAdapter, each held in a SparseArrayCompat keyed by its view type. Item positions are
 * shifted back by the header count before the parent binds them or picks their type, and header
 * and footer types map straight to their stored views in onCreateViewHolder. On grid and staggered
 * layouts headers and footers take the full width.
 */
package com.belriria.animix.cn.base.adapter.multi;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.belriria.animix.cn.base.adapter.ViewHolder;

/**
 * 针对任意字段
 * 适配头部以及底部
 */
public abstract class CommonMultiAdapter<T> extends MultTemplateAdapter {


    /**
     * Header keys are the view types returned for header positions, so they must not clash with
     * item or footer types; this class adds no header itself.
     */
    public SparseArrayCompat<View> headerViews;
    public SparseArrayCompat<View> footerViews;

    @Override
    public int getHeaderCount() {
        return headerViews.size();
    }

    @Override
    public int getItemCount() {
        // With 2 headers, 5 items and 1 footer this is 8: positions 0–1 are headers, 2–6 are items
        // bound as 0–4, and 7 is the footer.
        return headerViews.size() + footerViews.size() + getRealItemCount();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (isFooter(position) || isHeader(position)) {
            return;
        }
        position = position - headerViews.size();
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer types wrap the stored View itself, so one View serves every holder for
        // that key.
        if (headerViews.get(viewType) != null) {
            return ViewHolder.from(headerViews.get(viewType));
        } else if (footerViews.get(viewType) != null) {
            return ViewHolder.from(footerViews.get(viewType));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerViews.keyAt(position);
        } else if (isFooter(position)) {
            // For the footer at position 7 above, the index is 7 - 5 - 2 = 0, giving the first
            // footer key 30000.
            return footerViews.keyAt(position - getRealItemCount() - headerViews.size());
        }
        return super.getItemViewType(position - headerViews.size());
    }

    public void addFooterView(View view) {
        if (footerViews != null)
            footerViews.put(30_000 + footerViews.size(), view);
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getRealItemCount() {
        return super.getItemCount();
    }

    public boolean isFooter(int position) {
        return position > headerViews.size() + getRealItemCount() - 1;
    }

    public boolean isHeader(int position) {
        return position < headerViews.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {

            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position)) {
                        return ((GridLayoutManager) manager).getSpanCount();
                    }
                    if (isFooter(position)) {
                        return ((GridLayoutManager) manager).getSpanCount();
                    }
                    return 1;

                }
            });
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (isHeader(holder.getLayoutPosition()) || isFooter(holder.getLayoutPosition())) {
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
            }
        }
    }
}
