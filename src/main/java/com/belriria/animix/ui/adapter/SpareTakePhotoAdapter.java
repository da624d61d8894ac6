/*
 * Binds each SourceItemImages entry to a fixed-height cell in a three-column grid. Each cell is
 * either an empty slot with a face-pose hint or a loaded photo with an overlay for a rejected,
 * duplicate or failed image. The cell height is worked out once in the constructor and applied on
 * every bind. Taps on the close icon and on the failure overlay go, with the item and its
 * position, to the single OnBtmPhotoDeleteListener set by the caller. With no listener set, those
 * taps do nothing.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

public class SpareTakePhotoAdapter extends CommonAdapter<SourceItemImages> {

    /**
     * Height in pixels given to every cell; zero until the constructor computes it.
     */
    private int itemSize = 0;
    public SpareTakePhotoAdapter(Context context, List<SourceItemImages> datas) {
        super(context, datas);
        // Takes the display width minus dp2px(86) and splits it three ways with integer division.
        // For a 1080-pixel display where dp2px returns 258, each cell is (1080 - 258) / 3 = 274
        // pixels tall. The value is fixed here and is not recomputed if the width changes later.
        itemSize = (DisplayUtils.getDisplayWidth(this.context) - DensityUtils.dp2px(this.context, 86.0F)) / 3;
    }

    /**
     * Receiver for delete and retry taps; it may stay null, and every tap path checks for that
     * before calling it.
     */
    private OnBtmPhotoDeleteListener listener;

    public void setOnBtmPhotoDeleteListener(OnBtmPhotoDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_spare_take_photot;
    }

    /**
     * Forwards a retry tap with the item and the position captured when the cell was bound.
     */
    private void onRetryClick(SourceItemImages image, int position, View view) {
        if (listener != null) {
            listener.onItemRetry(image, position);
        }
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final SourceItemImages image) {
        CshRoundImageView imageView = holder.findViewCached(R.id.iv_img);
        ImageView closeImageView = holder.findViewCached(R.id.close_img);
        TextView notPassTxt = holder.findViewCached(R.id.tv_no_pass_txt);
        RelativeLayout parRelativeLayout = holder.findViewCached(R.id.item_relative_layout);
        RelativeLayout mFailLayout = holder.findViewCached(R.id.rl_upload_fail_layout);
        RelativeLayout mUnPassLayout = holder.findViewCached(R.id.rl_verify_unpass_layout);
        TextView retryTxt = holder.findViewCached(R.id.tv_click_retry);
        RelativeLayout selectRelative = holder.findViewCached(R.id.check_status_layout);

        RelativeLayout mDefaultLayout = holder.findViewCached(R.id.rl_default_img_layout);
        ImageView defaultImage = holder.findViewCached(R.id.iv_default_img);

        // Applies the precomputed height on each bind, so every cell gets the same height whatever
        // the layout file declares.
        parRelativeLayout.getLayoutParams().height = itemSize;

        // The listener captures this bind's position and passes it first, before the item;
        // onItemRetry takes the same two values in the reverse order.
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtmPhotoDelete(position, image);
                }
            }
        });

        mFailLayout.setOnClickListener(v -> {
            onRetryClick(image, position, v);
        });

        String imageStatus = image.getStatus();
        String imageAuditstatus = image.getSafeauditstatus();
        String checkStatus = image.getAuditstatus();
        String imagePath = image.getSourcePath();

        // A missing source path means the slot is still empty. The pose hint is shown, and the
        // close button and both overlays are hidden so nothing from an earlier bind stays visible.
        if (TextUtils.isEmpty(imagePath)) {
            ViewUtils.setVisibility(View.VISIBLE, mDefaultLayout);
            ViewUtils.setVisibility(View.GONE, closeImageView);
            ViewUtils.setVisibility(View.GONE, mUnPassLayout, mFailLayout);

            // The hint depends only on the index: slot 1 gets ic_take_photo_face_left, slot 2 gets
            // ic_take_photo_face_right, and every other slot gets ic_take_photo_face_front.
            // Reordering the list therefore changes which hint each empty slot shows.
            if (position == 1) {
                defaultImage.setImageResource(R.mipmap.ic_take_photo_face_left);
            } else if (position == 2) {
                defaultImage.setImageResource(R.mipmap.ic_take_photo_face_right);
            } else {
                defaultImage.setImageResource(R.mipmap.ic_take_photo_face_front);
            }
            ImageLoader.loadImageWithPlaceholder(this.context, "", imageView);

        } else {
            ViewUtils.setVisibility(View.GONE, mDefaultLayout);
            ViewUtils.setVisibility(View.VISIBLE, closeImageView);
            // An ENABLED item is flagged when either audit field equals NON_COMPLIANCE. The
            // safe-audit field decides the message, so when both fields are NON_COMPLIANCE the
            // text is img_mingan_txt.
            if (TextUtils.equals(imageStatus, "ENABLED")) {
                if (TextUtils.equals("NON_COMPLIANCE", imageAuditstatus)
                    || TextUtils.equals("NON_COMPLIANCE", checkStatus)
                ) {

                    // A path that FileUtils.isLocalFile accepts is loaded as is; otherwise
                    // getImageurl() is loaded in its place.
                    String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                    ImageLoader.loadImage(this.context, imageUrl, imageView);
                    ViewUtils.setVisibility(View.VISIBLE, mUnPassLayout);
                    ViewUtils.setVisibility(View.GONE, mFailLayout);
                    if (TextUtils.equals("NON_COMPLIANCE", imageAuditstatus)) {
                        notPassTxt.setText(this.context.getString(R.string.img_mingan_txt));
                    } else {
                        notPassTxt.setText(this.context.getString(R.string.img_not_face));
                    }
                } else {
                    // A compliant item marked as a duplicate gets the unpass overlay with
                    // img_same_txt; an item that is neither shows the photo alone.
                    if (image.isSame()) {
                        String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                        ImageLoader.loadImage(this.context, imageUrl, imageView);
                        ViewUtils.setVisibility(View.VISIBLE, mUnPassLayout);
                        notPassTxt.setText(this.context.getString(R.string.img_same_txt));
                        ViewUtils.setVisibility(View.GONE, mFailLayout);
                    } else {
                        ViewUtils.setVisibility(View.GONE, mUnPassLayout, mFailLayout);
                        String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                        ImageLoader.loadImageWithPlaceholder(this.context, imageUrl, imageView);
                    }
                }
            } else if (TextUtils.equals(imageStatus, "GENERATE_FAILED")) {
                // The local status chooses what a failed item shows. The three size and length
                // codes show the unpass overlay with their own text. Any other value, null
                // included, shows the failure overlay, whose tap reaches onRetryClick.
                String imageEditStatus = image.getLocalStatus();
                if (TextUtils.equals(imageEditStatus, "SIZE_NON_COMPLIANT")) {
                    ViewUtils.setVisibility(View.VISIBLE, mUnPassLayout);
                    ViewUtils.setVisibility(View.GONE, mFailLayout);
                    notPassTxt.setText(this.context.getString(R.string.size_non_compliant));
                } else if (TextUtils.equals(imageEditStatus, "LENGTH_TOO_BIG")) {
                    ViewUtils.setVisibility(View.VISIBLE, mUnPassLayout);
                    ViewUtils.setVisibility(View.GONE, mFailLayout);
                    notPassTxt.setText(this.context.getString(R.string.img_too_big));
                } else if (TextUtils.equals(imageEditStatus, "LENGTH_TOO_SMALL")) {
                    ViewUtils.setVisibility(View.VISIBLE, mUnPassLayout);
                    ViewUtils.setVisibility(View.GONE, mFailLayout);
                    notPassTxt.setText(this.context.getString(R.string.img_too_small));
                } else {
                    ViewUtils.setVisibility(View.GONE, mUnPassLayout);
                    ViewUtils.setVisibility(View.VISIBLE, mFailLayout);
                }
                String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                ImageLoader.loadImage(this.context, imageUrl, imageView);
            } else {
                ViewUtils.setVisibility(View.GONE, mUnPassLayout, mFailLayout);
                String imageUrl = FileUtils.isLocalFile(imagePath) ? imagePath : image.getImageurl();
                ImageLoader.loadImageWithPlaceholder(this.context, imageUrl, imageView);
            }
        }

        // The selection overlay follows isSelected on every bind, whichever branch above ran.
        if (image.isSelected()) {
            ViewUtils.setVisibility(View.VISIBLE, selectRelative);
        } else {
            ViewUtils.setVisibility(View.GONE, selectRelative);
        }

    }

    /**
     * Callback for this adapter's taps; both methods receive the position that was current when
     * the cell was bound.
     */
    public interface OnBtmPhotoDeleteListener {
        void onBtmPhotoDelete(int position, SourceItemImages image);

        void onItemRetry(SourceItemImages image, int position);
    }
}
