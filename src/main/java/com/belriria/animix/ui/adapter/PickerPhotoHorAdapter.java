/*
 * Shows picked photos, each with a delete icon and overlays explaining why a photo cannot be used.
 * Binding reads the photo's status, two audit statuses, a failure reason and a same flag, and
 * picks one of three states: a rejection overlay with a message, an upload-failure overlay that
 * can be tapped to retry, or no overlay. Delete and retry taps go to OnBtmPhotoDeleteListener with
 * the position from bind time.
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
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;

import java.util.List;

import picker.PhotoItem;

/**
 * 选择模型图片
 */
public class PickerPhotoHorAdapter extends CommonAdapter<PhotoItem> {

    /**
     * Receiver for delete and retry taps; while it is null, both taps do nothing.
     */
    private OnBtmPhotoDeleteListener listener;

    public interface OnBtmPhotoDeleteListener {
        void onBtmPhotoDelete(int position, PhotoItem photoItem);

        void onItemRetry(PhotoItem photoItem, int position);
    }

    public PickerPhotoHorAdapter(Context context, List<PhotoItem> list) {
        super(context, list);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_photo_picker_hor;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, PhotoItem photoItem) {
        ImageView imgPhoto = holder.findViewCached(R.id.iv_img);
        ImageView icDelete = holder.findViewCached(R.id.ic_delete);
        TextView tvNoPassTxt = holder.findViewCached(R.id.tv_no_pass_txt);
        RelativeLayout rlUploadFailLayout = holder.findViewCached(R.id.rl_upload_fail_layout);
        RelativeLayout rlVerifyUnpassLayout = holder.findViewCached(R.id.rl_verify_unpass_layout);
        TextView tvClickRetry = holder.findViewCached(R.id.tv_click_retry);

        // The position is captured when the row is bound, so the callback gets the index as of the
        // last bind.
        icDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBtmPhotoDelete(position, photoItem);
                }
            }
        });
        // This listener is always attached, but only the GENERATE_FAILED fallback branch makes the
        // overlay visible, so retry can be tapped only in that state.
        rlUploadFailLayout.setOnClickListener(v -> onItemRetryClick(photoItem, position, v));

        String status = photoItem.getStatus();
        String faceStatus = photoItem.getAuditStatus();
        String compliance = photoItem.getSafeAuditStatus();
        String imageUrl = photoItem.getPath();
        // For ENABLED photos, a NON_COMPLIANCE result from either audit shows the rejection
        // overlay. The face message wins when both audits fail: faceStatus and compliance both
        // NON_COMPLIANCE show img_not_face.
        if (TextUtils.equals(status, "ENABLED")) {
            if (TextUtils.equals("NON_COMPLIANCE", faceStatus) || TextUtils.equals("NON_COMPLIANCE", compliance)) {
                ImageLoader.loadImage(context, imageUrl, imgPhoto);
                ViewUtils.setViewsVisibility(View.VISIBLE, rlVerifyUnpassLayout);
                ViewUtils.setViewsVisibility(View.GONE, rlUploadFailLayout);
                if (TextUtils.equals("NON_COMPLIANCE", faceStatus)) {
                    tvNoPassTxt.setText(context.getString(R.string.img_not_face));
                } else {
                    tvNoPassTxt.setText(context.getString(R.string.img_mingan_txt));
                }
            } else {
                // A photo flagged as a duplicate of another is also rejected, with its own
                // message.
                if (photoItem.isSame()) {
                    ImageLoader.loadImage(context, imageUrl, imgPhoto);
                    ViewUtils.setViewsVisibility(View.VISIBLE, rlVerifyUnpassLayout);
                    tvNoPassTxt.setText(context.getString(R.string.img_same_txt));
                    ViewUtils.setViewsVisibility(View.GONE, rlUploadFailLayout);
                } else {
                    // Photos that pass hide both overlays and load with a placeholder.
                    ViewUtils.setViewsVisibility(View.GONE, rlVerifyUnpassLayout, rlUploadFailLayout);
                    ImageLoader.loadImageWithPlaceholder(context, imageUrl, imgPhoto);
                }
            }
        } else if (TextUtils.equals(status, "GENERATE_FAILED")) {
            String errorCode = photoItem.getFailReason();
            if (TextUtils.equals(errorCode, "SIZE_NON_COMPLIANT")) {
                ViewUtils.setViewsVisibility(View.VISIBLE, rlVerifyUnpassLayout);
                ViewUtils.setViewsVisibility(View.GONE, rlUploadFailLayout);
                ImageLoader.loadImage(context, imageUrl, imgPhoto);
                tvNoPassTxt.setText(context.getString(R.string.size_non_compliant));
            } else if (TextUtils.equals(errorCode, "LENGTH_TOO_BIG")) {
                ViewUtils.setViewsVisibility(View.VISIBLE, rlVerifyUnpassLayout);
                ViewUtils.setViewsVisibility(View.GONE, rlUploadFailLayout);
                ImageLoader.loadImage(context, imageUrl, imgPhoto);
                tvNoPassTxt.setText(context.getString(R.string.img_too_big));
            } else if (TextUtils.equals(errorCode, "LENGTH_TOO_SMALL")) {
                ViewUtils.setViewsVisibility(View.VISIBLE, rlVerifyUnpassLayout);
                ViewUtils.setViewsVisibility(View.GONE, rlUploadFailLayout);
                ImageLoader.loadImage(context, imageUrl, imgPhoto);
                tvNoPassTxt.setText(context.getString(R.string.img_too_small));
            } else {
                ViewUtils.setViewsVisibility(View.GONE, rlVerifyUnpassLayout);
                ViewUtils.setViewsVisibility(View.VISIBLE, rlUploadFailLayout);
                ImageLoader.loadImageWithPlaceholder(context, imageUrl, imgPhoto);
            }
        } else {
            ViewUtils.setViewsVisibility(View.GONE, rlVerifyUnpassLayout, rlUploadFailLayout);
            ImageLoader.loadImageWithPlaceholder(context, imageUrl, imgPhoto);
        }
    }

    /**
     * Reports a retry with the item and its bind-time position; does nothing when no listener is
     * set.
     */
    private void onItemRetryClick(PhotoItem photoItem, int position, View view) {
        if (listener != null) {
            listener.onItemRetry(photoItem, position);
        }
    }

    public void setOnBtmPhotoDeleteListener(OnBtmPhotoDeleteListener listener) {
        this.listener = listener;
    }

}
