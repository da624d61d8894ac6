/*
 * Feeds a grid of report-image tiles to a RecyclerView. Each entry with a non-empty image path
 * becomes a removable picture tile, and each entry without one becomes an add tile. setImgList
 * swaps in the list and redraws everything, and getItemViewType picks the tile type for each
 * position. onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the
 * picture, sets the tile height to itemSize and wires its click. Clicks go to the ReportListener
 * given at construction; with a null listener they do nothing.
 */
package com.belriria.animix.ui.setting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.belriria.animix.model.bean.ReportImgModel;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

import listener.ReportListener;

public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ReportImgModel> imgList;
    private LayoutInflater inflater;
    private ReportListener listener;
    private Context context;
    /**
     * Tile height in pixels, computed as (display width − 28dp) / 4 with integer division. For
     * example, a 1080 px wide screen at density 3 gives (1080 − 84) / 4 = 249.
     */
    private int itemSize;

    public ReportAdapter(Context context, ReportListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        // four items per row, minus 28dp of horizontal spacing
        itemSize = (DisplayUtils.getDisplayWidth(this.context) - DensityUtils.dpToPx(this.context, 28.0F)) / 4;
    }

    /**
     * Forwards a close-icon tap to the listener with the position and model captured when the tile
     * was bound.
     */
    private void onRemoveImage(int pos, ReportImgModel model, View itemView) {
        if (listener != null) {
            listener.onRemoveImage(pos, model);
        }
    }

    private void onAddClicked(View addView) {
        if (listener != null) {
            listener.onAddClicked();
        }
    }


    /**
     * Keeps the caller's list itself rather than a copy and redraws all tiles; passing null shows
     * an empty grid because getItemCount then returns 0.
     */
    public void setImgList(List<ReportImgModel> list) {
        imgList = list;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return imgList != null ? imgList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is an image tile and type 1 an add tile. TextUtils.isEmpty treats both a null and
        // an empty path as empty, so such entries render as the add button.
        String path = imgList.get(position).getImgPath();
        if (!TextUtils.isEmpty(path)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int pos) {
        // The type is recomputed from the same model, so it matches the holder class
        // onCreateViewHolder built for this position and the casts below hold.
        int type = getItemViewType(pos);
        ReportImgModel model = imgList.get(pos);
        if (type == 0) {
            ViewHolder viewHolder = (ViewHolder) holder;
            String path = model.getImgPath();
            ImageLoader.loadImageWithPlaceholder(context, path, viewHolder.reportImg);

            viewHolder.closeReportImg.setOnClickListener(view -> {
                onRemoveImage(pos, model, view);
            });

            // Only the height is forced; changing the existing layout params before the tile is
            // laid out makes every image row as tall as itemSize.
            viewHolder.reportRelative.getLayoutParams().height = itemSize;

        } else {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.addReportLayout.setOnClickListener(view -> {
                onAddClicked(view);
            });
            addViewHolder.addReportLayout.getLayoutParams().height = itemSize;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 0 gets the add layout, which covers the two values getItemViewType
        // returns.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.report_img_item_layout, parent, false);
            return new ViewHolder(view);
        }
        View addView = inflater.inflate(R.layout.report_img_add_layout, parent, false);
        return new AddViewHolder(addView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.report_relative)
        RelativeLayout reportRelative;
        @BindView(R.id.report_img)
        CshRoundImageView reportImg;
        @BindView(R.id.close_report_img)
        ImageView closeReportImg;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.add_relative)
        RelativeLayout addReportLayout;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
