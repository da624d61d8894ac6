/*
 * Holds a row's root view and remembers findViewById results by id, so a recycled row searches its
 * hierarchy once per id.
 */
package com.belriria.animix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private View rootView;

    private SparseArrayCompat<View> viewCache;

    private ViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        viewCache = new SparseArrayCompat<View>();
    }

    public static ViewHolder create(int layoutRes, Context context, ViewGroup parent) {
        // The view is attached to root only when parent is null; with a parent, it gets the
        // parent's layout params but is left for RecyclerView to add.
        View root = LayoutInflater.from(context).inflate(layoutRes, parent, parent == null);
        return new ViewHolder(root);
    }

    public static ViewHolder wrap(View root) {
        return new ViewHolder(root);
    }

    public <T extends View> T findViewCached(int id) {
        View v = viewCache.get(id);
        // A missing id is stored as null, which reads as a miss, so it is searched again on every
        // call.
        if (v == null) {
            v = rootView.findViewById(id);
            viewCache.put(id, v);
        }

        // The cast is unchecked, so the caller's expected type must match the view at that id.
        return (T) v;
    }
}
