/*
 * Lays out one horizontal row of template covers and, on a tap, opens a single or two-person
 * editing screen for that template. Each item's width follows its shape, worked out by
 * AspectRatioUtil from one dimension resource, and its margins depend on where it sits in the
 * list. An optional style name shows a group label under the name. The template list is fixed at
 * construction and is read on every bind.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.res.template.Template;
import com.belriria.animix.cn.ui.active.ActiveDoubleTemplateActivity;
import com.belriria.animix.cn.ui.active.ActiveSingleTemplateActivity;
import com.belriria.animix.cn.util.AspectRatioUtil;
import com.belriria.animix.cn.util.ImageLoader;

import java.util.List;

public class TemplateGroupAdapter extends RecyclerView.Adapter<TemplateGroupAdapter.ViewHolder> {

    private Context context;

    private List<Template> templates;

    private LayoutInflater inflater;


    public TemplateGroupAdapter(Context context, List<Template> templates) {
        this.context = context;
        this.templates = templates;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateGroupAdapter.ViewHolder holder, int position) {

        // Any null entry here would fail on the next call.
        Template template = templates.get(position);

        String name = template.getName();
        holder.styleName.setText(name);

        int itemWidth;
        LinearLayout.LayoutParams linearLayoutParams;
        String shape = template.getShape();
        // This dimension is the base measure passed with each ratio to computeWidth.
        int screenWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_480);
        // Constant-first equals keeps a null shape safe: null or unknown shapes fall through to
        // the square 1:1 branch.
        if ("SHAPE_3x4".equals(shape)) {
            itemWidth = AspectRatioUtil.computeWidth(screenWidth, 3, 4);
            linearLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if ("SHAPE_4x3".equals(shape)) {
            itemWidth = AspectRatioUtil.computeWidth(screenWidth, 4, 3);
            linearLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            itemWidth = AspectRatioUtil.computeWidth(screenWidth, 1, 1);
            linearLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int margins = context.getResources().getDimensionPixelSize(R.dimen.dp_16);
        // With three items: position 0 has no margins, 1 gets a left margin, and 2 gets left and
        // right margins from the next check.
        if (position > 0 && position < templates.size()) {
            linearLayoutParams.setMargins(margins, 0, 0, 0);
        }
        // Replaces any earlier margins; a single-item list gets both left and right margins on
        // position 0.
        if (position == templates.size() - 1) {
            linearLayoutParams.setMargins(margins, 0, margins, 0);
        }

        String styleName = template.getStyleName();
        // Without a style name the whole style block is hidden rather than left showing an empty
        // label.
        if (!TextUtils.isEmpty(styleName)) {
            String group = context.getResources().getString(R.string.group);
            holder.groupName.setText(String.format("%s%s", group, styleName));
            holder.styleLinear.setVisibility(View.VISIBLE);
        } else {
            holder.styleLinear.setVisibility(View.GONE);
        }


        // Set on every bind because a reused holder may still carry the width and margins of
        // another shape or position.
        holder.groupItemLinear.setLayoutParams(linearLayoutParams);
        // Corner value 10 is passed straight to the image loader.
        ImageLoader.loadRoundedImage(context, template.getCoverImageUrl(), 10, holder.styleImg);

        holder.groupItemLinear.setOnClickListener(v -> {
            onGroupClicked(template, v);
        });
    }

    /**
     * TWO_PERSONS is tested first, so a type containing both markers opens the two-person screen;
     * a type with neither opens nothing, and a null type throws.
     */
    private void onGroupClicked(Template template, View v) {
        // 根据模板类型进入双人或单人编辑页面
        String type = template.getType();
        Bundle bundle = new Bundle();
        // Both activities get the same bundle: the "form" key set to "active" and the whole
        // template as a Serializable.
        bundle.putString("form", "active");
        bundle.putSerializable("template", template);
        if (type.contains("TWO_PERSONS")) {
            ActiveDoubleTemplateActivity.start(context, bundle);
        } else if (type.contains("SINGLE_PERSON")) {
            ActiveSingleTemplateActivity.start(context, bundle);
        }
    }

    @NonNull
    @Override
    public TemplateGroupAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_template_group, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        if (templates != null) {
            return templates.size();
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.group_item_linear)
        LinearLayout groupItemLinear;
        @BindView(R.id.style_linear)
        LinearLayout styleLinear;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.style_img)
        ImageView styleImg;
        @BindView(R.id.style_name)
        TextView styleName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
