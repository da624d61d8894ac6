/*
 * Lists SourceItemImages in a two-column RecyclerView grid. Each bind sets the cell height from a
 * shared column width and the item's shape. It marks the item selected when its image id is in
 * SelectedWorksManager's list, picks a plain or watermarked URL and forwards clicks to an
 * ItemClickListener. The list is held by reference: setItems, appendItems, prependItems and
 * clearItems replace it or change it in place, then refresh the whole adapter with
 * notifyDataSetChanged.
 */
package com.belriria.animix.ui.custom.adapter;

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
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

import app.config.SelectedWorksManager;

public class WorksFragmentAdapter extends RecyclerView.Adapter<WorksFragmentAdapter.ViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<SourceItemImages> items;
    private ItemClickListener listener;
    /**
     * Column width in pixels. It is computed once and used as the base for every cell height.
     */
    private int itemWidth;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.generate_layout)
        RelativeLayout generateLayout;
        @BindView(R.id.generate_item_img)
        CshRoundImageView generateItemImg;
        @BindView(R.id.iv_video_logo)
        ImageView mVideoLogo;
        @BindView(R.id.checkbox_works)
        ImageView mCheckBox;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public WorksFragmentAdapter(Context context) {
        this.context = context;
        // Screen width minus 44dp of spacing, split between two columns. For example, a 1080 px
        // screen where 44dp is 132 px gives (1080 - 132) / 2 = 474.
        itemWidth = (ScreenUtils.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 44.0F)) / 2;
        this.inflater = LayoutInflater.from(context);
    }
    public void setItems(List<SourceItemImages> items) {
        // A null list is ignored and the current items stay. The given list is kept as it is, not
        // copied.
        if (items == null) return;
        this.items = items;
        notifyDataSetChanged();
    }
    public List<SourceItemImages> getItems() {
        return items;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_works_img_layout,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Any exception while binding is dropped, and the holder keeps whatever state it had
        // reached.
        try {
            final SourceItemImages item = items.get(position);
            // Video covers show the play logo and prefer the video's own shape, falling back to
            // the template shape when that is empty. With no video data, the cell is square.
            if(TextUtils.equals(item.getImagetype(), "VIDEO_COVER")){
                ViewUtils.setVisibility(View.VISIBLE,holder.mVideoLogo);
                VideoModule videoDto = item.getVideoDto();
                if(videoDto != null) {
                    String shape = videoDto.getShape();
                    if(TextUtils.isEmpty(shape)) {
                        shape = item.getTemplateshape();
                    }
                    if ("SHAPE_4x3".equals(shape)) {
                        holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 4, 3);
                    } else if ("SHAPE_3x4".equals(shape)) {
                        holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 3, 4);
                    } else {
                        holder.generateLayout.getLayoutParams().height =  YuvUtil2.scaleDown(itemWidth, 1, 1);
                    }
                }else {
                    holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 1, 1);
                }
            }else {
                ViewUtils.setVisibility(View.GONE,holder.mVideoLogo);
                String shape = item.getTemplateshape();
                if ("SHAPE_4x3".equals(shape)) {
                    holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 4, 3);
                } else if ("SHAPE_3x4".equals(shape)) {
                    holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 3, 4);
                } else {
                    holder.generateLayout.getLayoutParams().height =  YuvUtil2.scaleDown(itemWidth, 1, 1);
                }
            }
            // The selected flag is recomputed on every bind, so the item mirrors the shared
            // selection list instead of keeping an old value.
            item.setSelected(isImageSelected(item));
            if(item.isSelected()){
                // Selected cells are dimmed with a translucent black filter. Unselected cells
                // clear the filter, since a recycled holder may still carry it.
                holder.generateItemImg.setColorFilter(context.getColor(R.color.alpha_black_35));
            }else {
                holder.generateItemImg.setColorFilter(null);
            }
            holder.mCheckBox.setSelected(item.isSelected());
            String imageurl;
            // Series posters show the watermarked image to users who are not VIP. If the chosen
            // URL is empty, the plain URL is used instead.
            if(TextUtils.equals(item.getBiztype(), "SERIES_POSTER")) {
                if(AccountManager.getInstance().isVip()){
                    imageurl = item.getImageurl();
                }else {
                    imageurl = item.getWatermarkedimageurl();
                }
            }else {
                imageurl = item.getImageurl();
            }
            if(TextUtils.isEmpty(imageurl)){
                imageurl = item.getImageurl();
            }
            ImageLoader.loadImageWithMode(context, imageurl, holder.generateItemImg, 1);
            holder.generateLayout.setOnClickListener(v -> dispatchItemClick(item, position, v));
        }catch (Exception ignore){}
    }
    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }
    public synchronized void appendItems(List<SourceItemImages> mModels) {
        if (items != null) {
            // The new models are added to the held list itself, which may be the caller's list
            // from setItems. When no list is held yet, the given list is adopted.
            items.addAll(mModels);
        } else {
            items = mModels;
        }
        notifyDataSetChanged();
    }

    public synchronized void prependItems(List<SourceItemImages> items) throws Exception {
        // With no list or fewer than 20 items, the new list replaces the old one. Otherwise, the
        // elements at the first items.size() indices are removed, and removeAll also drops any
        // other equal element. The new items then go in at the front. For example, 30 current
        // items and 5 new ones removes indices 0 to 4 and leaves 30 items if none repeat. A new
        // list longer than the current one makes get throw.
        if (this.items == null || this.items.size() < 20) {
            this.items = items;
        } else {
            List<SourceItemImages> newList = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                newList.add(this.items.get(i));
            }
            this.items.removeAll(newList);
            this.items.addAll(0, items);
        }
        notifyDataSetChanged();
    }
    public void clearItems() {
        if (items != null) {
            // Empties the held list object in place, so any other holder of that list sees it
            // empty too.
            items.clear();
            notifyDataSetChanged();
        }
    }
    public void setmListener(ItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * 点击事件
     */
    private void dispatchItemClick(SourceItemImages item, int position, View v) {
        if (listener != null) {
            listener.OnItemClickListener(item, position);
        }
    }
    /**
     * 是否选中
     */
    private boolean isImageSelected(SourceItemImages itemImage) {
        List<SourceItemImages> images = SelectedWorksManager.getInstance().getSelectedList();
        if(CollectionUtils.isEmpty(images)){
            return false;
        }
        for(int i=0;i<images.size();i++){
            // TextUtils.equals treats two null ids as equal, so an item without an id matches a
            // selected item that also has no id.
            if(TextUtils.equals(itemImage.getImageid(),images.get(i).getImageid())){
                return true;
            }
        }
        return false;
    }
}
