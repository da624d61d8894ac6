/*
 * Shows photos for activation in a RecyclerView, together with add cells for choosing a new photo.
 * getItemViewType sorts each SourceItemImages entry into a photo cell or an add cell, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then picks the visible
 * overlays, message text and image source from the item's status fields. Taps go to one
 * OnItemViewClickListener set through setListener. The list is held by reference and shared with
 * the caller: setItems swaps the reference, while clearItems empties the same list object.
 */
package com.belriria.animix.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ActiveUploadPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, not copied; a null list gives zero rows.
     */
    private List<SourceItemImages> items;
    /**
     * Height in pixels applied to every cell of both kinds; it is computed once in the
     * constructor.
     */
    private int itemHeight;
    private LayoutInflater inflater;
    private Context context = null;
    private OnItemViewClickListener listener;

    /**
     * Holder for a photo cell; the four overlays mDefaultLayout, mFailLayout, mUnpassLayout and
     * reselectImg are each set visible or gone on every bind.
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
        @BindView(R.id.rl_reselect_photo_layout)
        RelativeLayout reselectImg;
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

    static class ContactAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_relative)
        RelativeLayout parLayout;

        public ContactAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * The context is kept for inflating, string lookups and image loading on every bind.
     */
    public ActiveUploadPhotoAdapter(Context context, List<SourceItemImages> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

        // Usable width is the display width minus 26 dp on each side. For example, if dpToPx gives
        // 78 px for 26 dp, a 1080 px display gives 1080 - 156 = 924, and YuvUtil2.scaleDown
        // derives the cell height from 924 with the 3 and 4 pair.
        int width = DisplayUtils.getDisplayWidth(context) - DensityUtils.dpToPx(context, 26.0F) * 2;
        itemHeight = YuvUtil2.scaleDown(width, 3, 4);
    }

    @Override
    public int getItemViewType(int position) {
        // Only two types exist: 0 for the add cell and 1 for a photo cell; onCreateViewHolder and
        // onBindViewHolder rely on exactly this split.
        int type = 0; //0默认是加号
        List<SourceItemImages> itemList = getItems();
        if (itemList != null) {
            SourceItemImages item = itemList.get(position);
            // An item is a photo only when it is non-null and at least one of sourcePath or
            // imageurl is non-empty. A null entry, or one with sourcePath "" and imageurl null, is
            // drawn as an add cell.
            if (item != null && !(TextUtils.isEmpty(item.getSourcePath()) && TextUtils.isEmpty(item.getImageurl()))) {//item 是数据 ----> type = 1
                type = 1;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks getItemViewType about a position
        // in a null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The type is recomputed here so the cast below matches the holder that onCreateViewHolder
        // built for this type.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            //添加图片
            ContactAddViewHolder addViewHolder = (ContactAddViewHolder) holder;
            // The existing LayoutParams height is changed in place on every bind, because holders
            // are reused.
            addViewHolder.parLayout.getLayoutParams().height = itemHeight;
            // The listener is reattached on every bind.
            addViewHolder.parLayout.setOnClickListener(this::onAddClick);
        } else {
            //可复用控件的绑定
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            // Both lambdas below capture this item and the bind-time position, which the listener
            // receives as index.
            SourceItemImages item = items.get(position);
            //设置头像高度
            contactViewHolder.itemRelative.getLayoutParams().height = itemHeight;

            //添加监听事件
            contactViewHolder.reselectImg.setOnClickListener(v -> onReselectClick(item, position, v));
            contactViewHolder.mFailLayout.setOnClickListener(v -> onRetryClick(item, position, v));

            //设置数据
            String status = item.getStatus();
            String safeauditstatus = item.getSafeauditstatus();
            String auditstatus = item.getAuditstatus();
            //存储的地址
            String sourcePath = item.getSourcePath();

            // Every status branch below sets all four overlays, because a reused holder may still
            // show overlays from its previous item. A null or unknown status falls to the last
            // branch.
            if (TextUtils.equals(status, "GENERATING")) {
                //图片生成中
                ViewUtils.setVisibility(View.GONE, contactViewHolder.reselectImg, contactViewHolder.mUnpassLayout, contactViewHolder.mFailLayout);
                ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mDefaultLayout);
                // A local sourcePath is used first; otherwise the remote imageurl is loaded.
                String filePath = FileUtils.isLocalFile(sourcePath) ? sourcePath : item.getImageurl();
                ImageLoader.loadImageWithPlaceholder(context, filePath, contactViewHolder.fileImg);
            } else if (TextUtils.equals(status, "ENABLED")) {// 已激活
                // 审核不通过
                if (TextUtils.equals("NON_COMPLIANCE", safeauditstatus) || TextUtils.equals("NON_COMPLIANCE", auditstatus)) {
                    //照片审核不通过
                    //以本地为主,本地没有时加载网络图片
                    String filePath = FileUtils.isLocalFile(sourcePath) ? sourcePath : item.getImageurl();
                    // Reached when either safeauditstatus or auditstatus is NON_COMPLIANCE; the
                    // image still loads, and the unpass overlay and reselect control are shown.
                    ImageLoader.loadImage(context, filePath, contactViewHolder.fileImg);
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout, contactViewHolder.reselectImg);
                    // The message check below tests safeauditstatus first, so when both fields are
                    // NON_COMPLIANCE the sensitive-content text is shown rather than the no-face
                    // text.
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    //审核不通过
                    if (TextUtils.equals("NON_COMPLIANCE", safeauditstatus)) {
                        //存在涉敏信息
                        String mTxt = context.getString(R.string.img_mingan_txt) + context.getString(R.string.non_front_face_reselect_emoil);
                        contactViewHolder.mNoPassTxt.setText(mTxt);
                    } else {
                        //未检测到人脸
                        String mTxt1 = context.getString(R.string.img_not_face) + context.getString(R.string.non_front_face_reselect_emoil);
                        contactViewHolder.mNoPassTxt.setText(mTxt1);
                    }
                } else {
                    //激活成功
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mUnpassLayout, contactViewHolder.mFailLayout);
                    // A successfully enabled photo keeps only the reselect control visible.
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.reselectImg);

                    String imageurl = item.getImageurl();
                    // A local file loads with a placeholder; otherwise imageurl goes through the
                    // loader that sends a referer.
                    if (FileUtils.isLocalFile(sourcePath)) {
                        //存储的本地图片
                        ImageLoader.loadImageWithPlaceholder(context, sourcePath, contactViewHolder.fileImg);
                    } else {
                        //存储的远程图片
                        ImageLoader.loadPlaceholderImageWithReferer(context, imageurl, contactViewHolder.fileImg);
                    }
                }
            } else if (TextUtils.equals(status, "GENERATE_FAILED")) {// 激活失败
                // Five localStatus values each map to an unpass message. Matching is exact and
                // case-sensitive, so "non_front_face" must stay lowercase. Any other value,
                // including null, shows the retry layout instead.
                String localStatus = item.getLocalStatus();
                // Reselect is offered for every failure reason, including the generic retry case.
                ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.reselectImg);
                if (TextUtils.equals(localStatus, "SIZE_NON_COMPLIANT")) {
                    //照片大小不符合
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    // Each message is the reason text followed by the shared
                    // non_front_face_reselect_emoil suffix.
                    String mTxt = context.getString(R.string.size_non_compliant) + context.getString(R.string.non_front_face_reselect_emoil);
                    contactViewHolder.mNoPassTxt.setText(mTxt);

                } else if (TextUtils.equals(localStatus, "LENGTH_TOO_BIG")) {
                    //照片过大
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    String mTxt = context.getString(R.string.img_too_big) + context.getString(R.string.non_front_face_reselect_emoil);
                    contactViewHolder.mNoPassTxt.setText(mTxt);
                } else if (TextUtils.equals(localStatus, "LENGTH_TOO_SMALL")) {
                    //照片过小
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    String mTxt = context.getString(R.string.img_too_small) + context.getString(R.string.non_front_face_reselect_emoil);
                    contactViewHolder.mNoPassTxt.setText(mTxt);
                } else if (TextUtils.equals(localStatus, "non_front_face")) {
                    //非正脸
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    String mTxt = context.getString(R.string.non_front_face) + context.getString(R.string.non_front_face_reselect_emoil);
                    contactViewHolder.mNoPassTxt.setText(mTxt);
                } else if (TextUtils.equals(localStatus, "non_same_face")) {
                    //非同一个人
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mUnpassLayout);
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mDefaultLayout, contactViewHolder.mFailLayout);
                    String mTxt = context.getString(R.string.non_same_person) + context.getString(R.string.non_front_face_reselect_emoil);
                    contactViewHolder.mNoPassTxt.setText(mTxt);
                } else {
                    //操作失败
                    ViewUtils.setVisibility(View.GONE, contactViewHolder.mUnpassLayout, contactViewHolder.mDefaultLayout);
                    // Tapping mFailLayout reaches onRetryClick through the listener set above.
                    ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mFailLayout);
                }

                // The image loads after the overlays are set, for every failure reason, using the
                // plain loader without a placeholder.
                String filePath = FileUtils.isLocalFile(sourcePath) ? sourcePath : item.getImageurl();

                ImageLoader.loadImage(context, filePath, contactViewHolder.fileImg);
            } else {
                //默认图片
                ViewUtils.setVisibility(View.GONE, contactViewHolder.reselectImg, contactViewHolder.mUnpassLayout, contactViewHolder.mFailLayout);
                // A null or unknown status is treated like GENERATING: the default overlay is
                // shown and the image loads with a placeholder.
                ViewUtils.setVisibility(View.VISIBLE, contactViewHolder.mDefaultLayout);
                String filePath = FileUtils.isLocalFile(sourcePath) ? sourcePath : item.getImageurl();
                ImageLoader.loadImageWithPlaceholder(context, filePath, contactViewHolder.fileImg);
            }
        }
    }

    /**
     * These handlers only forward the tap; while no listener is set, taps are ignored.
     */
    private void onAddClick(View view) {
        //添加照片
        if (listener != null) {
            listener.onItemAddClick();
        }
    }

    /**
     * index is the adapter position at the time the holder was bound.
     */
    private void onReselectClick(SourceItemImages item, int index, View view) {
        if (listener != null) {
            listener.onItemReselect(item, index);
        }
    }

    private void onRetryClick(SourceItemImages item, int index, View view) {
        //重新点击激活
        if (listener != null) {
            listener.onItemRetry(item, index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any non-zero type gets the photo layout, which matches getItemViewType returning only 0
        // or 1.
        if (viewType == 0) {
            View addView = inflater.inflate(R.layout.item_active_image_add_layout, parent, false);
            return new ContactAddViewHolder(addView);
        } else {
            View itemView = inflater.inflate(R.layout.item_active_image_item_layout, parent, false);
            return new ContactViewHolder(itemView);
        }
    }

    /**
     * May be set or replaced at any time; null turns off all three callbacks.
     */
    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewClickListener {
        /**
         * 添加要激活的图片
         */
        void onItemAddClick();

        /**
         * 重新选择图片
         */
        void onItemReselect(SourceItemImages item, int index);

        /**
         * 重新激活
         */
        void onItemRetry(SourceItemImages item, int index);
    }

    /**
     * Replaces the list reference and redraws every row; later clearItems calls empty this new
     * list.
     */
    public void setItems(List<SourceItemImages> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 清除数据
     */
    public void clearItems() {
        // Clears the list object the caller passed in, so the caller's list becomes empty too. A
        // null list is left alone with no refresh. An unmodifiable list makes clear throw
        // UnsupportedOperationException.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 获取所有的item
     */
    public List<SourceItemImages> getItems() {
        // Returns the live list; changes made through it show only after the caller notifies the
        // adapter.
        return items;
    }

    /**
     * 获取所有有效的item
     */
    public List<SourceItemImages> getValidItems() {
        // Builds a new list, so callers may change it without touching the adapter's data.
        List<SourceItemImages> validList = new ArrayList<>();
        List<SourceItemImages> items = getItems();
        if (items != null && items.size() > 0) {
            for (SourceItemImages item : items) {
                if (item == null) {
                    continue;
                }
                String sourcePath = item.getSourcePath();
                String imageurl = item.getImageurl();
                // Null entries are skipped. A non-null sourcePath qualifies even when it is empty,
                // while imageurl must be non-empty. For example, sourcePath "" with imageurl null
                // is kept, but sourcePath null with imageurl "" is dropped.
                if (sourcePath != null || !TextUtils.isEmpty(imageurl)) {
                    validList.add(item);
                }
            }
        }
        return validList;
    }
}
