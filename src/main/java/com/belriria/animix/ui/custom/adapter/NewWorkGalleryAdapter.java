/*
 * Shows a gallery of a work's images and video covers. On bind, each row sizes its video player or
 * image view to the item's shape and picks an image URL. For series posters that is the
 * watermarked URL unless the account has full access, falling back to the plain URL when the
 * result is empty. The row then shows either the video layout or the image. Tapping an image opens
 * a full-screen viewer with the same URL choice. A one-shot autoPlay flag starts the next
 * video-cover row bound after it is set, using the adapter's single VideoPlayerRegistry, and video
 * start events go to the optional listener.
 */
package com.belriria.animix.ui.custom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.ui.custom.ImageViewActivity;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.util.List;

import app.config.VideoPlayerRegistry;

public class NewWorkGalleryAdapter extends RecyclerView.Adapter<NewWorkGalleryAdapter.ViewHolder> {

    private static final String TAG = NewWorkGalleryAdapter.class.getSimpleName();
    private final Context context;
    private List<SourceItemImages> images;
    /**
     * One-shot flag: the next bind of a video-cover row clears it, whether or not a video then
     * starts.
     */
    private boolean autoPlay = false;
    private int screenWidth;
    private OnPreViewItemViewClickListener itemClickListener;

    /**
     * One registry is created per adapter, passed to every setupVideo call, and exposed through
     * getPlayerState.
     */
    private VideoPlayerRegistry playerState;
    /**
     * Read once at construction, so a later change of account status is not seen by this adapter
     * instance.
     */
    private boolean hasFullAccess;

    public NewWorkGalleryAdapter(Context context) {
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth(context);
        playerState = new VideoPlayerRegistry();
        hasFullAccess = AccountManager.getInstance().isVip();
    }

    /**
     * Appends into the list given to setImages, so that list must already be set and modifiable,
     * and the caller's own list grows.
     */
    public void addImages(List<SourceItemImages> newImages) {
        this.images.addAll(newImages);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect the rows.
     */
    public List<SourceItemImages> getImages() {
        return images;
    }

    public VideoPlayerRegistry getPlayerState() {
        return playerState;
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogUtils.log(TAG, "onBindViewHolder----position--->" + position);
        final SourceItemImages sourceItemBean = images.get(position);
        if (TextUtils.equals(sourceItemBean.getImagetype(),
                "VIDEO_COVER")) {
            VideoModule videoDto = sourceItemBean.getVideoDto();
            // Without video data the template shape is used, and the rest of the row is still
            // bound.
            String targetShape = videoDto == null ? null : videoDto.getShape();
            if (TextUtils.isEmpty(targetShape)) {
                targetShape = sourceItemBean.getTemplateshape();
            }
            // Only the player's width is changed, by writing to its existing layout params in
            // place; the height stays as the layout sets it.
            if ("SHAPE_4x3".equals(targetShape)) {
                holder.mVideoPlayer.getLayoutParams().width = YuvUtil2.scaleUp(screenWidth, 4, 3);
            } else if ("SHAPE_3x4".equals(targetShape)) {
                holder.mVideoPlayer.getLayoutParams().width = YuvUtil2.scaleUp(screenWidth, 3, 4);
            } else {
                holder.mVideoPlayer.getLayoutParams().width = YuvUtil2.scaleUp(screenWidth, 1, 1);
            }
        } else {
            // Image rows get new layout params on every bind, centred in the parent. SHAPE_4x3
            // uses full width with a height from scaleDown, SHAPE_3x4 fills the parent, and any
            // other shape is a square with the screen width as its side.
            String targetShape = sourceItemBean.getTemplateshape();
            if ("SHAPE_4x3".equals(targetShape)) {
                int screenWith = DensityUtils.getScreenWidth(context);
                int sreenHigh = YuvUtil2.scaleDown(screenWith, 3,4);
                RelativeLayout.LayoutParams ivPreviewImageParam = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, sreenHigh);
                ivPreviewImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.imageView.setLayoutParams(ivPreviewImageParam);
            } else if ("SHAPE_3x4".equals(targetShape)) {
                RelativeLayout.LayoutParams ivPreviewImageParam = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ivPreviewImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.imageView.setLayoutParams(ivPreviewImageParam);
            } else {
                int screenWith = DensityUtils.getScreenWidth(context);
                RelativeLayout.LayoutParams ivPreviewImageParam = new RelativeLayout.LayoutParams( screenWith, screenWith);
                ivPreviewImageParam.addRule(RelativeLayout.CENTER_IN_PARENT);
                holder.imageView.setLayoutParams(ivPreviewImageParam);
            }
        }

        // The listener is set again on each bind so that a recycled holder opens the item of its
        // current row.
        holder.imageView.setOnClickListener(vv -> {
            onImageClick(sourceItemBean, vv);
        });

        // For a series poster without full access the watermarked URL is chosen, and if that is
        // empty the check below falls back to the plain URL. Other business types always use the
        // plain URL.
        String imageUrl = "";
        if (TextUtils.equals(sourceItemBean.getBiztype(), "SERIES_POSTER")) {
            if (hasFullAccess) {
                imageUrl = sourceItemBean.getImageurl();
            } else {
                imageUrl = sourceItemBean.getWatermarkedimageurl();
            }
        } else {
            imageUrl = sourceItemBean.getImageurl();
        }

        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = sourceItemBean.getImageurl();
        }

