/*
 * Lists prompt strings as check boxes and keeps its own record of which prompts are ticked, so
 * check states survive row recycling. Each toggle updates that record first and then reports the
 * prompt and its new state to an optional SparePopPositionListener.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import listener.SparePopPositionListener;

public class TestPrompterAdapter extends RecyclerView.Adapter<TestPrompterAdapter.ViewHolder>{

    private List<String> items;

    private LayoutInflater inflater;

    private SparePopPositionListener listener;

    /**
     * The set is keyed by prompt text, so duplicate strings in items share one checked state:
     * ticking one row ticks every row with that text on its next bind.
     */
    private final Set<String> checkedPrompts = new HashSet<>();


    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.test_prompt)
        AppCompatCheckBox testPrompt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public TestPrompterAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.item_test_prompt_layout,parent,false);
        ViewHolder holder = new TestPrompterAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String prompt = this.items.get(position);
        holder.testPrompt.setText(prompt);
        // Detaching the listener first keeps setChecked from recording a toggle for the recycled
        // row's previous prompt or calling the listener for it.
        holder.testPrompt.setOnCheckedChangeListener(null);
        // Prompts that have never been toggled bind as unchecked.
        holder.testPrompt.setChecked(checkedPrompts.contains(prompt));
        holder.testPrompt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The set's add and remove ignore repeats, so a redundant event leaves the record
                // unchanged, though the listener is still called.
                if(isChecked) {
                    checkedPrompts.add(prompt);
                } else {
                    checkedPrompts.remove(prompt);
                }
                if(listener != null) {
                    listener.onCheckChanged(prompt,isChecked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(this.items != null) {
            return this.items.size();
        }
        return 0;
    }
}
