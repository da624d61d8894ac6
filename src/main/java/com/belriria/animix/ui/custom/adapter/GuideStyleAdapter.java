/*
 * Shows a list of style items, each row holding a rounded image loaded from the item's image URL
 * and the item's style name. A check-status layout is visible only on the first row. The list
 * comes in through setModels, rows are inflated from one layout per holder, and each holder binds
 * its views through ButterKnife in its constructor. Rows are bound straight from the stored list,
 * so the adapter shows whatever that list holds at bind time.
 */
package com.belriria.animix.ui.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

public class GuideStyleAdapter extends RecyclerView.Adapter<GuideStyleAdapter.ViewHolder> {

    private List<StyleModelResponse> models;
    private final Context context;
    private LayoutInflater inflater;

    public GuideStyleAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_gallery_layout, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Only stores the reference and calls no notify method, so a list set after the RecyclerView
     * has laid out shows only after a separate notify call.
     */
    public void setModels(List<StyleModelResponse> models) {
        this.models = models;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setModels is
        // called.
        return models == null ? 0 : models.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StyleModelResponse item = models.get(position);
        // The else branch is needed because holders are recycled: a holder that showed the check
        // layout at position 0 must hide it when rebound to any other row.
        if (position == 0) {
            holder.checkStatusLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkStatusLayout.setVisibility(View.GONE);
        }
        ImageLoader.loadPlaceholderImageWithReferer(context, item.getImageurl(), holder.imageView);
        holder.itemName.setText(item.getStylename());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img) CshRoundImageView imageView;
        @BindView(R.id.check_status_layout) RelativeLayout checkStatusLayout;
        @BindView(R.id.item_name) TextView itemName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
