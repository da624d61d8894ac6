/*
 * Shows a list of tag strings as check boxes and ticks each one equal to an entry in a shared
 * selected-tag list. Every user toggle is forwarded to a SparePopPositionListener. The adapter
 * only reads the selected list, so updating it after a toggle is left to whoever handles the
 * listener callback.
 */
package com.belriria.animix.ui.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;

import java.util.List;

import listener.SparePopPositionListener;

public class PromptItemAdapter extends RecyclerView.Adapter<PromptItemAdapter.ViewHolder>{


    private Context context;

    private List<String> items;

    private List<String> selectedTags;

    private SparePopPositionListener listener;

    public PromptItemAdapter(Context context, List<String> selectedTags,List<String> items,SparePopPositionListener listener) {
        this.context = context;
        this.selectedTags = selectedTags;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String tag = this.items.get(position);
        holder.checkBox.setText(tag);
        // The old listener is removed before setChecked, so restoring a recycled box's state does
        // not fire a toggle for the previous tag.
        holder.checkBox.setOnCheckedChangeListener(null);
        // With a null selection list, the box keeps whatever checked state the recycled view
        // already had.
        if(this.selectedTags != null) {
            // Matching is exact and case-sensitive. Selected entries must not be null, because
            // equals is called on each of them.
            holder.checkBox.setChecked(this.selectedTags.stream().anyMatch(t -> isSameTag(tag,t)));
        }
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTagChecked(tag, buttonView, isChecked));
    }

    private static boolean isSameTag (String tag, String t) {
        return t.equals(tag);
    }

    /**
     * The button argument is ignored: only the tag and the new state reach the listener, and
     * nothing happens when no listener is set.
     */
    private void onTagChecked(String tag,CompoundButton compoundButton, boolean checked) {
        if(this.listener != null) {
            this.listener.onCheckChanged(tag,checked);
        }
    }

    @NonNull
    @Override
    public PromptItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the layout root's layout_ attributes are not
        // applied against the RecyclerView.
        View view = View.inflate(this.context, R.layout.prompt_tag_item_layout,null);
        ViewHolder holder = new ViewHolder(view);
        return  holder;
    }

    @Override
    public int getItemCount() {
        if(this.items != null) {
          return this.items.size();
        }
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag_item_name)
        AppCompatCheckBox checkBox;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
