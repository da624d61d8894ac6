/*
 * Drives a RecyclerView grid from a list of SourceItemImages. An item with neither a source path
 * nor an image URL becomes an add cell, and every other item becomes an image cell.
 * getItemViewType decides the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts the holder using the same rule, so the three must stay in step. For image
 * cells, the item's status, audit fields, duplicate flag and local status, together with editMode,
 * decide the overlays, the close button and which loader runs. All taps go to a single
 * OnItemViewClickListener, and with none set they do nothing.
 */
package com.belriria.animix.ui.adapter;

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
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list by reference: addImages and appendImages grow that same list, and
     * setImages swaps it. Null is allowed and counts as empty.
     */
    private List<SourceItemImages> images;
    private LayoutInflater inflater;
    /**
     * Computed as in the constructor: with a 1080-pixel display and dp2px(76) returning 228, cells
     * are (1080 - 228) / 3 = 284 pixels tall.
     */
    private int itemSize = 0;
    private Context context = null;
    private OnItemViewClickListener listener;
    /**
     * When true, the close button is hidden on rejected, duplicate and failed image cells. It is
     * read only at bind time.
     */
    private boolean editMode = false;
    public TakePhotoAdapter(Context context, List<SourceItemImages> files) {
        super();
        this.context = context;
        this.images = files;
        inflater = LayoutInflater.from(context);
        itemSize = (DisplayUtils.getDisplayWidth(this.context) - DensityUtils.dp2px(this.context, 76.0F)) / 3;
    }

    /**
     * Ignores null or empty input, creates the list on first use, then redraws the whole grid.
     */
    public void addImages(List<SourceItemImages> files) {
        if (files == null || files.size() == 0) {
            return;
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        images.addAll(files);
        notifyDataSetChanged();
    }


    /**
     * Works like addImages but sends no notify, so new items appear only after the caller triggers
     * a refresh.
     */
    public void appendImages(List<SourceItemImages> files) {
        if (files == null || files.size() == 0) {
            return;
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        images.addAll(files);
    }

    public List<SourceItemImages> getImages() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add cell and type 1 the image cell. A null list or null item gives 0, as
        // does an item whose source path and image URL are both empty. An item with a source path
        // but a null URL gives 1.
        if (images == null) {
            return 0;
        }
        SourceItemImages file = images.get(position);
        if (file == null) {
            return 0;
        } else {
            if (TextUtils.isEmpty(file.getSourcePath()) && TextUtils.isEmpty(file.getImageurl())) {
                return 0;
            } else {
                return 1;
            }
        }
    }

    /**
     * Counts non-null items with a non-null source path or a non-empty image URL. For a list of an
     * item with a path, a null entry, and an item with neither, the result is 1.
     */
    public synchronized int countValidImages() {
        if (images == null) {
            return 0;
        }
        int totalNum = 0;
        for (SourceItemImages image : images) {
            if (image != null && (image.getSourcePath() != null || !TextUtils.isEmpty(image.getImageurl()))) {
                totalNum += 1;
            }
        }
        return totalNum;
    }

    /**
     * Builds a new list with the same filter as countValidImages, so its size equals that count.
     * The local list shadows the field of the same name, and the field is left unchanged.
     */
    public List<SourceItemImages> getValidImages() {
        List<SourceItemImages> images = new ArrayList<>();
        List<SourceItemImages> originImages = getImages();
        if (originImages != null && originImages.size() > 0) {
            for (SourceItemImages image : originImages) {
                if (image != null && (image.getSourcePath() != null || !TextUtils.isEmpty(image.getImageurl()))) {
                    images.add(image);
                }
            }
        }
        return images;
    }

    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The type is recomputed from the current item, and the casts below rely on it matching
        // the type the holder was created with.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            ContactAddViewHolder addViewHolder = (ContactAddViewHolder) holder;
            // Add cells get the same fixed height as image cells.
            addViewHolder.parLayout.getLayoutParams().height = itemSize;
            addViewHolder.addFile.setOnClickListener(v -> {
                onAddClick(v);
            });
        } else {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            // The listeners below capture this item and the position of this bind.
            final SourceItemImages image = images.get(position);

            contactViewHolder.itemRelative.getLayoutParams().height = itemSize;

            // Delete goes through onDeleteClick, which ignores the tap on an accepted item unless
            // isDeleted() is true for the item.
            contactViewHolder.closeImg.setOnClickListener(v -> {
                onDeleteClick(image, position, v);
            });

            contactViewHolder.mFailLayout.setOnClickListener(v -> {
                onRetryClick(image, position, v);
            });

            // A tap on the picture reports the item whatever its status.
            contactViewHolder.fileImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onImageClick(image, position);
                    }
                }
            });

            String imageStatus = image.getStatus();
            String imageAuditstatus = image.getSafeauditstatus();
            String checkStatus = image.getAuditstatus();
            String imagePath = image.getSourcePath();
            
            if (TextUtils.equals(imageStatus, "GENERATING")) { // 生成中
                ViewUtils.setVisibility(View.GONE, contactViewHolder.closeImg, contactViewHolder.mUnpassLayout, contactViewHolder.mFailLayout);
                ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mDefaultLayout);
                // A path that FileUtils.isLocalFile accepts is loaded directly; otherwise the
                // remote image URL is loaded.
                String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                ImageLoader.loadImageWithPlaceholder(this.context, imageUrl, contactViewHolder.fileImg);
            } else if (TextUtils.equals(imageStatus, "ENABLED")) {
                if (TextUtils.equals("NON_COMPLIANCE", imageAuditstatus)
                    || TextUtils.equals("NON_COMPLIANCE", checkStatus)
                ) {
                    String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                    ImageLoader.loadImage(this.context, imageUrl, contactViewHolder.fileImg);
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    // In edit mode the close button is hidden even on a rejected item, so it
                    // cannot be removed from here.
                    if (isEditMode()) {
                        ViewUtils.setVisibility(View.GONE, contactViewHolder.closeImg);
                    } else {
                        ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.closeImg);
                    }
                    if (TextUtils.equals("NON_COMPLIANCE", imageAuditstatus)) {
                        contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.img_mingan_txt));
                    } else {
                        contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.img_not_face));
                    }
                } else {
                    if (image.isSame()) {
                        String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                        ImageLoader.loadImage(this.context, imageUrl, contactViewHolder.fileImg);
                        ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                        ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                        if (isEditMode()) {
                            ViewUtils.setVisibility(View.GONE, contactViewHolder.closeImg);
                        } else {
                            ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.closeImg);
                        }
                        contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.img_same_txt));
                    } else {
                        // An accepted item hides every overlay. Its close button appears only when
                        // isDeleted() is true, the same condition onDeleteClick checks before
                        // acting on a tap.
                        ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mUnpassLayout, contactViewHolder.mFailLayout);
                        if (image.isDeleted()) {
                            ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.closeImg);
                        } else {
                            ViewUtils.setVisibility(View.GONE, contactViewHolder.closeImg);
                        }
                        // Local files use the placeholder loader; remote images go through
                        // loadPlaceholderImageWithReferer, which only this branch uses.
                        String imageUrl = image.getImageurl();
                        if (FileUtils.isLocalFile(imagePath)) {
                            ImageLoader.loadImageWithPlaceholder(this.context, imagePath, contactViewHolder.fileImg);
                        } else {
                            ImageLoader.loadPlaceholderImageWithReferer(this.context, imageUrl, contactViewHolder.fileImg);
                        }
                    }
                }
            } else if (TextUtils.equals(imageStatus, "GENERATE_FAILED")) {
                String imageEditStatus = image.getLocalStatus();
                // The close button follows editMode before the local status is read, so it behaves
                // the same for every failure code.
                if (editMode) {
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.closeImg);
                } else {
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.closeImg);
                }
                
                // Five local status codes each show the unpass overlay with their own text. Any
                // other value, null included, shows the failure overlay, whose tap reaches
                // onRetryClick.
                if (TextUtils.equals(imageEditStatus, "SIZE_NON_COMPLIANT")) {
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.size_non_compliant));
                } else if (TextUtils.equals(imageEditStatus, "LENGTH_TOO_BIG")) {
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.img_too_big));
                } else if (TextUtils.equals(imageEditStatus, "LENGTH_TOO_SMALL")) {
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.img_too_small));
                } else if(TextUtils.equals(imageEditStatus, "non_front_face")){
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.non_front_face));
                }else if(TextUtils.equals(imageEditStatus, "non_same_face")){
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    contactViewHolder.mNoPassTxt.setText(this.context.getString(R.string.non_same_person));
                } else {
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mUnpassLayout, contactViewHolder.mDefaultLayout);
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mFailLayout);
                }
                // Failed items load without the placeholder variant, from the local path when
                // FileUtils.isLocalFile accepts it, else from the image URL.
                String imageUrl = image.getImageurl();
                if (FileUtils.isLocalFile(imagePath)) {
                    ImageLoader.loadImage(this.context, imagePath, contactViewHolder.fileImg);
                } else {
                    ImageLoader.loadImage(this.context, imageUrl, contactViewHolder.fileImg);
                }
            } else {
                // Any other status, null included, is drawn like GENERATING: the default layout is
                // shown and the close button and overlays are hidden.
                ViewUtils.setVisibility(View.GONE, contactViewHolder.closeImg, contactViewHolder.mUnpassLayout, contactViewHolder.mFailLayout);
                ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mDefaultLayout);
                String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                ImageLoader.loadImageWithPlaceholder(this.context, imageUrl, contactViewHolder.fileImg);
            }
        }
    }

    /**
     * Replaces the list reference (null allowed) and redraws all cells.
     */
    public void setImages(List<SourceItemImages> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * Sends no notify, so cells already bound keep their close-button state until they are bound
     * again.
     */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than 0 gets the image layout, matching the else branch of
        // onBindViewHolder.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.image_item_add_layout, parent, false);
            return new ContactAddViewHolder(view);
        }

        View view = inflater.inflate(R.layout.image_item_layout, parent, false);
        return new ContactViewHolder(view);
    }

    /**
     * Holder for the add cell; ButterKnife fills its fields from the bound view.
     */
    static class ContactAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.file_img_add)
        ImageView addFile;
        @BindView(R.id.add_relative)
        RelativeLayout parLayout;

        public ContactAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for an image cell; every field must be present in image_item_layout, or binding fails
     * when the holder is created.
     */
    static class ContactViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_relative_layout)
        RelativeLayout itemRelative;
        @BindView(R.id.rl_upload_img_default_layout)
        RelativeLayout mDefaultLayout;
        @BindView(R.id.rl_upload_fail_layout)
        RelativeLayout mFailLayout;
        @BindView(R.id.file_img)
        CshRoundImageView fileImg;
        @BindView(R.id.close_img)
        RelativeLayout closeImg;
        @BindView(R.id.rl_verify_unpass_layout)
        RelativeLayout mUnpassLayout;
        @BindView(R.id.tv_click_retry)
        TextView mRetryTxt;
        @BindView(R.id.tv_no_pass_txt)
        TextView mNoPassTxt;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * On an accepted image a tap is ignored unless isDeleted() is true. This matches when the
     * accepted-image branch shows the button.
     */
    private void onDeleteClick(SourceItemImages delCt, int position, View view) {
        // Recomputes the accepted-item test used in onBindViewHolder. For example, status ENABLED,
        // neither audit field NON_COMPLIANCE, isSame false and isDeleted false return with no
        // callback. If getSafeauditstatus() is NON_COMPLIANCE, accepted is false and onItemDelete
        // is called.
        boolean accepted = TextUtils.equals(delCt.getStatus(), "ENABLED")
                && !TextUtils.equals("NON_COMPLIANCE", delCt.getSafeauditstatus())
                && !TextUtils.equals("NON_COMPLIANCE", delCt.getAuditstatus())
                && !delCt.isSame();
        if (accepted && !delCt.isDeleted()) {
            return;
        }
        
        if (listener != null) {
            listener.onItemDelete(delCt, position);
        }
    }

    private void onRetryClick(SourceItemImages image, int position, View view) {
        if (listener != null) {
            listener.onItemRetry(image, position);
        }
    }

    private void onAddClick(View view) {
        if (listener != null) {
            listener.onItemAddClick();
        }
    }

    /**
     * Only one listener is kept; each call replaces the previous one, and null disables all tap
     * callbacks.
     */
    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the add cell and for delete, retry and picture taps on image cells; positions
     * are those captured at bind time.
     */
    public interface OnItemViewClickListener {
        void onItemAddClick();

        void onItemDelete(SourceItemImages image, int position);

        void onItemRetry(SourceItemImages image, int position);
        
        void onImageClick(SourceItemImages image, int position);
    }
}
