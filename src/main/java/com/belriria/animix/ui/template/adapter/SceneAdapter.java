/*
 * Binds a list of PoseList entries to image cards of equal width, each drawn with a selected or
 * unselected background taken from its isCheck flag. A tap reports only the position to the
 * OnItemCheckListener. The adapter never changes isCheck itself, so the caller must update the
 * entries and pass them back through updateData before the highlight moves.
 */
package com.belriria.animix.ui.template.adapter;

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
import com.belriria.animix.model.bean.res.template.PoseList;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class SceneAdapter extends RecyclerView.Adapter<SceneAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<PoseList> poseList;
    /**
     * Card width in pixels, computed once in the constructor and reused on every bind.
     */
    private int itemWidth = 0;

    private OnItemCheckListener listener;

    public interface OnItemCheckListener {
        void itemCheckListener(int position);
    }

    public SceneAdapter(Context context, List<PoseList> sceneList) {
        this.context = context;
        this.poseList = sceneList;
        inflater = LayoutInflater.from(context);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dp_110);
        int dimensionPixelSize1 = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        // Takes the dp_110 size through YuvUtil2.scaleIntDivMul with 4 and 3, then adds the dp_4
        // size, so the width is fixed by screen density when the adapter is built.
        itemWidth = YuvUtil2.scaleIntDivMul(dimensionPixelSize, 4, 3) + dimensionPixelSize1;
    }

    public void updateData(List<PoseList> sceneList) {
        this.poseList = sceneList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not reached before data exists.
        return (null != poseList) ? poseList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SceneAdapter.ViewHolder holder, int position) {
        PoseList scene = poseList.get(position);
        // Fresh params on each bind keep a recycled card from carrying the left margin of the
        // position it showed before.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every card but the first gets a dp_10 left gap, so position 0 sits flush and cards 1, 2
        // and so on are spaced apart.
        if (position > 0 && position < poseList.size()) {
            layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.dp_10), 0, 0, 0);
        }
        holder.sceneItemLinear.setLayoutParams(layoutParams);
        holder.sceneItemLinear.postInvalidate();
        ImageLoader.loadRoundedImage(context,scene.getImageUrl(),10,holder.sceneImg);

        if (scene.isCheck()) {
            holder.selectStatus.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_true_scene, null));
        } else {
            holder.selectStatus.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_false_scene, null));
        }
        // The position is captured at bind time, and that value is what the listener receives.
        holder.sceneItemLinear.setOnClickListener(view -> {
            notifyItemCheck(position, view);
        });
    }

    @NonNull
    @Override
    public SceneAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own params are dropped and the width set
        // in onBindViewHolder decides the card size.
        View view = inflater.inflate(R.layout.scene_item_layout, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.scene_item_linear)
        LinearLayout sceneItemLinear;
        @BindView(R.id.select_status_linear)
        LinearLayout selectStatus;
        @BindView(R.id.scene_img)
        ImageView sceneImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void notifyItemCheck(int position, View view) {
        if (listener != null) {
            listener.itemCheckListener(position);
        }
    }
    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }
}
