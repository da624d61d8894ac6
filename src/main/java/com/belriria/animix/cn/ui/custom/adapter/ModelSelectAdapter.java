/*
 * Lists a user's models for selection, with one row type for entries whose model status is READY
 * and another for all other entries. getItemViewType derives the type from each entry, and
 * onCreateViewHolder inflates the matching layout. Only READY rows get a head image and a click
 * handler. A click reports the model id to the ModelSelectListener, then selectModel marks that
 * entry selected and all others unselected and redraws the list, so the chosen row gets its
 * highlight background.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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

import listener.ModelSelectListener;

public class ModelSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference; selectModel writes the selection flag back into these SpareModel objects.
     */
    private List<SpareModel> models;
    private LayoutInflater inflater;
    private ModelSelectListener listener;
    private Context context;

    public ModelSelectAdapter(Context context, ModelSelectListener listener) {
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The listener is called before the selection flags change, so if it reads the models it sees
     * the previous selection.
     */
    private void onModelClick(UserSpareModel data, View view) {
        if (listener != null) {
            listener.onModelSelected(data.getModelid());
        }
        selectModel(data.getModelid());
    }

    /**
     * Does nothing before setModels. Matching is by id, so if two entries share a model id, both
     * become selected. Null entries are skipped and keep their flag.
     */
    private void selectModel(String modelid) {
        if(models==null){
            return;
        }
        for (int i = 0; i < models.size(); i++) {
            SpareModel model = models.get(i);
            if (model != null) {
                UserSpareModel model2 = model.getModel();
                if (model2 != null && model2.getModelid().equals(modelid)) {
                    model.setSelect(true);
                } else {
                    model.setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setModels(List<SpareModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Returns 0 for READY, 1 for any other status and -1 for a null entry, which
     * onCreateViewHolder rejects by throwing.
     */
    @Override
    public int getItemViewType(int position) {
        SpareModel model = models.get(position);
        if (model != null) {
            if (model.getModel().getStatus().equals("READY")) {
                return 0;
            }
            return 1;
        }
        return -1;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpareModel spareModel = models.get(position);
        if (spareModel == null) {
            return;
        }
        UserSpareModel model = spareModel.getModel();
        // The type is derived again from the same entry that chose the holder, so the cast matches
        // the inflated holder.
        if (getItemViewType(position) == 0) {
            ReadyViewHolder readyViewHolder = (ReadyViewHolder) holder;
            // Both branches load the same head image and differ only in selectModelBg's
            // background. Setting it to null in the unselected case also removes a highlight left
            // by a recycled row.
            if (spareModel.isSelect()) {
                ImageLoader.loadHeadImage(context, model.getHeadImageUrl(), readyViewHolder.modelImg);
                readyViewHolder.selectModelBg.setBackgroundDrawable(context.getDrawable(2131231039));
            } else {
                ImageLoader.loadHeadImage(context, model.getHeadImageUrl(), readyViewHolder.modelImg);
                readyViewHolder.selectModelBg.setBackgroundDrawable(null);
            }
            readyViewHolder.modelRelative.setOnClickListener(v -> {
                onModelClick(model, v);
            });
        } else {
            // Rows with any status other than READY show their layout as inflated, with no data or
            // click handler.
            GenerateViewHolder generateViewHolder = (GenerateViewHolder) holder;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            throw new NullPointerException("layout error ");
        }
        if (viewType == 0) {
            //READY
            View view = inflater.inflate(2131493019, parent, false);
            return new ReadyViewHolder(view);
        }
        View view = inflater.inflate(2131492963, parent, false);
        return new GenerateViewHolder(view);
    }


    static class ReadyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.select_model_bg)
        CshRoundImageView selectModelBg;
        @BindView(R.id.model_img)
        CshRoundImageView modelImg;
        @BindView(R.id.model_relative)
        RelativeLayout modelRelative;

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
