/*
 * Shows SourceItemImages as rounded video players in a grid whose cell width is fixed at
 * construction from the screen width. Each bind sets the player height from the item's template
 * shape. If the item has a video DTO, the bind attaches a listener and sets up the item's video
 * URL with the shared VideoPlayerRegistry; if it has none, the bind detaches the listener and
 * stops playback. Video clicks are forwarded, with the item and its position, to the
 * VideoClickListener the caller sets.
 */
package com.belriria.animix.ui.main.adapter;

import android.content.Context;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.util.List;

import app.config.VideoPlayerRegistry;

public class SpareCompleteGifAdapter extends CommonAdapter<SourceItemImages> {
    private static final String TAG = SpareCompleteGifAdapter.class.getSimpleName();
    /**
     * One registry instance is shared by every player this adapter sets up, and getPlayerConfig
     * exposes it.
     */
    private VideoPlayerRegistry playerConfig;
    private int itemSize;
    private VideoClickListener videoClickListener;
    public SpareCompleteGifAdapter(Context context, List<SourceItemImages> datas) {
        super(context, datas);
        playerConfig = new VideoPlayerRegistry();
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        int pd = DensityUtils.dp2px(this.context, 68);
        // Subtracts 68dp of padding from the screen width and halves the rest. With a 1080px
        // screen and 68dp converting to 204px, itemSize is (1080 - 204) / 2 = 438.
        itemSize = (screenWidth - pd) / 2;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_spare_complete_gif_layout;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, SourceItemImages item) {
        CommonRoundVideoPlayer player = holder.findViewCached(R.id.gif_common_video_player);
        String templateshape = item.getTemplateshape();

        // Any shape other than the two named strings, including null, falls to the 1,1 case.
        // Calling equals on the literal keeps a null shape from throwing.
        if ("SHAPE_4x3".equals(templateshape)){
            player.getLayoutParams().height = YuvUtil2.scaleDown(itemSize,4,3);
        }else  if ("SHAPE_3x4".equals(templateshape)){
            player.getLayoutParams().height = YuvUtil2.scaleDown(itemSize,3,4);
        }else {
            player.getLayoutParams().height = YuvUtil2.scaleDown(itemSize,1,1);
        }
        // Items without a video DTO get only their height; the listener and playback left from an
        // earlier item are cleared.
        if (item.getVideoDto() != null){
            player.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
                @Override
                public void onVideoRenderingStart() {
                    LogUtils.debug(TAG,"onVideoRenderingStart-->");
                }

                @Override
                public void onVideoError(String msg, String errorInfo) {
                    LogUtils.debug(TAG,"onVideoError---errmag-->"+msg);
                    // Restart playback from the same source after an error
                    player.stopPlayback();
                    player.switchVideo(item.getVideoDto().getUrl());
                }

                @Override
                public void onVideoExceptionError(String msg) {
                }

                @Override
                public void onVideoStart(int duration, int videoSarNum) {
                    LogUtils.debug(TAG, "onVideoStart-->");
                }

                @Override
                public void onVideoClick() {
                    LogUtils.debug(TAG, "onVideoClick-->");
                    if (videoClickListener != null){
                        // Reports the position captured when this item was bound.
                        videoClickListener.onVideoClick(item, position);
                    }
                }


                @Override
                public void onVideoComplete() {
                    LogUtils.debug(TAG, "onVideoComplete-->");
                }
            });
            // Runs on every bind with this item's URL and the shared registry.
            player.setupVideo(item.getVideoDto().getUrl(),playerConfig);
        } else {
            player.setOnVideoLisenter(null);
            player.stopPlayback();
        }
    }

    public VideoPlayerRegistry getPlayerConfig() {
        return playerConfig;
    }

    public void setVideoClickListener(VideoClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public interface VideoClickListener{
        void onVideoClick(SourceItemImages source ,int pos);
    }
}
