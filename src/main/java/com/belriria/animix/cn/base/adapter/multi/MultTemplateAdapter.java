/*
 * Typed base adapter on BaseAdapter's data list that CommonMultiAdapter extends; it passes null
 * for both BaseAdapter constructor arguments and reports layout id 0.
 */
package com.belriria.animix.cn.base.adapter.multi;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belriria.animix.cn.base.adapter.BaseAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.util.CollectionUtils;

public class MultTemplateAdapter<T> extends BaseAdapter {


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!CollectionUtils.isEmpty(data)) {
            data.get(position);
            throw null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        throw null;
    }

    @Override
    public int getItemViewType(int position) {
        if (!CollectionUtils.isEmpty(data)) {
            data.get(position);
            throw null;
        }
        // When CollectionUtils reports the data empty, every position gets view type -1.
        return -1;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindPayloads(ViewHolder holder, int position, Object payload) {

    }

    protected MultTemplateAdapter() {
        super(null, null);
    }
}
