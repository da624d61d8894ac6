/*
 * Binds a list of AudioListResponse entries into rows that show a name, a description and a play
 * button. The button's icon and colours depend on two things: whether the row is selected, and
 * whether the adapter's AudioSoundManager reports this row's style id as the current audio while
 * playing. The adapter creates and owns that single manager. Taps on a row's button stop and start
 * playback through it. The manager's completion and error callbacks call notifyDataSetChanged, so
 * every row rebinds and its icon follows isPlaying again. getAudioSoundManager hands the same
 * instance to callers.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.manager.AudioSoundManager;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.ViewUtils;

import java.util.List;

public class SelectAudioStyleAdapter extends CommonAdapter<AudioListResponse> {
    /**
     * Shared by every row; each bind and each tap compare the row's style id against the one value
     * returned by getAudioInfo.
     */
    private AudioSoundManager audioSoundManager;


    public SelectAudioStyleAdapter(Context context, List<AudioListResponse> datas) {
        super(context, datas);
        audioSoundManager = new AudioSoundManager(context);
        // The start callback does nothing because the tapped row already set its pause icon in its
        // click handler. Completion and both error callbacks rebind all rows, so no row keeps a
        // pause icon after playback ends or fails.
        audioSoundManager.setVideoListener(new AudioSoundManager.OnVideoLisenter() {
            @Override
            public void onVideoStart() {

            }


            @Override
            public void onVideoComplete() {
                notifyDataSetChanged();
            }

            @Override
            public void onVideoError(String method, String error) {
                notifyDataSetChanged();
            }

            @Override
            public void onVideoExceptionError(String msg) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_select_audio_layout;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, AudioListResponse item) {
        LinearLayout itemLayout = holder.findViewCached(R.id.ll_item_main_layout);
        ImageView playIv = holder.findViewCached(R.id.iv_audio_play_img);
        TextView mTitle = holder.findViewCached(R.id.tv_audio_title);
        TextView mDesc = holder.findViewCached(R.id.tv_audio_desc);

        String styleId = item.getStyleid();
        mTitle.setText(item.getName());
        mDesc.setText(item.getDescription());
        // The button is shown only when the style id is non-empty. A null or empty id hides it
        // with GONE, so it takes no space.
        if (!TextUtils.isEmpty(styleId)) {
            ViewUtils.setVisibility(View.VISIBLE, playIv);
        } else {
            ViewUtils.setVisibility(View.GONE, playIv);
        }
        // Read once per bind. Both branches below show the pause icon only when this row's style
        // id equals the current audio's style id and the manager says it is playing; otherwise
        // they show the start icon.
        AudioListResponse audioInfo = audioSoundManager.getAudioInfo();
        // Selected rows get the green gradient with black text and black icons. Unselected rows
        // get the default background with white text and white icons, so each icon matches its
        // row's background.
        if (item.isSelected()) {  //选中
            itemLayout.setBackgroundResource(R.drawable.gradient_common_green);
            mTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
            mDesc.setTextColor(ContextCompat.getColor(context, R.color.alpha_black_65));
            if (audioInfo != null && TextUtils.equals(styleId, audioInfo.getStyleid())
                    && audioSoundManager.isPlaying()) {
                playIv.setImageResource(R.mipmap.ic_black_video_psuse);
            } else {
                playIv.setImageResource(R.mipmap.ic_black_video_start);
            }

        } else {
            itemLayout.setBackgroundResource(R.color.audio_select_default_bg);
            mTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
            mDesc.setTextColor(ContextCompat.getColor(context, R.color.alpha_white_65));
            if (audioInfo != null && TextUtils.equals(styleId, audioInfo.getStyleid())
                    && audioSoundManager.isPlaying()) {
                playIv.setImageResource(R.mipmap.ic_white_video_psuse);
            } else {
                playIv.setImageResource(R.mipmap.ic_white_video_start);
            }
        }

        // A new listener replaces the one from whatever row this recycled view showed before.
        // styleId and item are captured from this bind.
        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap within 500 ms of the previous one is dropped.
                if (ClickUtil.isFastClickWithin(500L)) {
                    return;
                }
                AudioListResponse audioInfo = audioSoundManager.getAudioInfo();
                // When there is no current audio or it belongs to another style id, the handler
                // stops whatever plays, plays this item, and sets the pause icon in the colour for
                // the selection state.
                if (audioInfo == null || !TextUtils.equals(styleId, audioInfo.getStyleid())) {  //没有选中播放的音频
                    audioSoundManager.stop();
                    audioSoundManager.play(item);
                    if (item.isSelected()) {
                        playIv.setImageResource(R.mipmap.ic_black_video_psuse);
                    } else {
                        playIv.setImageResource(R.mipmap.ic_white_video_psuse);
                    }
                } else { //有选中播放的音频
                    // When this row's style id is already the current one, the manager updates
                    // this button's icon itself.
                    audioSoundManager.updatePlayIcon(playIv, styleId);
                }
                // Rebinds every row, so a row that was playing before goes back to its start icon.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns the adapter's single manager, so callers act on the same playback state the rows
     * read.
     */
    public AudioSoundManager getAudioSoundManager() {
        return audioSoundManager;
    }
}
