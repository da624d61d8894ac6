/*
 * Feeds a list of SourceItemImages into a RecyclerView as image cells of one fixed height. The
 * constructor computes that height from the screen width. onCreateViewHolder inflates
 * item_spare_img and binds its views, and onBindViewHolder applies the height, a 10dp corner
 * radius and a thumbnail load.
 */
package com.belriria.animix.cn.ui.sparemanager.adapter;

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
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.ScreenUtils;
import com.belriria.animix.cn.widget.CshRoundImageView;

import java.util.List;

public class SpareImgAdapter extends RecyclerView.Adapter<SpareImgAdapter.SpareImgItemHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SourceItemImages> spareImages;
    private int imageSize;

    public SpareImgAdapter(Context context, List<SourceItemImages> spareImages) {
        this.context = context;
        this.spareImages = spareImages;
        this.inflater = LayoutInflater.from(context);
        // One third of the screen width minus 74dp, matching the three-column grid. On a 1080px
        // screen where 74dp converts to 222px, each cell is (1080 - 222) / 3 = 286px, and integer
        // division drops any remainder.
        imageSize = (ScreenUtils.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 74f)) / 3;
    }

    @Override
    public void onBindViewHolder(@NonNull SpareImgItemHolder holder, int position) {
        SourceItemImages sourceItemImages = spareImages.get(position);

        // Set on every bind, because recycled holders are reused for other positions.
        holder.mMainLayout.getLayoutParams().height = imageSize;
        holder.spareItem.setRound(DensityUtils.dp2px(context, 10f));
        // A null entry clears the image, so a recycled holder does not keep showing the previous
        // picture.
        if (sourceItemImages != null) {
            ImageLoader.loadThumbnail(context, sourceItemImages.getImageurl(), holder.spareItem);
        } else {
            holder.spareItem.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public SpareImgItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_spare_img, parent, false);
        return new SpareImgItemHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return spareImages == null ? 0 : spareImages.size();
    }


    static class SpareImgItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spare_item)
        CshRoundImageView spareItem;

        @BindView(R.id.main_layout)
        LinearLayout mMainLayout;

        public SpareImgItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
