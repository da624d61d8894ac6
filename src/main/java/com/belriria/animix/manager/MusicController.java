/*
 * Plays one audio source at a time through a MediaPlayer that holds a partial wake lock, and
 * reports to an OnAudioLisenter. play records the URL, clears the retry mark, configures the
 * player and prepares it asynchronously, from assetFd when that is set and otherwise from the URL
 * with a Referer header. preparedListener then requests audio focus and starts playback. Position,
 * duration and seeking work only after preparation; before it they return 0 or do nothing. release
 * frees the player and abandons focus, and a later play creates a new player.
 */
package com.belriria.animix.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.text.TextUtils;

import com.belriria.animix.constants.Url;
import com.belriria.animix.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MusicController implements AudioManager.OnAudioFocusChangeListener {
    private static final String TAG = MusicController.class.getSimpleName();
    private Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared = false;
    private boolean looping = false;
    private boolean playing = false;
    private AssetFileDescriptor assetFd;
    private String url;
    /**
     * Set after the single automatic retry in errorListener and cleared by every play call, so
     * each play started by a caller gets one retry again.
     */
    private boolean retried = false;
    private OnAudioLisenter audioListener;
    private AudioManager audioManager;


    public MusicController(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }


    /**
     * 请求音频焦点
     */
    private boolean requestAudioFocus() {
        //请求音频焦点
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        // Returns false unless focus was granted; its only caller, onPrepared, ignores the result
        // and starts playback either way.
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return false;
        }
        return true;
    }

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            try {
                LogUtils.debug(TAG, "OnPrepared-音频缓冲完毕，开始播放--url-->" + url);
                // This controller is the registered focus listener, so release can abandon focus
                // by passing the same object.
                requestAudioFocus();
                prepared = true;
                mediaPlayer.start();
                playing = true;
                if (audioListener != null) {
                    audioListener.onAudioStart();
                }
            } catch (Exception e) {
            }

        }
    };

    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            LogUtils.verbose(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return true;
        }
    };

    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            playing = false;
            if (audioListener != null) {
                LogUtils.debug(TAG, "onCompletion->音频播放完成");
                audioListener.onAudioComplete();
            }
        }
    };

    /**
     * Returning true marks the error handled, so onCompletion does not follow. With a listener
     * set, the same URL is played again once.
     */
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.debug(TAG, "mOnErrorListener--音频播放错误what->" + what + "--extra->" + extra);
            playing = false;
            if (audioListener != null) {
                audioListener.onAudioError(url);
                if (!retried) {
                    // play clears retried, so the flag must be set after the call; in the reverse
                    // order, every error would trigger another retry.
                    play(url);
                    retried = true;
                }
            }
            return true;
        }
    };

    /**
     * reset returns the player to idle so a new data source can be set, and the wake mode keeps
     * the CPU awake during playback.
     */
    private void configurePlayer() throws Exception {
        mediaPlayer.reset();
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnCompletionListener(completionListener);
    }

    /**
     * 获取当前播放位置
     */
    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 获取当前音频时长
     */
    public int getDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 获取当前播放的音频地址
     */
    public String getUrl() {
        return url;
    }


    /**
     * 是否处于播放状态
     */
    public boolean isPlaying() {
        //如果没有数据，则供缓冲或失败来表示这种状态
        if (mediaPlayer == null || !prepared) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * 暂停媒体播放器
     */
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


    /**
     * 恢复媒体播放器播放
     */
    public void resume() {
        if (mediaPlayer == null || mediaPlayer.isPlaying() || !prepared)
            return;
        LogUtils.debug(TAG, "resumeMediaPlayer--");
        playing = true;
        mediaPlayer.start();
    }

    /**
     * 设置播放进度
     */
    public void seekTo(final int milliseconds) {
        // getDuration is 0 before preparation, so seeks made before then are dropped; a prepared
        // stream that reports a duration of 0 cannot seek either.
        if (mediaPlayer != null && getDuration() != 0) {
            mediaPlayer.seekTo(milliseconds);
        }
    }

    public void setAudioListener(OnAudioLisenter audioListener) {
        this.audioListener = audioListener;
    }

    /**
     * Only stores the URL, which getUrl and error reports then use; nothing plays until play is
     * called.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * An empty or null URL is ignored and the listener is not told. Exceptions during setup are
     * caught, clear playing and call onAudioExceptionError.
     */
    public void play(String mUrl) {
        try {
            if (TextUtils.isEmpty(mUrl))
                return;
            this.url = mUrl;
            retried = false;
            prepared = false;
            playing = false;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            if (prepared || mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            configurePlayer();

            // When assetFd is set it is used instead of the URL, although url still records the
            // argument.
            if (assetFd != null) {
                mediaPlayer.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
            } else {
                Map<String, String> params = new HashMap<>();
                params.put("Referer", Url.getReferer());
                mediaPlayer.setDataSource(context, Uri.parse(mUrl), params);
            }
            mediaPlayer.setLooping(looping);
            // Set before preparation ends; isPlaying does not read this flag and asks the player
            // instead.
            playing = true;
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            playing = false;
            if (audioListener != null) {
                audioListener.onAudioExceptionError();
            }
        }
    }

    /**
     * 释放mediaPlayer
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
                audioManager.abandonAudioFocus(this);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Focus changes arrive here but trigger no action.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {

    }

    public enum PlayerState {
        PLAYING, PAUSED
    }

    public interface OnAudioLisenter {
        void onAudioStart();

        void onAudioComplete();

        void onAudioError(String audioUrl);

        void onAudioExceptionError();
    }
}
