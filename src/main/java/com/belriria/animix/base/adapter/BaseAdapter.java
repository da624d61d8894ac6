/*
 * Shows a list of items in a RecyclerView using one layout for every row. onCreateViewHolder
 * inflates getLayoutRes() through ViewHolder.create, runs the onViewHolderCreated hook and
 * attaches a click listener to the row. onBindViewHolder passes each position and its item to the
 * subclass's onBindItem. The list is held by reference and replaced through setItems or
 * updateItems, and clicks report a position reduced by getHeaderCount, so subclasses that put rows
 * before the data still get data indices.
 */
package com.belriria.animix.base.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.util.CollectionUtils;

import java.util.List;

/**
 * 普通adapter
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected List<T> items;
    protected Context context;
    private OnItemClickListener listener;

    public BaseAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        //空list
        if (CollectionUtils.isEmpty(items)) {
            // A null or empty list binds nothing, so the holder keeps whatever content it showed
            // before.
            return;
        }
        onBindItem(holder, position, items.get(position));
    }

    /**
     * bind 数据
     */
    public abstract void onBindItem(ViewHolder holder, int position, T item);

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = ViewHolder.create(getLayoutRes(), context, parent);
        onViewHolderCreated();
        bindClickListener(viewHolder);
        return viewHolder;
    }

    public void onViewHolderCreated() {
    }

    public T getItem(final int position) {
        // A position at or past the end returns null instead of throwing.
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * 替换数据并刷新列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(List<T> newItems) {
        // With no per-item diff, every row is redrawn.
        setItems(newItems);
        notifyDataSetChanged();
    }

    protected void bindClickListener( ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, not bind time, so a row that has moved
                    // since binding reports where it is now; with one header, a click on layout
                    // position 3 reports 2.
                    final int pos = holder.getLayoutPosition();
                    listener.onItemClick(v, pos - getHeaderCount());
                }
            }
        });
    }

    /**
     * Only the reference changes; the caller must notify the adapter, as updateItems does.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * 获取item 布局
     */
    public abstract int getLayoutRes();

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Zero here; overriding it shifts the index passed to the click listener.
     */
    public int getHeaderCount() {
        return 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }
}
