/*
 * Shows upload state for video items in a RecyclerView with two row kinds: an add row, and a video
 * row for items that have a local source path or a remote URL. getItemViewType decides the kind
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder sizes the row and picks
 * which overlays and buttons show from the item's status and audit fields. Taps go to the
 * OnItemViewClickListener set through setListener; while none is set they do nothing.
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
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.CshRoundImageView;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.util.List;

import app.config.VideoPlayerRegistry;

public class UploadVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String TAG = "UploadVideoAdapter";
    private Context context = null;
    private LayoutInflater inflater;
    private List<VideoModule> videoList;
    /**
     * Package-visible so the play click listener can check it; null until setListener runs.
     */
    OnItemViewClickListener itemClickListener;
    /**
     * Height applied to both row kinds, computed once in the constructor from the screen width.
     */
    private int addItemHeight;
    private int videoPlayerWidth;
    /**
     * One instance shared by every row's player, passed to setupVideo on each first play tap.
     */
    VideoPlayerRegistry playerConfig;

    //提供给外部的回调接口
    public interface OnItemViewClickListener {
        void onItemAddClick();

        void onItemVideoPLay(VideoModule module, int position);

        void onItemRetry(VideoModule module, int position);

        void onHistoryVideoClick();

        void onRerecordVideo(VideoModule module, int position);
    }

    public UploadVideoAdapter(Context context, List<VideoModule> videoList) {
        this.context = context;
        this.videoList = videoList;
        inflater = LayoutInflater.from(context);
        int screenWidth = DisplayUtils.getDisplayWidth(context);
        // Row width is the screen width less 16 dp on each side; with a 1080 px screen and 16 dp
        // as 48 px this gives 1080 - 96 = 984.
        int itemWidth = screenWidth - DensityUtils.dp2px(context, 16) * 2;
        // Row height is scaled from that width with the arguments 16 and 9, and the player width
        // is scaled back from the height with 9 and 16, so both follow the single screen-width
        // input.
        addItemHeight = YuvUtil2.scaleDown(itemWidth, 16, 9);
        videoPlayerWidth = YuvUtil2.scaleUp(addItemHeight, 9, 16);
        playerConfig = new VideoPlayerRegistry();
    }

    private void onAddClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemAddClick();
        }
    }

    private void onAddHistoryClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onHistoryVideoClick();
        }
    }

    private void onRerecordClick(VideoModule module, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onRerecordVideo(module, position);
        }
    }

    private void onHistoryClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onHistoryVideoClick();
        }
    }

    private void onRetryClick(VideoModule module, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemRetry(module, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1, the video row, needs a non-null item with a non-empty source path or video URL.
        // A null list, a null item, or an item with both empty gives type 0, the add row. For
        // example, an item with only a video URL set is type 1.
        int type = 0;
        if (videoList != null && position < videoList.size()) {
            // A position past the end of the list also falls back to type 0.
            VideoModule module = videoList.get(position);
            if (module != null && (!TextUtils.isEmpty(module.getSourcePath()) || !TextUtils.isEmpty(module.getVideoUrl()))) {
                type = 1;
            }
        }
        return type;
    }

    /**
     * Empties the list in place, the same object the caller passed in, then redraws; with a null
     * list nothing happens, not even a redraw.
     */
    public void clearVideos() {
        if (videoList != null) {
            videoList.clear();
            notifyDataSetChanged();
        }
    }

    public List<VideoModule> getVideoList() {
        return videoList;
    }

    public VideoPlayerRegistry getPlayerConfig() {
        return playerConfig;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The type is recomputed here from the list and must match the type the holder was created
        // for, since the casts below depend on it.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            final ContactAddViewHolder holder1 = (ContactAddViewHolder) holder;
            holder1.parLayout.getLayoutParams().height = addItemHeight;
            holder1.parLayout.setOnClickListener(view -> onAddClick(view));
            holder1.mHistoryVideoTxt.setOnClickListener(view -> onAddHistoryClick(view));
        } else {
            VideoModule item = videoList.get(position);
            final ContactViewHolder holder1 = (ContactViewHolder) holder;
            // Every bind resets the row to cover plus play icon with the player hidden, so a
            // recycled row that was playing does not keep showing the player.
            ViewUtils.setVisibility(View.VISIBLE, holder1.fileImg, holder1.mVideoPlayImg);
            ViewUtils.setVisibility(View.GONE, holder1.mVideoPlayer);

            holder1.itemRelative.getLayoutParams().height = addItemHeight;
            holder1.mVideoPlayer.getLayoutParams().width = videoPlayerWidth;
            holder1.mRerecordVideo.setOnClickListener(view -> onRerecordClick(item, position, view));
            holder1.mHistoryVideo.setOnClickListener(view -> onHistoryClick(view));
            // A new play listener per bind ties the icon to this holder and item, so the player
            // loads the video of the item last bound to the row.
            holder1.mVideoPlayImg.setOnClickListener(new UploadVideoAdapter$VideoPlayClickListener(this, holder1, item));
            holder1.mFailLayout.setOnClickListener(view -> onRetryClick(item, position, view));

            String status = item.getStatus();
            String safeauditstatus = item.getSafeauditstatus();
            String auditstatus = item.getAuditstatus();
            String sourcePath = item.getSourcePath();

            // GENERATING and any unrecognised status show the same loading layout with the cover
            // taken from the source path; only ENABLED and GENERATE_FAILED expose action buttons.
            if (TextUtils.equals(status, "GENERATING")) {//图片正在生成
                ViewUtils.setVisibility(View.GONE, holder1.mHistoryVideo, holder1.mRerecordVideo, holder1.mUnpassLayout, holder1.mFailLayout);
                ViewUtils.setVisibility(View.VISIBLE, holder1.mDefaultLayout);
                ImageLoader.loadImageWithPlaceholderNoFade(context, sourcePath, holder1.fileImg, R.color.video_record_play_bkg);
            } else if (TextUtils.equals(status, "ENABLED")) {//图片生成成功
                // NON_COMPLIANCE in either audit field marks the item as rejected: the unpassed
                // overlay shows with the re-record and history buttons.
                if (TextUtils.equals("NON_COMPLIANCE", safeauditstatus) ||
                        TextUtils.equals("NON_COMPLIANCE", auditstatus)) {
                    ImageLoader.loadImageNoFade(context, sourcePath, holder1.fileImg);
                    ViewUtils.setVisibility(View.VISIBLE, holder1.mUnpassLayout, holder1.mRerecordVideo, holder1.mHistoryVideo);
                    ViewUtils.setVisibility(View.GONE, holder1.mDefaultLayout, holder1.mFailLayout);
                } else {
                    ViewUtils.setVisibility(View.GONE, holder1.mDefaultLayout, holder1.mUnpassLayout, holder1.mFailLayout);
                    ViewUtils.setVisibility(View.VISIBLE, holder1.mRerecordVideo, holder1.mHistoryVideo);
                    String thumbUrl = item.getCoverurl();
                    // The cover comes from the local file when it exists, else from the item's
                    // cover URL, with the same placeholder colour either way.
                    boolean isLocalPath = FileUtils.fileExists(sourcePath);
                    if (isLocalPath) {
                        ImageLoader.loadImageWithPlaceholderNoFade(context, sourcePath, holder1.fileImg, R.color.video_record_play_bkg);
                    } else {
                        ImageLoader.loadImageWithPlaceholderId(context, thumbUrl, holder1.fileImg, 1, R.color.video_record_play_bkg);
                    }
                }
            } else if (TextUtils.equals(status, "GENERATE_FAILED")) {//图片生成失败
                // Failed items show the fail layout, whose tap calls onItemRetry, and the history
                // button, but no re-record button.
                ViewUtils.setVisibility(View.GONE, holder1.mUnpassLayout, holder1.mDefaultLayout, holder1.mRerecordVideo);
                ViewUtils.setVisibility(View.VISIBLE, holder1.mFailLayout, holder1.mHistoryVideo);
                ImageLoader.loadImageWithPlaceholderNoFade(context, sourcePath, holder1.fileImg, R.color.video_record_play_bkg);
            } else {//其它情况时，展示loading层
                ViewUtils.setVisibility(View.GONE, holder1.mHistoryVideo, holder1.mRerecordVideo, holder1.mUnpassLayout, holder1.mFailLayout);
                ViewUtils.setVisibility(View.VISIBLE, holder1.mDefaultLayout);
                ImageLoader.loadImageWithPlaceholderNoFade(context, sourcePath, holder1.fileImg, R.color.video_record_play_bkg);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one whatever the list holds, so only position 0 is ever created
        // and bound; with an empty or null list that position is the add row.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_video_add_layout, parent, false);
            return new ContactAddViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_active_video_item_layout, parent, false);
            return new ContactViewHolder(view);
        }
    }

    /**
     * 刷新UI
     */
    public void setVideoList(List<VideoModule> videoList) {
        // The new list replaces the old reference without copying and the whole adapter is
        // redrawn; null is accepted and then renders the add row.
        this.videoList = videoList;
        notifyDataSetChanged();
    }

    //RecyclerView注册事件回调
    public void setListener(OnItemViewClickListener listener) {
        // Can be replaced or set to null at any time; each tap reads the current value.
        this.itemClickListener = listener;
    }

    static class ContactAddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_relative)
        RelativeLayout parLayout;
        @BindView(R.id.tv_add_history_video)
        TextView mHistoryVideoTxt;

        public ContactAddViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_relative_layout)
        RelativeLayout itemRelative;
        @BindView(R.id.rl_upload_img_default_layout)
        RelativeLayout mDefaultLayout;
        @BindView(R.id.rl_upload_fail_layout)
        RelativeLayout mFailLayout;
        @BindView(R.id.file_img)
        CshRoundImageView fileImg;
        @BindView(R.id.rl_img_layout)
        RelativeLayout fileImgLayout;
        @BindView(R.id.rl_verify_unpass_layout)
        RelativeLayout mUnpassLayout;
        @BindView(R.id.tv_click_retry)
        TextView mRetryTxt;
        @BindView(R.id.iv_video_play)
        ImageView mVideoPlayImg;
        @BindView(R.id.common_video_player)
        public CommonRoundVideoPlayer mVideoPlayer;
        @BindView(R.id.tv_history_video)
        TextView mHistoryVideo;
        @BindView(R.id.tv_rerecord_video)
        TextView mRerecordVideo;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
