/*
 * Shows pose images in a list where each item has a fixed width and a status icon. The icon is a
 * done icon when the pose's isCheck is true and a create icon otherwise. The item width is
 * computed once in the constructor from dimension resources. Taps are forwarded as the bound
 * position to an OnItemCheckListener. The adapter never changes a pose's check state, so the
 * caller updates the poses and calls setPoseList or a notify method to redraw the icons.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.res.template.PoseList;
import com.belriria.animix.cn.util.AspectRatioUtil;
import com.belriria.animix.cn.util.ImageLoader;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<PoseList> poseList;
    private OnItemCheckListener listener;

    /**
     * The fixed width of each item: the image margin plus an image width derived from the image
     * height.
     */
    private int itemWidth = 0;

    public interface OnItemCheckListener {
        void itemCheckListener(int index);
    }

    public SceneAdapter(Context context, List<PoseList> poseList) {
        this.context = context;
        this.poseList = poseList;
        inflater = LayoutInflater.from(context);

        int imageHeight = this.context.getResources().getDimensionPixelSize(R.dimen.template_group_cloth_image_height);
        int imageMargin = this.context.getResources().getDimensionPixelSize(R.dimen.item_recycler_image_margin);
        // The width comes from the image height through scaleByRatio with arguments 4 and 3.
        int imageWidth = AspectRatioUtil.scaleByRatio(imageHeight, 4, 3);
        itemWidth = imageMargin + imageWidth;
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyItemClicked(int index, View view) {
        if (listener != null) {
            listener.itemCheckListener(index);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_item_scene_cloth_image, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PoseList pose = poseList.get(position);

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only items after the first get the margin_10 left margin, so space appears between items
        // but not before the first.
        if (position > 0 && position < poseList.size()) {
            ((LinearLayout.LayoutParams) layoutParams).setMargins(
                    context.getResources().getDimensionPixelSize(R.dimen.margin_10), 0, 0, 0);
        }
        holder.sceneItemLinear.setLayoutParams(layoutParams);
        holder.sceneItemLinear.postInvalidate();

        ImageLoader.loadRoundImage(context, pose.getImageUrl(), 10, holder.sceneImg);
        if (pose.isCheck()) {
            holder.selectStatus.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_done, null));
        } else {
            holder.selectStatus.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.icon_create, null));
        }
        // The lambda captures the position from this bind, so the listener receives the index as
        // of the last bind.
        holder.sceneItemLinear.setOnClickListener(view -> notifyItemClicked(position, view));
    }

    @Override
    public int getItemCount() {
        return poseList != null ? poseList.size() : 0;
    }

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scene_item_linear)
        LinearLayout sceneItemLinear;
        @BindView(R.id.select_status)
        LinearLayout selectStatus;
        @BindView(R.id.scene_img)
        ImageView sceneImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces the list and redraws every item, which also refreshes the check icons.
     */
    public void setPoseList(List<PoseList> poseList) {
        this.poseList = poseList;
        notifyDataSetChanged();
    }
}
