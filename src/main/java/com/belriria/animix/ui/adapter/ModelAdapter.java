/*
 * Displays a user's models in a RecyclerView, using two row layouts chosen from each model's
 * status string. getItemViewType maps READY to 0, GENERATING to 1 and FAILED to 2.
 * onCreateViewHolder inflates a ready layout for type 0 and one shared layout for types 1 and 2.
 * onBindViewHolder recomputes the type to decide how to fill the holder. Taps on failed and
 * generating rows go through private handlers that recheck the status before calling the
 * ModelActionListener.
 */
package com.belriria.animix.ui.adapter;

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

import java.util.List;

import listener.ModelActionListener;

public class ModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SpareModel> modelList;
    private LayoutInflater inflater;
    private ModelActionListener listener;

    public ModelAdapter(Context context, List<SpareModel> modelList, ModelActionListener listener) {
        this.context = context;
        this.modelList = modelList;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return modelList == null ? 0 : modelList.size();
    }

    /**
     * A null SpareModel or any status other than the three known ones yields -1, which
     * onCreateViewHolder rejects by throwing.
     */
    @Override
    public int getItemViewType(int position) {
        SpareModel myModel = modelList.get(position);
        if (myModel != null) {
            UserSpareModel model = myModel.getModel();
            if (model.getStatus().equals("READY")) {
                return 0;
            } else if(model.getStatus().equals("FAILED")){
                return 2;
            } else if(model.getStatus().equals("GENERATING")){
                return 1;
            }
        }
        return -1;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SpareModel modelItem = modelList.get(position);
        if (modelItem == null) {
            return;
        }
        UserSpareModel model = modelItem.getModel();
        int viewType = getItemViewType(position);
        // Type 0 holders are created as ReadyViewHolder; every other type that reaches binding was
        // created as GenerateViewHolder, so the casts below rely on that split.
        if (viewType == 0) {
            ReadyViewHolder readyHolder = (ReadyViewHolder) holder;
            ImageLoader.loadImageWithRefererRetry(context, model.getHeadImageUrl(), readyHolder.modelImg, 0);
            // Both branches set the background, so a recycled row never keeps a previous row's
            // selection frame.
            if (modelItem.isSelect()) {
                readyHolder.selectModelBg.setBackgroundDrawable(context.getDrawable(R.drawable.selecter_model_bg));
            } else {
                readyHolder.selectModelBg.setBackgroundDrawable(null);
            }
        } else {
            GenerateViewHolder generateViewHolder = (GenerateViewHolder) holder;
            // Failed rows show the fail and retry texts and hide the icon and status text, while
            // generating rows show the reverse. Visibility 8 is View.GONE and 0 is View.VISIBLE.
            if (viewType == 2) {
                ViewUtils.setViewsVisibility(8, generateViewHolder.personIcon, generateViewHolder.generateStatusText);
                ViewUtils.setViewsVisibility(0, generateViewHolder.failStatusText, generateViewHolder.clickRetryText);
                // The click listener is replaced on every bind, so the model and item it captures
                // always match the row's current data.
                generateViewHolder.generateIngLayout.setOnClickListener(view -> onRetryClick(model, modelItem, view));
            } else {
                ViewUtils.setViewsVisibility(0, generateViewHolder.personIcon, generateViewHolder.generateStatusText);
                ViewUtils.setViewsVisibility(8, generateViewHolder.failStatusText, generateViewHolder.clickRetryText);
                generateViewHolder.generateIngLayout.setOnClickListener(view -> onGeneratingClick(model, modelItem, view));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows with an unknown status end here, since no layout matches type -1.
        if (viewType == -1) {
            throw new NullPointerException("layout error ");
        }
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.my_model_item_layout, parent, false);
            return new ReadyViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.my_generate_model_item_layout, parent, false);
            return new GenerateViewHolder(itemView);
        }
    }

    private void onRetryClick(UserSpareModel model, SpareModel myModel, View view) {
        // The status is checked again at click time, so a tap does nothing if the model's status
        // has changed since the row was bound.
        if (listener != null && model.getStatus().equals("FAILED")) {
            listener.onRetry(myModel);
        }
    }

    private void onGeneratingClick(UserSpareModel model, SpareModel myModel, View view) {
        if (listener != null && model.getStatus().equals("GENERATING")) {
            listener.onGenerating(myModel);
        }
    }

    /**
     * Holder for READY rows; ButterKnife.bind fills the annotated fields from the item view.
     */
    static class ReadyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_model_relative)
        RelativeLayout modelRelative;
        @BindView(R.id.my_model_img)
        ImageView modelImg;
        @BindView(R.id.my_model_bg_img)
        ImageView selectModelBg;

        public ReadyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for GENERATING and FAILED rows; the whole generateIngLayout acts as the click target.
     */
    static class GenerateViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_generate_ing_layout)
        RelativeLayout generateIngLayout;
        @BindView(R.id.person_icon)
        ImageView personIcon;
        @BindView(R.id.fail_status)
        TextView failStatusText;
        @BindView(R.id.click_retry_txt)
        TextView clickRetryText;
        @BindView(R.id.generate_status_text)
        TextView generateStatusText;

        public GenerateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
