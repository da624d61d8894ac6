/*
 * Pages through a set of result images and video covers, and each row shows either a zoomable
 * picture or a rounded video player. Items typed VIDEO_COVER size the player from their shape and
 * can start playback when a pending-start flag is set. Other items load an image URL; series
 * posters use the watermarked copy unless the account was VIP when the adapter was built. Taps and
 * video starts are reported through one optional OnItemViewClickListener. Every player set up here
 * shares one VideoPlayerRegistry, which callers can reach through getPlayerConfig.
 */
package com.belriria.animix.ui.custom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import app.config.VideoPlayerRegistry;

public class ResultBigImageAdapter extends RecyclerView.Adapter<ResultBigImageAdapter.ViewHolder> {
    private static final String TAG = "ResultBigImageAdapter";
    private final Context context;
    private List<SourceItemImages> images;
    /**
     * A request set from outside to start playback when a video item is next bound; see how it is
     * reset inside onBindViewHolder.
     */
    private boolean pendingVideoStart = false;
    /**
     * Read once in the constructor, so a later VIP change does not affect this adapter's choice of
     * URL.
     */
    private boolean noWatermark;

    /**
     * Passed to every setupVideo call, so all players set up by this adapter share one registry.
     */
    private VideoPlayerRegistry playerConfig;

    public ResultBigImageAdapter(Context context) {
        this.context = context;
        playerConfig = new VideoPlayerRegistry();

        noWatermark = AccountManager.getInstance().isVip();
    }

    public List<SourceItemImages> getImages() {
        return images;
    }

