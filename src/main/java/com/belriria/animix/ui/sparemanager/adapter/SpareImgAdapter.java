/*
 * Shows a list of SourceItemImages as rounded image cells in a RecyclerView. The constructor
 * computes one cell size from the display width once. Each bind forces the item container's height
 * to that size, rounds the image corners by 10dp, and loads the image URL through ImageLoader. The
 * adapter keeps the list it was given and reads it on every bind and count.
 */
package com.belriria.animix.ui.sparemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

public class SpareImgAdapter extends RecyclerView.Adapter<SpareImgAdapter.SpareImgItemHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SourceItemImages> items;
    private int itemWidth;


    public SpareImgAdapter(Context context, List<SourceItemImages> items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);

        // Takes the display width minus 74dp and splits it into three cells, dropping any
        // remainder; for example, with a 1080px display and 74dp converting to 222px, each cell is
        // (1080 - 222) / 3 = 286px.
        itemWidth = (DisplayUtils.getDisplayWidth(context) - DensityUtils.dp2px(context, 74.0F)) / 3;

    }

    @Override
    @NonNull
    public SpareImgItemHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                 int viewType) {
        View v = inflater.inflate(R.layout.spare_img_item_layout, parent, false);
        SpareImgItemHolder viewHolder = new SpareImgItemHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SpareImgItemHolder holder, int position) {
        SourceItemImages itemImages = items.get(position);

        // Writes into the existing layout params, so every cell, recycled or new, gets the same
        // height no matter which image it shows.
        holder.mMainLayout.getLayoutParams().height = itemWidth;

        holder.spareItem.setRound(DensityUtils.dp2px(context, 10.0F));

        // A null entry still gets the sizing and rounding above but loads no image.
        if (itemImages != null) {
            ImageLoader.loadPlaceholderImageWithReferer(context, itemImages.getImageurl(), holder.spareItem);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }


    /**
     * Its two fields are filled by ButterKnife.bind in the constructor, before onBindViewHolder
     * reads them.
     */
    static class SpareImgItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.spare_item_img)
        CshRoundImageView spareItem;

        @BindView(R.id.ll_item_spare_detail_layout)
        LinearLayout mMainLayout;

        public SpareImgItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
