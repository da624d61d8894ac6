/*
 * Renders prompt groups as rows, each with the group's title and its prompts laid out as tags in a
 * FlowViewGroup. Every bind builds a new PromptTagAdapter for its row and passes in the
 * selectedTags list and PromptClickListener this adapter received, so all rows share one selection
 * list.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.R;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.model.bean.PromptModel;
import com.belriria.animix.cn.widget.warp.FlowViewGroup;

import java.util.Arrays;
import java.util.List;

import listener.PromptClickListener;

public class PromptAdapter extends RecyclerView.Adapter<PromptAdapter.ItemViewHolder> {
    private List<PromptModel> prompts;
    private List<String> selectedTags;
    private LayoutInflater inflater;
    private Context context;
    private PromptClickListener listener;

    public PromptAdapter(Context context, List<PromptModel> prompts, List<String> selectedTags, PromptClickListener listener) {
        this.context = context;
        this.prompts = prompts;
        this.selectedTags = selectedTags;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder,  int position) {
        PromptModel item = this.prompts.get(position);
        String group = item.getGroup();
        // Splitting keeps surrounding spaces and drops trailing empty pieces: "cat, dog," gives
        // "cat" and " dog". Arrays.asList then wraps the array as a fixed-size list.
        String[] split = item.getPrompts().split(",");
        holder.tagTitle.setText(group);
        List<String> arr = Arrays.asList(split);
        // Because each bind creates a fresh tag adapter, a recycled row never shows another
        // group's tags.
        PromptTagAdapter adapter = new PromptTagAdapter(context, selectedTags, arr, listener);
        holder.warpLinearLayout.setAdapter(adapter);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(2131493057, parent, false);
        return new PromptAdapter.ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.prompts == null ? 0 : this.prompts.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(2131296998)
        TextView tagTitle;
        @BindView(R.id.wrap_content)
        FlowViewGroup warpLinearLayout;


        public ItemViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