    public VideoPlayerRegistry getPlayerConfig() {
        return playerConfig;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LogUtils.debug(TAG, "onBindViewHolder----position--->" + position);
        SourceItemImages imageInfo = images.get(position);
        // The player heights set below are all derived from this screen width.
        int displayWidth = DisplayUtils.getDisplayWidth(context);
        if (TextUtils.equals(imageInfo.getImagetype(), "VIDEO_COVER")) {
            VideoModule videoDto = imageInfo.getVideoDto();
            String shape = null;
            // A cover with no video data stops any playback left over from the recycled row's
            // previous item.
            if (null == videoDto) {
                holder.mVideoPlayer.stopPlayback();
            } else {
                shape = videoDto.getShape();
            }
            // The video's own shape wins, and the item's template shape is the fallback when that
            // shape is null or empty.
            if (TextUtils.isEmpty(shape)) {
                shape = imageInfo.getTemplateshape();
            }
            // Only the two named shapes get their own ratio; any other shape, or no shape at all,
            // is treated as 1 by 1.
            if ("SHAPE_4x3".equals(shape)) {
                holder.mVideoPlayer.getLayoutParams().height = YuvUtil2.scaleDown(displayWidth, 4, 3);
            } else if ("SHAPE_3x4".equals(shape)) {
                holder.mVideoPlayer.getLayoutParams().height = YuvUtil2.scaleDown(displayWidth, 3, 4);
            } else {
                holder.mVideoPlayer.getLayoutParams().height = YuvUtil2.scaleDown(displayWidth, 1, 1);
            }

        } else {
            // Non-video rows give the player a height equal to the screen width, for example 1080
            // px for a 1080 px wide display, even though the player is hidden further down.
            holder.mVideoPlayer.getLayoutParams().height = displayWidth;
        }
        // The container click here and the photo click further down both report the same item and
        // position.
        holder.galleryItemRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onImageClick(imageInfo, position);
                }
            }
        });
        if (TextUtils.equals(imageInfo.getImagetype(), "VIDEO_COVER")) {
            ViewUtils.setVisibility(View.VISIBLE, holder.mVideoPlayer);
            ViewUtils.setVisibility(View.GONE, holder.photoView);
            // A single-element array lets the anonymous listener flip the flag. A new one is made
            // on each bind, so a rebound row starts out unstarted.
            final boolean[] started = {false};
            holder.mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
                @Override
                public void onVideoError(String errorMsg, String status) {
                    LogUtils.debug("CommonRoundVideoPlayer", "NewWorkGalleryAdapter--onVideoError---errmag-->" + errorMsg);
                    // Stops playback and then sets the same URL again, which retries the video
                    // after an error that follows a start since the last retry.
                    holder.mVideoPlayer.stopPlayback();
                    // A cover with no video data also returns here, after playback has already
                    // been stopped.
                    if (null == imageInfo.getVideoDto() || !started[0]) {
                        return;
                    }
                    started[0] = false;
                    holder.mVideoPlayer.switchVideo(imageInfo.getVideoDto().getUrl());
                }

                @Override
                public void onVideoClick() {
                    LogUtils.debug(TAG, "onVideoClick-->");
                    if (itemClickListener != null) {
                        itemClickListener.onImageClick(imageInfo, position);
                    }
                }

                @Override
                public void onVideoRenderingStart() {
                    LogUtils.debug(TAG, "onVideoRenderingStart-->");
                }

                @Override
                public void onVideoStart(int width, int height) {
                    LogUtils.debug(TAG, "onVideoStart-->");
                    started[0] = true;
                    if (itemClickListener != null) {
                        // This is reported on every start, including a start after a retry, and it
                        // hands out this holder's player.
                        itemClickListener.onVideoStart(imageInfo, position, holder.mVideoPlayer);
                    }
                }

                @Override
                public void onVideoExceptionError(String errorMsg) {

                }

                @Override
                public void onVideoComplete() {
                    LogUtils.debug(TAG, "onVideoComplete-->");
                }
            });


            // Playback is set up only here. Without the pending flag, a bound cover shows the
            // player but loads no video.
            if (pendingVideoStart && null != imageInfo.getVideoDto()) {
                // Cleared only by a bind that has a video.
                pendingVideoStart = false;
                if (null == imageInfo.getVideoDto()) {
                    return;
                }
                // Only items whose template type is VIDEO play with sound; every other type is
                // muted.
                if (TextUtils.equals(imageInfo.getVideoDto().getVideoTemplateType(), "VIDEO")) {
                    holder.mVideoPlayer.setMuted(false);
                } else {
                    holder.mVideoPlayer.setMuted(true);
                }
                holder.mVideoPlayer.setupVideo(imageInfo.getVideoDto().getUrl(), playerConfig);
            }
        } else {
            String watermarkedimageurl;
            // Series posters use the watermarked URL unless noWatermark is set, and every other
            // biztype uses the plain image URL.
            if (TextUtils.equals(imageInfo.getBiztype(), "SERIES_POSTER")) {
                if (noWatermark) {
                    watermarkedimageurl = imageInfo.getImageurl();
                } else {
                    watermarkedimageurl = imageInfo.getWatermarkedimageurl();
                }
            } else {
                watermarkedimageurl = imageInfo.getImageurl();
            }
            // An empty watermarked URL falls back to the plain URL. If that one is empty too, the
            // empty value is still passed to the loader.
            if (TextUtils.isEmpty(watermarkedimageurl)) {
                watermarkedimageurl = imageInfo.getImageurl();
            }
            String finalUrl = watermarkedimageurl;
            ViewUtils.setVisibility(View.VISIBLE, holder.photoView);
            ViewUtils.setVisibility(View.GONE, holder.mVideoPlayer);
            ImageLoader.loadPlaceholderImageWithReferer(context, finalUrl, holder.photoView);
            // Zoom is switched on again on every bind of an image row.
            holder.photoView.setZoomable(true);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onImageClick(imageInfo, position);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_result_big_image, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Stores the list reference without copying it and without notifying the RecyclerView, so
     * callers must signal changes themselves.
     */
    public void setImages(List<SourceItemImages> images) {
        this.images = images;
    }

    @Override
    public int getItemCount() {
        return null == images ? 0 : images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        public PhotoView photoView;
        @BindView(R.id.gallery_item_relative)
        public RelativeLayout galleryItemRelative;
        @BindView(R.id.common_video_player)
        public CommonRoundVideoPlayer mVideoPlayer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The flag only takes effect on a later bind of a cover, and it stays set until a cover that
     * has video data is bound.
     */
    public void setPendingVideoStart(boolean pendingVideoStart) {
        this.pendingVideoStart = pendingVideoStart;
    }

    private OnItemViewClickListener itemClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Callbacks for a tap on the container, the photo or the video, and for each video start.
     */
    public interface OnItemViewClickListener {
        void onImageClick(SourceItemImages item, int position);

        void onVideoStart(SourceItemImages item, int position, CommonRoundVideoPlayer player);
    }
}
