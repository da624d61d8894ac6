/*
 * Plays a looping audio sample from the URL in an AudioListResponse through one MediaPlayer and
 * reports to an OnVideoLisenter. play stores the response; startPlayback then resets the player,
 * attaches the listeners, sets the URL with a Referer header and prepares it asynchronously, and
 * preparedListener starts playback. Two flags hold the state. prepared turns true only once
 * preparation ends and gates pause, resume and updatePlayIcon. playing is set as soon as
 * preparation is requested, so it is already true while buffering. release frees the player, and a
 * later play creates a new one.
 */
package com.belriria.animix.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.belriria.animix.cn.R;
import com.belriria.animix.constants.Url;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AudioSoundManager {

    private static final String TAG = "AudioSoundManager";
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * True only between onPrepared and the next startPlayback, stop or release; MediaPlayer calls
     * such as pause and start are only valid on a prepared player.
     */
    private boolean prepared = false;
    private boolean playing = false;
    private OnVideoLisenter videoListener;

    private AudioListResponse audioInfo;

    private AudioManager audioManager;


    public AudioSoundManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Requires audioInfo to be non-null, which play ensures. Any exception during setup is caught,
     * clears playing and is reported through onVideoExceptionError, with its message appended to a
     * localized prefix.
     */
    private void startPlayback() {
        try {
            prepared = false;
            playing = false;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (prepared || mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            if (audioManager == null)
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Focus is requested with a null listener, and release abandons it with the same
                // null listener.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            // setupListeners first resets the player to its idle state, which setDataSource
            // requires, so it must run before the data source is set.
            setupListeners();

            Map<String, String> params = new HashMap<>();
            params.put("Referer", Url.getReferer());

            mediaPlayer.setDataSource(context, Uri.parse(audioInfo.getSampleurl()), params);
            mediaPlayer.setLooping(true);
            // Set before preparation ends, so isPlaying reports true while the audio buffers;
            // isMediaPlayerPlaying asks the player instead.
            playing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug(TAG, "视频播放出错------------------>" + e.getCause());
            playing = false;
            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.debug(TAG, "OnPrepared-视频缓冲完毕，开始播放--url-->" + audioInfo.getSampleurl());
            try {
                prepared = true;
                mp.start();
                playing = true;
                if (videoListener != null) {
                    videoListener.onVideoStart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            playing = false;
            if (videoListener != null) {
                LogUtils.debug(TAG, "onCompletion->视频播放完成");
                videoListener.onVideoComplete();
            }
        }
    };

    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            LogUtils.verbose(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        // Returning true marks the error handled, so onCompletion does not follow. When a listener
        // is set, an error after preparation finished starts another play of the same audioInfo.
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playing = false;
            if (videoListener != null) {
                videoListener.onVideoError("what->" + what + "--extra->" + extra, audioInfo.getSampleurl());
                if (prepared) {
                    play(audioInfo);
                }
            }
            return true;
        }
    };


    /**
     * Only logs when buffering starts and ends; returning true marks each info event as handled.
     */
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            LogUtils.debug(TAG, "dataOnInfoListener-----what===" + what + "extra===" + extra);
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogUtils.debug(TAG, "dataOnInfoListener-----开始加载缓冲---");
                    break;

                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogUtils.debug(TAG, "dataOnInfoListener-----加载缓冲完成---");
                    break;


            }
            return true;
        }
    };

    private void setupListeners() throws Exception {
        mediaPlayer.reset();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
    }

    public AudioListResponse getAudioInfo() {
        return audioInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Unlike isPlaying, which returns the flag, this asks MediaPlayer itself, and only after
     * preparation has finished.
     */
    public boolean isMediaPlayerPlaying() {
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        }
        return false;
    }

    public void pause() {
        try {
            if (mediaPlayer != null && prepared) {
                LogUtils.debug(TAG, "pauseMediaPlayer--");
                playing = false;
                mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }


    public void resume() {
        if (mediaPlayer == null || mediaPlayer.isPlaying() || !prepared)
            return;
        LogUtils.debug(TAG, "resumeMediaPlayer--");
        playing = true;
        mediaPlayer.start();
    }

    public void setVideoListener(OnVideoLisenter videoListener) {
        this.videoListener = videoListener;
    }


    /**
     * Toggles playback and sets the icon for the new state: after pausing it shows a start icon,
     * after resuming a pause icon. The black variant is used when styleId equals the current
     * audio's styleid, and the white one otherwise. For example, styleId "a" with current styleid
     * "a" while playing pauses and shows the black start icon. Nothing happens before preparation
     * finishes.
     */
    public void updatePlayIcon(ImageView imageView, String styleId) {
        if (!prepared) {
            return;
        }
        String modelId = audioInfo != null ? audioInfo.getStyleid() : "";
        if (playing) {
            pause();
            if (TextUtils.equals(styleId, modelId))
                imageView.setImageResource(R.mipmap.ic_black_video_start);
            else
                imageView.setImageResource(R.mipmap.ic_white_video_start);
        } else {
            resume();
            if (TextUtils.equals(styleId, modelId))
                imageView.setImageResource(R.mipmap.ic_black_video_psuse);
            else
                imageView.setImageResource(R.mipmap.ic_white_video_psuse);
        }
    }

    public void play(AudioListResponse audioInfo) {
        if (audioInfo == null)
            return;
        this.audioInfo = audioInfo;
        startPlayback();
    }

    /**
     * Errors from stop are swallowed so that reset and release still run; setting mediaPlayer to
     * null makes the next play build a new player.
     */
    public void release() {
        try {
            prepared = false;
            playing = false;
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (Exception e) {

                }
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (audioManager != null) {
                audioManager.abandonAudioFocus(null);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Clears prepared, so pause, resume and updatePlayIcon do nothing until play prepares again.
     * Unlike release, it keeps the player for reuse.
     */
    public void stop() {
        try {
            prepared = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    public interface OnVideoLisenter {
        void onVideoStart();

        void onVideoComplete();

        void onVideoError(String msg, String url);

        void onVideoExceptionError(String msg);
    }

}
