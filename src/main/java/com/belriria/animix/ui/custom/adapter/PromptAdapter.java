/*
 * Lists prompt groups in a RecyclerView, one row per PromptModel, and each row shows the group
 * title above a nested tag adapter built from the group's comma-separated prompts. The context,
 * the selected-tag list and the tag listener held here are passed unchanged into every nested
 * adapter. As a result, each row's tags read the same selection and report to the same listener.
 */
package com.belriria.animix.ui.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.PromptModel;
import com.belriria.animix.widget.warp.FlowViewGroup;

import java.util.Arrays;
import java.util.List;

import listener.SparePopPositionListener;

public class PromptAdapter extends RecyclerView.Adapter<PromptAdapter.ItemViewHolder>{

    private List<PromptModel> items;


    private Context context;

    private LayoutInflater inflater;

    private SparePopPositionListener tagListener;

    private List<String> selectedTags;

    public PromptAdapter() {}

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PromptModel promptModel = this.items.get(position);
        String m = promptModel.getGroup();
        String a = promptModel.getPrompts();
        // The split is on every comma with no trimming, so "a, b" yields "a" and " b".
        // String.split also drops trailing empty pieces, so "a,b," gives two tags.
        String[] strings = a.split(",");
        holder.tagTitle.setText(m);
        // A fresh tag adapter is built on every bind, so a recycled row never keeps the previous
        // group's tags.
        PromptTagAdapter promptTagAdapter = new PromptTagAdapter(this.context,this.selectedTags, Arrays.asList(strings),tagListener);
        holder.warpLinearLayout.setAdapter(promptTagAdapter);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.prompt_item_layout,parent,false);
        ItemViewHolder holder = new PromptAdapter.ItemViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows, so the adapter can be attached before its data exists.
        return this.items == null ? 0 : items.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_title)
        TextView tagTitle;

        @BindView(R.id.wrap_content)
        FlowViewGroup warpLinearLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
