/*
 * Shows a gallery of SourceItemImages, one image per row, sized by the entry's template shape and
 * opened full screen on tap. setItems stores the list without notifying the RecyclerView, while
 * appendItems adds to that same list and redraws everything. A tap passes the item's image URL to
 * ImageViewActivity in a Bundle under the key image_url.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.ui.custom.ImageViewActivity;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.AspectRatioUtil;

import java.util.List;

public class NewWorkGalleryAdapter extends RecyclerView.Adapter<NewWorkGalleryAdapter.ViewHolder> {
    private List<SourceItemImages> items;
    private final Context context;

    public NewWorkGalleryAdapter(Context context) {
        this.context = context;
    }

    private void openImage(SourceItemImages item, View view) {
        // Taps that ClickUtils.isFastClick reports as too quick are dropped before any viewer is
        // started.
        if (ClickUtils.isFastClick()) return;
        Bundle bundle = new Bundle();
        bundle.putString("image_url", item.getImageurl());
        ImageViewActivity.start(context, bundle);
    }


    /**
     * Requires a prior setItems; while items is null, addAll throws NullPointerException.
     */
    public void appendItems(List<SourceItemImages> newItems) {
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<SourceItemImages> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SourceItemImages itemImages = items.get(position);
        String shape = itemImages.getTemplateshape();
        // SHAPE_4x3 matches the parent's width, with a height from
        // AspectRatioUtil.scale(screenWidth, 3, 4). SHAPE_3x4 uses the dp_409 dimension as its
        // width, with a height from scale(dp_409, 4, 3). Any other shape, including null, gets a
        // dp_409 square. Each case sets fresh centred params, so a recycled view never keeps the
        // previous shape's size.
        if ("SHAPE_4x3".equals(shape)) {
            int screenWidth = DensityUtils.getScreenWidth(context);
            int height = AspectRatioUtil.scale(screenWidth, 3, 4);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.imageView.setLayoutParams(params);
        } else if ("SHAPE_3x4".equals(shape)) {
            int dp_409 = context.getResources().getDimensionPixelSize(2131165409);
            int height = AspectRatioUtil.scale(dp_409, 4, 3);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp_409, height);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.imageView.setLayoutParams(params);
        } else {
            int dp_409 = context.getResources().getDimensionPixelSize(2131165409);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp_409, dp_409);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.imageView.setLayoutParams(params);
        }
        // The listener and image are reset on every bind, so a recycled view shows and opens the
        // current item.
        holder.imageView.setOnClickListener(v -> openImage(itemImages, v));
        ImageLoader.loadImage(context, itemImages.getImageurl(), holder.imageView);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(2131493098, parent, false);
        return new ViewHolder(view);
    }


    public void setItems(List<SourceItemImages> items) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gallery_item_relative)
        RelativeLayout galleryItemRelative;
        @BindView(R.id.image_view)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
