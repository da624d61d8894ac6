/*
 * Shows a list of spare models in two row kinds: ready models as a head image with a selection
 * background, and generating or failed models as a status card. getItemViewType maps each model's
 * status string to a type, and both onCreateViewHolder and onBindViewHolder use that type to pick
 * the layout and holder class. Tapping a ready row reports its model id to the select listener and
 * then marks only models with that id as selected in the stored list, redrawing all rows. Tapping
 * a failed card asks the retry listener to regenerate. The select flags live on the SpareModel
 * objects, so they are shared with whoever owns the list.
 */
package com.belriria.animix.ui.custom.adapter;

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
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;

import java.util.List;

import listener.ModelActionListener;
import listener.ModelSelectListener;

public class ModelSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SpareModel> models;
    private LayoutInflater inflater;
    private ModelSelectListener selectListener;
    private ModelActionListener retryListener;

    public ModelSelectAdapter(Context context, ModelSelectListener selectListener,
                              ModelActionListener retryListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.retryListener = retryListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so markSelected later writes select flags into the caller's
     * own objects.
     */
    public void setModels(List<SpareModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Status READY gives 0, GENERATING gives 1 and FAILED gives 2; a null entry or any other
     * status gives -1, which onCreateViewHolder rejects by throwing.
     */
    @Override
    public int getItemViewType(int position) {
        SpareModel model = models.get(position);
        if (model == null) return -1;
        UserSpareModel userModel = model.getModel();
        // The comparison is exact and case-sensitive, so a status such as "ready" falls through to
        // -1.
        if (userModel.getStatus().equals("READY"))
            return 0;
        else if (userModel.getStatus().equals("FAILED"))
            return 2;
        else if (userModel.getStatus().equals("GENERATING"))
            return 1;
        return -1;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpareModel spareModel = models.get(position);
        if (spareModel == null) return;
        UserSpareModel model = spareModel.getModel();
        // The type is recomputed from the same status, so the cast below matches the holder class
        // that onCreateViewHolder made for this type.
        int itemType = getItemViewType(position);
        if (itemType == 0) {
            ReadyViewHolder realHolder = (ReadyViewHolder) holder;
            // Both branches load the same head image; only the background drawable depends on the
            // select flag.
            if (spareModel.isSelect()) {
                ImageLoader.loadImageWithReferer(context, model.getHeadImageUrl(),
                        realHolder.modelImg);
                realHolder.selectModelBg.setBackgroundResource(R.drawable.selecter_model_bg);
            } else {
                ImageLoader.loadImageWithReferer(context, model.getHeadImageUrl(),
                        realHolder.modelImg);
                realHolder.selectModelBg.setBackgroundResource(R.drawable.bg_cirlce_common_black);
            }
            // The listener is set again on every bind so that a recycled holder captures the model
            // of its current row.
            realHolder.modelRelative.setOnClickListener(v -> selectModel(model, v));
            // Only the third item from the end passes its view; all others pass null
            if (selectListener != null && position == getItemCount() - 3) {
                selectListener.onItemBound(realHolder.itemView, position);
            } else if (selectListener != null) {
                selectListener.onItemBound(null, position);
            }
        } else {
            GenerateViewHolder realHolder = (GenerateViewHolder) holder;
            // Type 2 is a failed model: the icon and progress text are hidden (8 is View.GONE),
            // and the fail and retry texts are shown.
            if (itemType == 2) {
                ViewUtils.setVisibility(8, realHolder.personIcon,
                        realHolder.generateStatusText);
                ViewUtils.setVisibility(View.VISIBLE, realHolder.failStatusText,
                        realHolder.clickRetryText);
                realHolder.generateIngLayout.setOnClickListener(v -> retryGenerate(model,
                        spareModel, v));
            } else {
                // Type 1, generating, shows the reverse set of views. The card's click listener is
                // not cleared here, so a holder reused from a failed row keeps its old listener.
                ViewUtils.setVisibility(View.VISIBLE, realHolder.personIcon,
                        realHolder.generateStatusText);
                ViewUtils.setVisibility(8, realHolder.failStatusText, realHolder.clickRetryText);
            }
        }
    }

    /**
     * Nothing happens without a select listener, not even a change of selection. The listener is
     * told first, and then the flags are updated and the rows redrawn.
     */
    private void selectModel(UserSpareModel model, View view) {
        if (selectListener != null) {
            selectListener.onModelSelected(model.getModelid());
            markSelected(model.getModelid());
        }
    }

    private void retryGenerate(UserSpareModel model, SpareModel spareModel, View view) {
        if (retryListener == null) return;
        // The status is read again at click time, so a tap retries only while the captured model
        // is still FAILED.
        if (model.getStatus().equals("FAILED")) {
            retryListener.onRetry(spareModel);
        }
    }

    /**
     * Each entry whose inner model id equals modelId gets true and every other entry gets false,
     * so all duplicates of that id end up selected. With ids A, B, C and B chosen, the flags
     * become false, true, false. Entries with a null inner model are set false, and null entries
     * are skipped.
     */
    private synchronized void markSelected(String modelId) {
        if (CollectionUtils.isEmpty(models)) return;
        for (int i = 0; i < models.size(); i++) {
            SpareModel model = models.get(i);
            if (model == null) continue;
            UserSpareModel userModel = model.getModel();
            if (userModel != null && userModel.getModelid().equals(modelId)) {
                model.setSelect(true);
            } else {
                model.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -1, from a null entry or an unknown status, fails here with a NullPointerException.
        if (viewType == -1) throw new NullPointerException("layout error ");
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.model_item_layout, parent,
                    false);
            return new ReadyViewHolder(itemView);
        }
        else {
            View itemView = inflater.inflate(R.layout.generate_model_item_layout,
                    parent, false);
            return new GenerateViewHolder(itemView);
        }
    }


    /**
     * Holds the views of a ready row, which are bound by ButterKnife when the holder is
     * constructed.
     */
    static class ReadyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.model_relative) RelativeLayout modelRelative;
        @BindView(R.id.model_img) ImageView modelImg;
        @BindView(R.id.model_bg_img) ImageView selectModelBg;

        public ReadyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of a generating or failed row; the same holder serves both statuses.
     */
    static class GenerateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.generate_ing_layout) RelativeLayout generateIngLayout;
        @BindView(R.id.person_icon) ImageView personIcon;
        @BindView(R.id.fail_status) TextView failStatusText;
        @BindView(R.id.generate_status_text) TextView generateStatusText;
        @BindView(R.id.click_retry_txt) TextView clickRetryText;

        public GenerateViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
