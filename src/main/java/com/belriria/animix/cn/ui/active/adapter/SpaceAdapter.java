/*
 * Shows a user's model spaces as a list with two row kinds, chosen per item from its model status:
 * ready models get an image, name and selection background, and all other models get a generating
 * row. setModels supplies the list, and getItemViewType picks the layout that onCreateViewHolder
 * inflates and onBindViewHolder fills. Tapping a ready row reports the model to the listener
 * together with the fixed index, then marks only that model as selected and redraws the whole
 * list. Selection lives in the SpareModel items themselves, so it lasts as long as the caller
 * keeps the same list.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.annotation.SuppressLint;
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
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.widget.CshRoundImageView;

import java.util.List;

import listener.SpareSelectListener;

/**
 * anmix模型空间的Adapter
 */
public class SpaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction and sent back unchanged with every selection.
     */
    private int index;
    private Context context;

    private LayoutInflater inflater;
    /**
     * Held by reference as passed to setModels; selection flags are written into these items
     * directly.
     */
    private List<SpareModel> models;
    private SpareSelectListener listener;

    public SpaceAdapter(Context context, int index, SpareSelectListener listener) {
        this.index = index;
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {

        SpareModel spareModel = models.get(position);
        // A null entry gets no content; its view type is -1, which onCreateViewHolder already
        // refuses.
        if (spareModel == null) {
            return;
        }
        UserSpareModel model = spareModel.getModel();
        int itemViewType = getItemViewType(position);
        // Type 0 means the model status is exactly "READY"; every other status binds a generating
        // row, which needs no data.
        if (itemViewType == 0) {
            ReadyViewHolder readyViewHolder = (ReadyViewHolder) holder;
            ImageLoader.loadImage(context, model.getHeadImageUrl(), readyViewHolder.modelImg);
            // The lambda captures this row's model, so a click reports the model bound here even
            // after scrolling reuses holders.
            readyViewHolder.modelRelative.setOnClickListener(v -> {
                onModelClicked(model, v);
            });
            readyViewHolder.spaceName.setText(model.getModelname());
            // INVISIBLE rather than GONE keeps the row's size the same whether or not it is
            // selected.
            readyViewHolder.selectModelBg.setVisibility(spareModel.isSelect() ? View.VISIBLE : View.INVISIBLE);
        } else {
            SpaceAdapter.GenerateViewHolder generateViewHolder = (GenerateViewHolder) holder;
        }
    }

    /**
     * The listener hears of the pick before the selection flags change and the list redraws.
     */
    private void onModelClicked(UserSpareModel model, View v) {
        if (listener != null) {
            listener.onSpareSelected(index, model);
        }
        updateSelection(model.getModelid());
    }

    private void updateSelection(String modelId) {
        if (models == null) {
            return;
        }
        // Single selection: for models A, B, C, tapping B sets B true and A and C false; null
        // entries keep their flag.
        for (int i = 0; i < models.size(); i++) {
            SpareModel model = models.get(i);
            if (model != null) {
                UserSpareModel spareModel = model.getModel();
                if (spareModel != null && spareModel.getModelid().equals(modelId)) {
                    model.setSelect(true);
                } else {
                    model.setSelect(false);
                }
            }
        }
        // Redraws every row so the previously selected background is hidden as well as the new one
        // shown.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -1 comes only from a null list entry in getItemViewType.
        if (viewType == -1) {
            throw new NullPointerException("layout error ");
        }
        if (viewType == 0) {
            View readyView = inflater.inflate(R.layout.item_model_space, parent, false);
            ReadyViewHolder readyViewHolder = new ReadyViewHolder(readyView);
            return readyViewHolder;
        } else {
            View generate = inflater.inflate(R.layout.item_model_generating, parent, false);
            GenerateViewHolder generateViewHolder = new GenerateViewHolder(generate);
            return generateViewHolder;
        }
    }

    @Override
    public int getItemCount() {
        if (models == null) {
            return 0;
        }
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the list without a null check, so it is only called while getItemCount is above
        // zero.
        SpareModel spareModel = models.get(position);
        if (spareModel != null) {
            if (spareModel.getModel().getStatus().equals("READY")) {
                return 0;
            } else {
                return 1;
            }
        }
        return -1;
    }

    public void setModels(List<SpareModel> models) {
        // Replaces the list wholesale and redraws; earlier selection flags come from the items of
        // the new list.
        this.models = models;
        notifyDataSetChanged();
    }

    static class ReadyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.model_relative)
        RelativeLayout modelRelative;
        @BindView(R.id.model_img)
        CshRoundImageView modelImg;
        @BindView(R.id.select_model_bg)
        CshRoundImageView selectModelBg;
        @BindView(R.id.space_name)
        TextView spaceName;

        public ReadyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class GenerateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.generate_ing_layout)
        RelativeLayout generateIngLayout;

        public GenerateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
