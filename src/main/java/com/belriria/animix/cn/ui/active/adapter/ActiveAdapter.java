/*
 * Lists template groups, one row each, with the group name above a horizontal list of its
 * templates. onBindViewHolder sets the name and then calls setupTemplateRecycler, which gives the
 * row's nested RecyclerView a fresh layout manager and TemplateGroupAdapter on every bind.
 * setTemplateGroups only stores the list, so rows change after a notify call on this adapter.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.res.template.Template;
import com.belriria.animix.cn.model.bean.res.template.TemplateGroup;

import java.util.List;

public class ActiveAdapter extends RecyclerView.Adapter<ActiveAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<TemplateGroup> templateGroups;

    public ActiveAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null group list counts as zero rows, so the adapter can be attached before data
        // arrives.
        return templateGroups != null ? templateGroups.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_item_banner_detail, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TemplateGroup templateGroup = templateGroups.get(position);
        String activeName = templateGroup.getName();
        holder.activeText.setText(activeName);

        List<Template> templateList = templateGroup.getTemplates();
        setupTemplateRecycler(context, holder.itemRecycler, templateList);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.active_text)
        TextView activeText;
        @BindView(R.id.item_recycler)
        RecyclerView itemRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs on every bind, so a recycled row drops its previous adapter and layout manager and gets
     * new ones for the current group.
     */
    private void setupTemplateRecycler(Context context, RecyclerView recyclerView, List<Template> templateList) {
        LinearLayoutManager layout = new LinearLayoutManager(context);
        layout.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layout);

        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        // Setting the maximum to 0 for view type 1 keeps no recycled views of that type, so each
        // one is created anew.
        viewPool.setMaxRecycledViews(1, 0);

        // The adapter is built directly on the group's template list rather than a copy.
        TemplateGroupAdapter adapter = new TemplateGroupAdapter(context, templateList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setTemplateGroups(List<TemplateGroup> templateGroups) {
        this.templateGroups = templateGroups;
    }
}