        // The image is loaded even for video rows, where the branch below then hides the image
        // view.
        ImageLoader.loadPlaceholderImageWithReferer(context, imageUrl, holder.imageView);

        boolean isVideo = TextUtils.equals(sourceItemBean.getImagetype(),
                "VIDEO_COVER");
        if (isVideo) {
            ViewUtils.setVisibility(View.VISIBLE, holder.mMainVideoLayout);
            ViewUtils.setVisibility(8, holder.imageView);
            holder.mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);

            // A new listener is set on each bind, capturing this row's holder, item and position.
            holder.mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {

                @Override
                public void onVideoStart(int width, int height) {
                    LogUtils.log(TAG, "onVideoStart-->");
                    ViewUtils.setVisibility(View.VISIBLE, holder.mVideoLogoImg);
                    if (itemClickListener != null)
                        itemClickListener.onVideoStart(sourceItemBean, position, holder.mVideoPlayer);
                }

                @Override
                public void onVideoRenderingStart() {
                    LogUtils.log(TAG, "onVideoRenderingStart-->");
                }

                @Override
                public void onVideoExceptionError(String errorMsg) {
                }

                @Override
                public void onVideoError(String errormag, String tag) {
                    LogUtils.log(
                            CommonRoundVideoPlayer.class.getSimpleName(),
                            NewWorkGalleryAdapter.class.getSimpleName() + "--onVideoError---errmag-->" + errormag
                    );

                    // On error playback stops and the same item's video URL is loaded again;
                    // without video data the player just stays stopped.
                    holder.mVideoPlayer.stopPlayback();
                    VideoModule videoDto = sourceItemBean.getVideoDto();
                    if (videoDto == null) return;
                    holder.mVideoPlayer.switchVideo(videoDto.getUrl());
                }

                @Override
                public void onVideoComplete() {
                    LogUtils.log(TAG, "onVideoComplete-->");
                }

                @Override
                public void onVideoClick() {
                    LogUtils.log(TAG, "onVideoClick-->");
                    // A tap on the player and a tap on the logo both call setPlayImg with the logo
                    // view.
                    holder.mVideoPlayer.setPlayImg(holder.mVideoLogoImg);
                }
            });

            holder.mVideoLogoImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    holder.mVideoPlayer.setPlayImg(holder.mVideoLogoImg);
                }
            });

            // The flag is cleared before the video-data check, so a video row with no data uses up
            // the flag and nothing plays.
            if (autoPlay) {
                autoPlay = false;
                VideoModule videoDto = sourceItemBean.getVideoDto();
                if (videoDto == null) return;
                // Only template type "VIDEO" plays with sound; any other type, including null,
                // plays muted.
                if (TextUtils.equals(videoDto.getVideoTemplateType(), "VIDEO")) {
                    holder.mVideoPlayer.setMuted(false);
                } else {
                    holder.mVideoPlayer.setMuted(true);
                }
                holder.mVideoPlayer.setupVideo(videoDto.getUrl(), playerState);
            }
        } else {
            // Image rows hide the video layout and remove the logo listener that a recycled video
            // holder may still carry.
            ViewUtils.setVisibility(View.VISIBLE, holder.imageView);
            ViewUtils.setVisibility(8, holder.mMainVideoLayout);
            holder.mVideoLogoImg.setOnClickListener(null);
        }
    }

    /**
     * Taps that ClickUtil reports as too fast are ignored. The URL is chosen the same way as on
     * bind and passed to the viewer under the key "image_url".
     */
    private void onImageClick(SourceItemImages sourceItemBean, View view) {
        if (ClickUtil.isFastClick()) return;
        String imageUrl = "";
        if (TextUtils.equals(sourceItemBean.getBiztype(), "SERIES_POSTER")) {
            if (hasFullAccess) {
                imageUrl = sourceItemBean.getImageurl();
            } else {
                imageUrl = sourceItemBean.getWatermarkedimageurl();
            }
        } else {
            imageUrl = sourceItemBean.getImageurl();
        }

        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = sourceItemBean.getImageurl();
        }

        Bundle bundle = new Bundle();
        bundle.putString("image_url", imageUrl);
        ImageViewActivity.start(context, bundle );
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.work_item_gallery_layout,
                parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Only stores the reference; no notify call is made, and addImages later appends into this
     * same list.
     */
    public void setImages(List<SourceItemImages> images) {
        this.images = images;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.gallery_item_relative)
        public RelativeLayout galleryItemRelative;
        @BindView(R.id.item_img)
        public ImageView imageView;
        @BindView(R.id.iv_video_logo)
        public ImageView mVideoLogoImg;
        @BindView(R.id.common_video_player)
        public CommonRoundVideoPlayer mVideoPlayer;
        @BindView(R.id.rl_main_video_layout)
        public RelativeLayout mMainVideoLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes effect at the next bind of a video-cover row, which then clears the flag.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setOnPreViewItemViewClickListener(OnPreViewItemViewClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Called from the player's start event with the row's item, its position at bind time and its
     * player.
     */
    public interface OnPreViewItemViewClickListener {
        void onVideoStart(SourceItemImages sourceItemBean, int position, CommonRoundVideoPlayer mVideoPlayer);
    }
}
