/*
 * Drives a RecyclerView of spare models with three cell kinds: an add cell for VIP users, a
 * join-VIP prompt for other users, and a model cell for entries that carry a UserSpareModel.
 * getItemViewType picks the kind from the entry and UserManager's VIP flag, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder recomputes the kind to cast the holder and
 * fill it. Clicks go to the single OnItemViewClickListener set through setListener, and
 * applyColumnMargin applies the two-column margin rule to all three kinds.
 */
package com.belriria.animix.cn.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.util.ArrayUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.ViewUtils;

import java.util.List;

import user.UserManager;

public class SpareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading and string lookups while binding.
     */
    private Context context = null;
    /**
     * May be null, in which case getItemCount reports zero; a null entry, or an entry whose model
     * is null, stands for an empty slot rather than a model cell.
     */
    private List<SpareModel> spareModels;
    /**
     * Created once from the constructor's context and reused by onCreateViewHolder for all three
     * layouts.
     */
    private LayoutInflater inflater;

    public SpareManagerAdapter(Context context, List<SpareModel> models) {
        this.context = context;
        spareModels = models;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy; notifyDataSetChanged then rebinds every
     * visible cell.
     */
    public void setData(List<SpareModel> models) {
        this.spareModels = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return spareModels == null ? 0 : spareModels.size();
    }

    /**
     * 1: add slot (VIP user), 2: existing model, 3: join-VIP prompt.
     */
    @Override
    public int getItemViewType(int position) {
        // An entry is an empty slot when it or its model is null; VIP users see an add cell there
        // and others the join-VIP prompt. Example: for [model, null] a non-VIP user gets types 2
        // and 3, and a VIP user gets 2 and 1.
        if (!CollectionUtils.isEmpty(spareModels)) {
            SpareModel spareModel = spareModels.get(position);
            if (spareModel == null || spareModel.getModel() == null) {
                if (UserManager.getInstance().isVip()) {
                    return 1;
                }
                return 3;
            }
            return 2;

        }
        // Reached only when the list is null or empty, where the VIP flag alone decides the type.
        return UserManager.getInstance().isVip() ? 1 : 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The type is recomputed from the current entry and VIP flag, and the casts below rely on
        // it matching the type the holder was created with.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            SpareManagerAddViewHolder addViewHolder = (SpareManagerAddViewHolder) holder;
            ArrayUtils.scaleTextSize(2.5f, addViewHolder.mAddSpareTxt);
            // applyColumnMargin is used instead of simply zeroing the margin, because a recycled
            // cell that moves from the right column back to the left needs its margin restored.
            applyColumnMargin(addViewHolder.parLayout, position);
            // The lambda captures this bind's position, which is the value onItemVipAdd receives.
            addViewHolder.parLayout.setOnClickListener(v -> notifyVipAdd(position, v));
        } else if (viewType == 3) {
            SpareManagerJoinVipViewHolder joinVipViewHolder = (SpareManagerJoinVipViewHolder) holder;
            // Title and amount are scaled by 2.5; description and mJoinFuhao by 2.0.
            ArrayUtils.scaleTextSizes(2.5f, joinVipViewHolder.mJoinTitle, joinVipViewHolder.mJoinMoney);
            ArrayUtils.scaleTextSizes(2.0f, joinVipViewHolder.mJoinDesc, joinVipViewHolder.mJoinFuhao);
            applyColumnMargin(joinVipViewHolder.parLayout, position);
            joinVipViewHolder.parLayout.setOnClickListener(v -> notifyJoinVip(position, v));
        } else {
            SpareManagerViewHolder spareManagerViewHolder = (SpareManagerViewHolder) holder;
            // Only entries with a model reach this branch, so spareModel and its model are
            // non-null here.
            SpareModel spareModel = spareModels.get(position);
            applyColumnMargin(spareManagerViewHolder.itemRelative, position);
            ArrayUtils.scaleTextSizes(2.5f, spareManagerViewHolder.mModelTitle, spareManagerViewHolder.mSpareGeneratingFailTxt);

            // Both click listeners are replaced on every bind, so a recycled holder reports the
            // entry and position it was last bound to; the listener field is read at click time,
            // so setListener may be called after binding.
            spareManagerViewHolder.mFailRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemFailRetry(spareModel, position);
                    }
                }
            });
            spareManagerViewHolder.itemRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(spareModel, position);
                    }
                }
            });

            // The status picks one of three looks, and each branch sets the visibility of all six
            // status-dependent views, so nothing carries over from the entry a recycled holder
            // showed before.
            UserSpareModel model = spareModel.getModel();
            String status = model.getStatus();
            // GENERATING reuses the failure layout and text, filled with the progress string, and
            // hides the retry button and the name.
            if (TextUtils.equals(status, "GENERATING")) {
                ViewUtils.setVisibility(View.GONE,
                        spareManagerViewHolder.mArrowImg, spareManagerViewHolder.mFailRetry,
                        spareManagerViewHolder.mSpareModelLayout, spareManagerViewHolder.mModelTitle);

                ViewUtils.setVisibility(View.VISIBLE,
                        spareManagerViewHolder.mSpareGeneratingFailLayout,
                        spareManagerViewHolder.mSpareGeneratingFailTxt);

                spareManagerViewHolder.mSpareGeneratingFailTxt.setText(context.getString(R.string.spareManagerProgressing));
            } else if (TextUtils.equals(status, "FAILED")) {

                // FAILED keeps the retry button visible; the URL check below decides whether the
                // head image or the failure layout shows.
                ViewUtils.setVisibility(View.GONE, spareManagerViewHolder.mArrowImg, spareManagerViewHolder.mModelTitle);

                ViewUtils.setVisibility(View.VISIBLE, spareManagerViewHolder.mFailRetry, spareManagerViewHolder.mSpareGeneratingFailTxt);
                spareManagerViewHolder.mSpareGeneratingFailTxt.setText(context.getString(R.string.spareManagerFail));

                // A null or empty URL shows the failure layout and loads no image.
                if (!TextUtils.isEmpty(model.getHeadImageUrl())) {
                    ViewUtils.setVisibility(View.VISIBLE, spareManagerViewHolder.mSpareModelLayout);
                    ViewUtils.setVisibility(View.GONE, spareManagerViewHolder.mSpareGeneratingFailLayout);
                    ImageLoader.loadImage(context, model.getHeadImageUrl(), spareManagerViewHolder.mModelImg);
                } else {
                    ViewUtils.setVisibility(View.GONE, spareManagerViewHolder.mSpareModelLayout);
                    ViewUtils.setVisibility(View.VISIBLE, spareManagerViewHolder.mSpareGeneratingFailLayout);
                }

            } else {
                // Any other status, null included, is drawn as a ready model with arrow, image and
                // name.
                ViewUtils.setVisibility(View.GONE, spareManagerViewHolder.mFailRetry,
                        spareManagerViewHolder.mSpareGeneratingFailLayout, spareManagerViewHolder.mSpareGeneratingFailTxt);

                ViewUtils.setVisibility(View.VISIBLE, spareManagerViewHolder.mArrowImg, spareManagerViewHolder.mSpareModelLayout, spareManagerViewHolder.mModelTitle);
                ImageLoader.loadImage(context, model.getHeadImageUrl(), spareManagerViewHolder.mModelImg);

                spareManagerViewHolder.mModelTitle.setText(model.getModelname());
            }


        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These numbers must match getItemViewType; any type other than 1 or 3 gets the model
        // layout. Each layout is inflated with parent but not attached, leaving attachment to
        // RecyclerView.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_spare_managemnet_add_layout, parent, false);
            return new SpareManagerAddViewHolder(view);
        } else if (viewType == 3) {
            View inflate = inflater.inflate(R.layout.item_spare_managemnet_join_vip_layout, parent, false);
            return new SpareManagerJoinVipViewHolder(inflate);
        } else {
            View viewHolder = inflater.inflate(R.layout.item_spare_managemnet_list, parent, false);
            return new SpareManagerViewHolder(viewHolder);
        }

    }


    /**
     * Right column gets no right margin; left column keeps the layout's original right margin,
     * remembered in the view's tag on first use.
     */
    private static void applyColumnMargin(View view, int position) {
        // The cast requires the parent to give its children MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Example: a layout right margin of 16. The first bind at position 0 stores 16 in the tag
        // and keeps 16; a rebind at position 1 sets 0; a rebind at position 2 restores 16 from the
        // tag. The tag must hold no other Integer.
        if (!(view.getTag() instanceof Integer)) {
            view.setTag(params.rightMargin);
        }
        params.rightMargin = (position + 1) % 2 == 0 ? 0 : (Integer) view.getTag();
    }

    /**
     * Null until setListener is called; every click path checks for null, so earlier clicks are
     * ignored.
     */
    private OnItemViewClickListener listener;

    private void notifyVipAdd(int position, View view) {
        if (listener != null) {
            listener.onItemVipAdd(position);
        }
    }

    private void notifyJoinVip(int position, View view) {
        if (listener != null) {
            listener.onItemJoinVip(position);
        }
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Model-cell callbacks receive the entry and its position, while the add and join-VIP
     * callbacks receive only the position.
     */
    public interface OnItemViewClickListener {
        void onItemClick(SpareModel model, int position);

        /**
         * Fired from the retry text, which is visible only for FAILED entries.
         */
        void onItemFailRetry(SpareModel model, int position);

        void onItemVipAdd(int position);

        void onItemJoinVip(int position);

    }


    static class SpareManagerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_relative)
        RelativeLayout itemRelative;
        @BindView(R.id.spare_generating_fail_layout)
        RelativeLayout mSpareGeneratingFailLayout;
        @BindView(R.id.spare_model_layout)
        RelativeLayout mSpareModelLayout;
        @BindView(R.id.model_img)
        ImageView mModelImg;
        @BindView(R.id.arrow_img)
        ImageView mArrowImg;
        @BindView(R.id.model_title)
        TextView mModelTitle;
        @BindView(R.id.spare_generating_fail_retry)
        TextView mFailRetry;
        @BindView(R.id.spare_generating_fail_txt)
        TextView mSpareGeneratingFailTxt;

        public SpareManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Bound the same way from item_spare_managemnet_add_layout; parLayout takes the add click and
     * the column margin.
     */
    static class SpareManagerAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_spare_layout)
        RelativeLayout parLayout;
        @BindView(R.id.add_spare_txt)
        TextView mAddSpareTxt;

        public SpareManagerAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound from item_spare_managemnet_join_vip_layout; parLayout takes the join-VIP click and the
     * column margin.
     */
    static class SpareManagerJoinVipViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.par_layout)
        RelativeLayout parLayout;
        @BindView(R.id.join_title)
        TextView mJoinTitle;
        @BindView(R.id.join_des)
        TextView mJoinDesc;
        @BindView(R.id.join_fuhao)
        TextView mJoinFuhao;
        @BindView(R.id.join_money)
        TextView mJoinMoney;

        public SpareManagerJoinVipViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
