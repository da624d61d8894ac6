/*
 * Shows models in one list whose rows use one of two layouts, chosen from each model's status
 * string. A ready model gets an image card; tapping it notifies the OnSpaceClickListener with
 * spaceType and then marks that model as the only selected item. Generating and failed models
 * share one layout whose views are toggled, and only failed rows pass taps to the
 * ModelActionListener as retries. The list stays null until updateData supplies it, and every
 * change redraws all rows.
 */
package com.belriria.animix.ui.template.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

import listener.ModelActionListener;
import listener.OnSpaceClickListener;

public class SpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<SpareModel> models;
    /**
     * Passed unchanged to onSpaceModelClick with each tap on a ready model.
     */
    private int spaceType;
    private OnSpaceClickListener clickListener;
    private ModelActionListener retryListener;

    public SpaceAdapter(Context context, int spaceType, OnSpaceClickListener clickListener, ModelActionListener retryListener) {
        this.spaceType = spaceType;
        this.context = context;
        this.clickListener = clickListener;
        this.retryListener = retryListener;
        inflater = LayoutInflater.from(context);
    }

    public void updateData(List<SpareModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each non-null item must carry a model with a status; READY maps to 0, GENERATING to 1
        // and FAILED to 2.
        SpareModel item = models.get(position);
        if (item != null) {
            UserSpareModel model = item.getModel();
            if (model.getStatus().equals("READY")) {
                return 0;
            } else if (model.getStatus().equals("FAILED")) {
                return 2;
            } else if (model.getStatus().equals("GENERATING")) {
                return 1;
            }
        }
        // A null item or any other status gives -1, which onCreateViewHolder refuses with an
        // exception, so the list may hold only these three states.
        return -1;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        SpareModel spareModel = models.get(position);
        if (spareModel == null) {
            return;
        }
        UserSpareModel model = spareModel.getModel();
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ReadyViewHolder holder = (ReadyViewHolder) holder1;
            ImageLoader.loadImageWithReferer(context, model.getHeadImageUrl(), holder.modelImg);
            holder.modelRelative.setOnClickListener(view -> {
                onModelClick(model, view);
            });
            holder.spaceName.setText(model.getModelname());
        } else {
            // Types 1 and 2 share GenerateViewHolder and one layout, and differ only in which
            // views are shown.
            GenerateViewHolder holder = (GenerateViewHolder) holder1;
            // Both branches set all four toggled views and the click handler, so a recycled holder
            // never keeps the other state's icons or retry tap.
            if (viewType == 2) {
                ViewUtils.setVisibility(View.GONE, holder.personIcon, holder.generateStatusText);
                ViewUtils.setVisibility(View.VISIBLE, holder.failStatusText, holder.clickRetryText);
                holder.generateIngLayout.setOnClickListener(view -> {
                    onRetryClick(model, spareModel, view);
                });
            } else {
                ViewUtils.setVisibility(View.VISIBLE, holder.personIcon, holder.generateStatusText);
                ViewUtils.setVisibility(View.GONE, holder.failStatusText, holder.clickRetryText);
                // Generating rows drop any retry handler left over from an earlier failed bind.
                holder.generateIngLayout.setOnClickListener(null);
            }
        }
    }

    private void onModelClick(UserSpareModel model, View view) {
        if (clickListener != null) {
            clickListener.onSpaceModelClick(spaceType, model);
        }
        // Runs even without a listener, so the tapped model is still marked selected.
        selectModel(model.getModelid());
    }

    private void onRetryClick(UserSpareModel model, SpareModel spareModel, View view) {
        // Retries require clickListener to be set, while the call itself goes to retryListener.
        if (clickListener == null) {
            return;
        }
        // The status is read again at tap time, so a model that has left FAILED since binding
        // ignores the tap.
        if (!model.getStatus().equals("FAILED")) {
            return;
        }
        // The wrapper SpareModel, not the inner model, is handed over for the retry.
        retryListener.onRetry(spareModel);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 marks an item with no known status, as returned by getItemViewType.
        if (viewType == -1) {
            throw new NullPointerException("layout error ");
        }

        if (viewType == 0) {
            // Inflated against the parent without attaching, so the layout's own width and margins
            // apply.
            View view = inflater.inflate(R.layout.space_item_layout, parent, false);
            return new ReadyViewHolder(view);
        }
        View view = inflater.inflate(R.layout.generate_model_item_layout, parent, false);
        return new GenerateViewHolder(view);
    }

    /**
     * Marks every item whose model id equals modelId as selected and clears all others; for ids a,
     * b, c with b tapped, only b ends up selected. Null items are skipped and items without a
     * model are cleared.
     */
    private void selectModel(String modelId) {
        if (models == null) {
            return;
        }

        for (int i = 0; i < models.size(); i++) {
            SpareModel item = models.get(i);
            if (item == null) continue;
            UserSpareModel m = item.getModel();
            if (m != null && m.getModelid().equals(modelId)) {
                item.setSelect(true);
            } else {
                item.setSelect(false);
            }
        }
        // A full refresh, because any number of rows may have changed their selection.
        notifyDataSetChanged();
    }

    static class ReadyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.model_bg_img)
        CshRoundImageView selectModelBg;
        @BindView(R.id.model_img)
        CshRoundImageView modelImg;
        @BindView(R.id.model_relative)
        RelativeLayout modelRelative;
        @BindView(R.id.space_name)
        TextView spaceName;

        public ReadyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class GenerateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fail_status)
        TextView failStatusText;
        @BindView(R.id.person_icon)
        ImageView personIcon;
        @BindView(R.id.generate_status_text)
        TextView generateStatusText;
        @BindView(R.id.generate_ing_layout)
        RelativeLayout generateIngLayout;
        @BindView(R.id.click_retry_txt)
        TextView clickRetryText;

        public GenerateViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
