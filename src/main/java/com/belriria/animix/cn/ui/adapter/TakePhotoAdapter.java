/*
 * Shows a RecyclerView of square photo cells. Each cell is either an add cell or a photo whose
 * overlays follow its generation and audit status. getItemViewType chooses the cell kind from the
 * item's source path, and onCreateViewHolder and onBindViewHolder branch on that same value.
 * Clicks on add, close and the failure overlay go to one listener, with the item and its bind-time
 * position. The item list is held by reference, so setItems replaces it and refreshes every cell.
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
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.ScreenUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.CshRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context = null;
    private LayoutInflater inflater;
    private List<SourceItemImages> items;
    private int itemSize;

    private OnItemViewClickListener listener;

    public TakePhotoAdapter(Context context, List<SourceItemImages> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
        // Sets the cell edge to a third of the screen width after 74dp is taken off. For example,
        // on a 1080px screen where dp2px returns 222, each cell is (1080 − 222) / 3 = 286px
        // square.
        this.itemSize = (ScreenUtils.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 74.0f)) / 3;
    }

    public List<SourceItemImages> getItems() {
        return items;
    }

    /**
     * Counts items whose source path is non-null, so an item with an empty path is counted here
     * even though getItemViewType shows it as an add cell.
     */
    public int countImagesWithSourcePath() {
        return (int) items.stream()
                .filter(img -> img.getSourcePath() != null)
                .count();
    }

    /**
     * Builds a new list with the same non-null filter, and returns an empty list when items is
     * null or empty.
     */
    public List<SourceItemImages> getImagesWithSourcePath() {
        List<SourceItemImages> sourcePathImages = new ArrayList<>();
        List<SourceItemImages> images = getItems();
        if (images != null && images.size() > 0) {
            for (SourceItemImages image : images) {
                if (image.getSourcePath() != null) {
                    sourcePathImages.add(image);
                }
            }
        }
        return sourcePathImages;
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (this.items == null) {
            return 0;
        }
        SourceItemImages mModel = this.items.get(position);
        // Type 0 (add cell) covers a null model and a null or empty path, and type 1 covers
        // everything else. onCreateViewHolder and the cast in onBindViewHolder both depend on
        // these two values.
        if(mModel  == null || TextUtils.isEmpty(mModel.getSourcePath())) {
            return 0;
        }
        return 1;
    }

    /**
     * The caller's list is kept, not copied, and notifyDataSetChanged redraws every cell.
     */
    public void setItems(List<SourceItemImages> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Recomputes the type so the cast matches the holder that onCreateViewHolder built for
        // this position.
        if (getItemViewType(position) == 0) {
            ContactAddViewHolder cHolder = (ContactAddViewHolder) holder;
            // Writing the layout params in place sizes the cell before layout, so the square edge
            // applies without a setLayoutParams call.
            cHolder.parLayout.getLayoutParams().width = this.itemSize;
            cHolder.parLayout.getLayoutParams().height = this.itemSize;
            cHolder.addFile.setOnClickListener(this::handleAddClick);
            return;
        }
        ContactViewHolder cHolder = (ContactViewHolder) holder;
        // 获取数据
        SourceItemImages data = items.get(position);
        cHolder.itemRelative.getLayoutParams().width = this.itemSize;
        cHolder.itemRelative.getLayoutParams().height = this.itemSize;
        cHolder.fileImg.setRound(DensityUtils.dp2px(context, 10.0f));
        // The lambdas capture the position at bind time, so they report that index even if the
        // list changes without a rebind.
        cHolder.closeImg.setOnClickListener(view -> {
            handleDeleteClick(data, position, view);
        });
        cHolder.mFailLayout.setOnClickListener(view -> {
            handleRetryClick(data, position, view);
        });

        String status = data.getStatus();
        String safeauditstatus = data.getSafeauditstatus();
        String auditstatus = data.getAuditstatus();
        String sourcePath = data.getSourcePath();
        // Every branch sets all four toggled views, because a recycled holder may still carry
        // visibilities from another status. A status of GENERATING shows only the placeholder
        // layout, with no close button.
        if (TextUtils.equals(status, "GENERATING")) {// 生成中
            ViewUtils.setVisibility(View.GONE, cHolder.closeImg, cHolder.mUnpassLayout, cHolder.mFailLayout);
            ViewUtils.setVisibility(View.VISIBLE, cHolder.mDefaultLayout);
            ImageLoader.loadImage(context, sourcePath, cHolder.fileImg);
        } else if (TextUtils.equals(status, "ENABLED")) {
            // A NON_COMPLIANCE result from either audit field is enough to show the rejected
            // overlay, and the image is loaded through loadUnpassImage.
            if (TextUtils.equals("NON_COMPLIANCE", safeauditstatus) || TextUtils.equals("NON_COMPLIANCE", auditstatus)) {// 图片内容不合规
                ImageLoader.loadUnpassImage(context, sourcePath, cHolder.fileImg);
                ViewUtils.setVisibility(View.VISIBLE, cHolder.closeImg, cHolder.mUnpassLayout);
                ViewUtils.setVisibility(View.GONE, cHolder.mDefaultLayout, cHolder.mFailLayout);
            } else {// 正常显示
                ViewUtils.setVisibility(View.GONE,  cHolder.mDefaultLayout, cHolder.mUnpassLayout, cHolder.mFailLayout);
                ViewUtils.setVisibility(View.VISIBLE, cHolder.closeImg);
                ImageLoader.loadImage(context, sourcePath, cHolder.fileImg);
            }
        } else if (TextUtils.equals(status, "GENERATE_FAILED")) {
            ViewUtils.setVisibility(View.GONE,  cHolder.mUnpassLayout, cHolder.mDefaultLayout);
            ViewUtils.setVisibility(View.VISIBLE,  cHolder.mFailLayout, cHolder.closeImg);
            ImageLoader.loadImage(context, sourcePath, cHolder.fileImg);
        } else {
            ViewUtils.setVisibility(View.GONE,  cHolder.closeImg, cHolder.mUnpassLayout, cHolder.mFailLayout);
            ViewUtils.setVisibility(View.VISIBLE,  cHolder.mDefaultLayout);
            ImageLoader.loadImage(context, sourcePath, cHolder.fileImg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // Inflates without attaching, because RecyclerView adds the item view itself.
            View view = this.inflater.inflate(R.layout.item_contact_add, parent, false);
            return new ContactAddViewHolder(view);
        }
        View view = this.inflater.inflate(R.layout.item_contact, parent, false);
        return new ContactViewHolder(view);
    }

    static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemRelative)
        RelativeLayout itemRelative;
        @BindView(R.id.mDefaultLayout)
        RelativeLayout mDefaultLayout;
        @BindView(R.id.mFailLayout)
        RelativeLayout mFailLayout;
        @BindView(R.id.fileImg)
        CshRoundImageView fileImg;
        @BindView(R.id.closeImg)
        ImageView closeImg;
        @BindView(R.id.mUnpassLayout)
        RelativeLayout mUnpassLayout;
        @BindView(R.id.mRetryTxt)
        TextView mRetryTxt;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through the generated ContactViewHolder
            // binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    static class ContactAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addFile)
        ImageView addFile;
        @BindView(R.id.parLayout)
        RelativeLayout parLayout;

        public ContactAddViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills addFile and parLayout through the generated ContactAddViewHolder binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    private void handleAddClick(View view) {
        // Clicks made before setListener is called are ignored.
        if (this.listener != null) {
            this.listener.onItemAddClick();
        }
    }

    private void handleDeleteClick(SourceItemImages item, int position, View view) {
        if (this.listener != null) {
            this.listener.onItemDelete(item, position);
        }
    }

    private void handleRetryClick(SourceItemImages item, int position, View view) {
        if (this.listener != null) {
            this.listener.onItemRetry(item, position);
        }
    }

    //定义回调接口
    public interface OnItemViewClickListener {
        void onItemAddClick();

        /**
         * The position is the one captured at bind time, not a fresh adapter position.
         */
        void onItemDelete(SourceItemImages item, int position);

        /**
         * Fires only from the failure overlay, which is visible only for GENERATE_FAILED items.
         */
        void onItemRetry(SourceItemImages item, int position);
    }

    /**
     * Can be called after cells are bound, because the click handlers read this field at click
     * time.
     */
    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

}
