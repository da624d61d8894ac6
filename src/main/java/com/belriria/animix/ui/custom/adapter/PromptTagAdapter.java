/*
 * Builds one checkbox tag view for each entry of tags, for a TagFlowAdapter-based flow layout, and
 * pre-checks the views whose text equals an entry of selectedTags. Check changes are only reported
 * to the SparePopPositionListener, together with the tag text. The adapter never edits
 * selectedTags, so whoever owns the listener must keep that list current for later rebuilds.
 */
package com.belriria.animix.ui.custom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.warp.TagFlowAdapter;

import java.util.List;

import listener.SparePopPositionListener;

public class PromptTagAdapter extends TagFlowAdapter {

    private SparePopPositionListener listener;
    private List<String> tags;
    private List<String> selectedTags;
    private Context context;

    public PromptTagAdapter(Context context,
                            List<String> selectedTags,
                            List<String> tags,
                            SparePopPositionListener listener) {
        this.context = context;
        this.selectedTags = selectedTags;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null tag list shows no tags.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public View getView(final int i) {
        View tagView = View.inflate(context, R.layout.prompt_tag_item_layout, null);
        AppCompatCheckBox button = tagView.findViewById(R.id.tag_item_name);
        String tagName = tags.get(i);
        button.setText(tagName);
        // Without a selection list, each box keeps the checked state from its layout.
        if (selectedTags != null) {
            boolean isSelected = selectedTags.stream().anyMatch(n -> isSameTag(tagName, n));
            button.setChecked(isSelected);
        }
        // The listener is attached after setChecked, so the initial state never reaches the
        // listener as a change. Each call inflates a fresh view, so no earlier listener is left on
        // the box.
        button.setOnCheckedChangeListener((btn, isChecked) -> onTagChecked(tagName, btn, isChecked));
        return tagView;
    }

    private static boolean isSameTag(String tagName, String n) {
        return n.equals(tagName);
    }

    private void onTagChecked(String tagName, CompoundButton btn, boolean isChecked) {
        if (listener != null) {
            listener.onCheckChanged(tagName, isChecked);
        }
    }
}
