/*
 * Lists generation results in cells of itemWidth, each row a SourceItemImages that is still
 * generating, a finished image or a finished video cover. onBindViewHolder sizes the frame from
 * the item's shape, then shows a loading GIF, an image loaded with result callbacks, or an inline
 * video player set up with the adapter's VideoPlayerRegistry. Every branch calls releasePlayer on
 * the row's player, so a recycled holder is reset whichever state it last showed. Clicks and load
 * results go to one OnGeneratedListener, and a video starting is reported as loading complete.
 */
package com.belriria.animix.ui.custom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.CshRoundImageView;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.util.List;

import listener.ImageLoadListener;
import app.config.VideoPlayerRegistry;

public class GeneratedAdapter extends RecyclerView.Adapter<GeneratedAdapter.ViewHolder> {

    private static final String TAG = "GeneratedAdapter";
    private Context context;
    private LayoutInflater inflater;
    private List<SourceItemImages> images;
    private OnGeneratedListener listener;
    private int itemWidth;
    /**
     * One registry for all rows, passed to each setupVideo and returned by getPlayHelper.
     */
    private VideoPlayerRegistry playHelper;

    public GeneratedAdapter(Context context) {
        this.context = context;
        // Two columns sharing 46dp of spacing. For example, a 1080px screen with dp2px(46)=138
        // gives (1080-138)/2 = 471px.
        this.itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 46.0F)) /2;
        inflater = LayoutInflater.from(this.context);
        playHelper=new VideoPlayerRegistry();

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.generate_layout)
        RelativeLayout generateLayout;
        @BindView(R.id.generate_item_img)
        CshRoundImageView generateItemImg;
        @BindView(R.id.generate_loading_img)
        ImageView generateLoadImg;
        @BindView(R.id.gif_common_video_player)
        CommonRoundVideoPlayer mVideoPlayer;
        @BindView(R.id.rl_generating_layout)
        RelativeLayout mLoadingLayout;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }



    }

    public interface OnGeneratedListener {
        void OnItemClickListener(SourceItemImages images, int position);
        void onLoadingComplete();
        void onLoadingError();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SourceItemImages sourceItemImages = images.get(position);
        String templateshape =sourceItemImages.getTemplateshape();
        // A null or unknown shape falls back to square. Unlike the multi-image adapter, every row
        // uses itemWidth whatever the list size.
        if ("SHAPE_4x3".equals(templateshape)){
            holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,4,3);
        }else if("SHAPE_3x4".equals(templateshape)){
            holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,3,4);
        }else {
            holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,1,1);
        }


        // Anything but ENABLED, including a null status, shows the loading state.
        if (sourceItemImages.getStatus()!=null && sourceItemImages.getStatus().equals("ENABLED")){
            ViewUtils.setVisibility(View.GONE,holder.mLoadingLayout);
            // Image type VIDEO_COVER selects the player. Any other type, including null, shows a
            // still image.
            if (TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")) {
                ViewUtils.setVisibility(View.GONE, holder.generateItemImg);
                ViewUtils.setVisibility(View.VISIBLE,holder.mVideoPlayer);
                // Released before the new listener and URL are set, so a holder recycled from
                // another video row starts from a released player.
                playHelper.releasePlayer(holder.mVideoPlayer);
                holder.mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
                    @Override
                    public void onVideoComplete() {
                        LogUtils.debug(TAG, "onVideoComplete-->");
                    }



                    // Belongs to this listener instance, and a new instance is made on every bind,
                    // so each bind allows one retry.
                    private boolean retried;

                    @Override
                    public void onVideoError(String errorCode, String errmsg) {
                        LogUtils.debug(TAG, "onVideoError---errmag-->" + errorCode);
                        // Playback stops on every error. Only the first error replays the same URL
                        // through switchVideo, and later errors just leave it stopped.
                        holder.mVideoPlayer.stopPlayback();
                        if (!retried) {
                            retried = true;
                            holder.mVideoPlayer.switchVideo(sourceItemImages.getVideoDto().getUrl());
                        }
                    }

                    @Override
                    public void onVideoExceptionError(String errmsg) {

                    }

                    // Video start counts as onLoadingComplete, matching the image branch. No path
                    // in this listener calls onLoadingError.
                    @Override
                    public void onVideoStart(int width, int height) {
                        LogUtils.debug(TAG, "onVideoStart--position---->"+position);
                        if (listener!=null){
                            listener.onLoadingComplete();
                        }
                    }

                    // Player clicks reach the host here, since generateItemImg is hidden in the
                    // video branch.
                    @Override
                    public void onVideoClick() {
                        LogUtils.debug(TAG, "onVideoClick-->");
                        if (listener != null) {
                            listener.OnItemClickListener(sourceItemImages, position);
                        }
                    }

                    @Override
                    public void onVideoRenderingStart() {
                        LogUtils.debug(TAG, "onVideoRenderingStart-->");
                    }
                });
                // The listener is set before setupVideo, so it is already in place when playback
                // of this URL begins.
                holder.mVideoPlayer.setupVideo(sourceItemImages.getVideoDto().getUrl(),playHelper);
            }else{
                ViewUtils.setVisibility(View.GONE,holder.mVideoPlayer);
                ViewUtils.setVisibility(View.VISIBLE,holder.generateItemImg);
                ImageLoader.loadImageWithListener(context, sourceItemImages.getImageurl(), holder.generateItemImg, 0, new ImageLoadListener() {
                    @Override
                    public void onLoadingComplete() {
                        if (listener!=null){
                            listener.onLoadingComplete();
                        }
                    }

                    @Override
                    public void onLoadingError() {
                        if (listener!=null){
                            listener.onLoadingError();
                        }
                    }
                });
                // Image rows release any player left over from an earlier video bind of this
                // holder.
                playHelper.releasePlayer(holder.mVideoPlayer);
            }


        }else{
            ViewUtils.setVisibility(View.VISIBLE,holder.mLoadingLayout);
            // Hides both result views in one call. The player is released as well, so no video
            // keeps running behind the loading GIF.
            ViewUtils.setVisibility(View.GONE,holder.mVideoPlayer,holder.generateItemImg);
            ImageLoader.loadGifResource(context,R.drawable.ic_img_generate_loading_gif,holder.generateLoadImg);
            playHelper.releasePlayer(holder.mVideoPlayer);
        }
        // Handles taps on still images; video rows report clicks through onVideoClick instead.
        holder.generateItemImg.setOnClickListener(v -> handleItemClick(sourceItemImages, position, v));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        View view = inflater.inflate(R.layout.generate_img_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    /**
     * A null list is ignored and the current one kept. Otherwise the list is held by reference,
     * not copied, and all rows rebind.
     */
    public void setImages(List<SourceItemImages> imagesList) {
        if (imagesList == null) {
            return;
        }
        images = imagesList;
        this.notifyDataSetChanged();
    }

    public void setmListener(OnGeneratedListener listener) {
        this.listener = listener;
    }

    private void handleItemClick(SourceItemImages sourceItemImages, int position, View view) {
        if (listener != null) {
            listener.OnItemClickListener(sourceItemImages, position);
        }

    }

    public VideoPlayerRegistry getPlayHelper() {
        return playHelper;
    }

    /**
     * Clears the held list in place, which also empties the list the caller passed to setImages,
     * since both are the same object. Does nothing before setImages.
     */
    public void clearItems(){
        if (images!=null){
            images.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Same in-place clear without notifying RecyclerView. The caller refreshes the adapter
     * afterwards, because bound rows still reflect the old size.
     */
    public void clearItemsSilently(){
        if (images!=null){
            images.clear();
        }
    }
    
}
