/*
 * Plays one remote audio clip at a time through a single MediaPlayer, asking for audio focus and
 * reporting to listener whenever that field is non-null. play stores the clip in currentAudio and
 * calls startPlayback, which resets the player, attaches the five callbacks, sets the URL with a
 * Referer header, turns on looping and prepares asynchronously; preparedListener then starts the
 * sound. All methods share two flags: prepared becomes true only when preparation finishes, while
 * playing follows what was requested. Pause, resume and the icon toggle do nothing until prepared
 * is true. release frees the player and nulls it, and a later play builds a new one.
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
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 音色Audio播放管理器，用于控制音色列表Audio的播放、暂停、释放等操作。
 */
public class MyAudioSoundManager {

    // Logger 标签，用于调试信息
    private static final String logTag = MyAudioSoundManager.class.getSimpleName();

    /**
     * Used to look up the audio service, to open the URI data source and to load the error text.
     */
    private Context context;
    /**
     * Created in the constructor, and again by startPlayback after release has set it to null;
     * every other method that touches it checks for null first.
     */
    private MediaPlayer mediaPlayer;

    // 当前播放的音色Audio对象
    private ConfirmMyAudio currentAudio;

    // 播放状态标志
    private boolean prepared = false;
    /**
     * Set true before prepareAsync is called, so isPlaying can report true while the clip is still
     * loading; isPlayerPlaying asks the player itself instead.
     */
    private boolean playing = false;

    // 视频播放回调接口
    private OnVideoLisenter listener;
    // 音频管理器，用于控制音频焦点
    private AudioManager audioManager;

    /**
     * Gets the audio service and builds the player up front; nothing sounds until play is called.
     */
    public MyAudioSoundManager(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    // 处理播放准备好的回调
    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        // Runs once prepareAsync completes: it marks the player prepared, starts it and only then
        // calls onVideoStart. The log reads currentAudio, which play always sets before
        // preparation begins.
        public void onPrepared(MediaPlayer mp) {
            LogUtils.log(logTag, "OnPrepared-视频缓冲完毕，开始播放" + "--url-->" + currentAudio.getUrl());
            try {
                prepared = true;
                mp.start();
                playing = true;
                // 回调视频播放开始
                if (listener != null) listener.onVideoStart();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 处理播放完成的回调
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaplayer) {
            // Cleared before the listener is told; both the log and the callback happen only when
            // a listener is set.
            playing = false;
            // 回调视频播放完成
            if (listener != null) {
                LogUtils.log(logTag, "onCompletion->视频播放完成");
                listener.onVideoComplete();
            }
        }
    };

    /**
     * Buffering progress, given as a percentage, is only logged at debug level.
     */
    private final MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            LogUtils.logDebug(logTag, "onBufferingUpdate->percent=" + percent);
        }
    };

    // 记录缓冲开始与结束的信息回调
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
            // Every info event is logged, and buffering start and end get their own lines.
            // Returning true marks the event as handled.
            LogUtils.log(logTag, "dataOnInfoListener-----what===" + what + "extra===" + extra);
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogUtils.log(logTag, "dataOnInfoListener-----开始加载缓冲---");

                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogUtils.log(logTag, "dataOnInfoListener-----加载缓冲完成---");

                    break;
            }
            return true;
        }
    };

    // 处理播放错误的回调
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        // Clears playing. Only when a listener is set does it report the two codes with the clip
        // URL and call play on the same clip, which resets and prepares it again. Returning true
        // marks the error handled, so MediaPlayer does not go on to call onCompletion.
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playing = false;
            // 回调播放错误并重新播放
            if (null != listener) {
                listener.onVideoError("what->" + what + "--extra->" + extra, currentAudio.getUrl());
                play(currentAudio);
            }
            return true;
        }
    };

    /**
     * 初始化并开始播放当前音频。
     */
    private void startPlayback() {
        try {
            // Both flags are cleared first, so pause, resume and isPlayerPlaying ignore the player
            // until the new clip is prepared.
            prepared = false;
            playing = false;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // Because prepared was just cleared, stop runs only when the player itself still
            // reports that it is playing.
            if (prepared || mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            // 获取音频管理器来控制音频焦点
            if (audioManager == null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }

            // 请求音频焦点
            if (null != audioManager) {
                // Focus is requested with no change listener, so this class gets no callback when
                // focus is lost.
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            // 绑定播放监听器
            attachListeners();

            // The Referer value from Url is sent as a request header when the clip URL is opened.
            Map<String, String> header = new HashMap<String, String>();
            header.put("Referer", Url.getReferer());

            // 设置数据源并异步准备播放
            mediaPlayer.setDataSource(this.context, Uri.parse(currentAudio.getUrl()), header);
            // With looping on, the clip repeats until pause, stopPlayback or release.
            mediaPlayer.setLooping(true);
            playing = true;
            // Returns at once; preparedListener starts the sound later, when preparation finishes.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure in reset, data source setup or prepareAsync ends up here. playing is
            // cleared, and a listener, if set, receives the localized error text with the
            // exception message appended.
            e.printStackTrace();

            LogUtils.log(logTag, "视频播放出错------------------>" + e.getCause());

            playing = false;
            // 回调视频播放异常
            if (null != listener) {
                listener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * 重置播放器并绑定各种监听器。
     */
    private void attachListeners() throws Exception {
        // reset returns the player to its idle state, which setDataSource requires, so this must
        // run before the data source is set in startPlayback.
        mediaPlayer.reset();
        // Uses the same STREAM_MUSIC stream that the focus request names.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingListener);// 设置缓存变化监听
    }

    /**
     * 获取当前播放的音频数据。
     */
    public ConfirmMyAudio getCurrentAudio() {
        return currentAudio;
    }

    /**
     * 判断当前是否正在播放。
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 判断播放器状态：是否初始化完成且处于播放中。
     */
    public boolean isPlayerPlaying() {
        // Asks the player directly, and only after preparation; it returns false after release
        // because the player is then null.
        return prepared && mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 暂停播放。
     */
    public void pausePlayback() {
        try {
            // Does nothing before preparation finishes, so playing keeps its value; exceptions
            // from pause are dropped.
            if (mediaPlayer != null && prepared) {
                LogUtils.log(logTag, "pauseMediaPlayer--");
                playing = false;
                mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 恢复播放。
     */
    public void resumePlayback() {
        // Starts again only when prepared and not already playing, so a second call does nothing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying() && prepared) {
            LogUtils.log(logTag, "resumeMediaPlayer--");
            playing = true;
            mediaPlayer.start();
        }
    }

    /**
     * 切换播放/暂停，并根据播放状态更新按钮图标。
     *
     * @param iconPlay UI上的播放/暂停按钮。
     */
    public void updateButtonIcon(final ImageView iconPlay, String currentAudioId) {
        // Nothing changes until the current clip is prepared.
        if (!prepared) return;
        //Audio是否一致，一致时=播放中，
        String audioid = currentAudio != null ? currentAudio.getAccent().getAudioid() : "";
        // The toggle follows the playing flag rather than the player: a pause shows a start icon
        // and a resume shows a psuse icon.
        if (playing) {
            pausePlayback();
            //停播 图标
            if (TextUtils.equals(currentAudioId, audioid)) {
                iconPlay.setImageResource(R.mipmap.ic_black_video_start);
            } else {
                iconPlay.setImageResource(R.mipmap.ic_white_video_start);
            }
        } else {

            resumePlayback();
            //播放图标
            if (TextUtils.equals(currentAudioId, audioid)) {
                iconPlay.setImageResource(R.mipmap.ic_black_video_psuse);
            } else {
                iconPlay.setImageResource(R.mipmap.ic_white_video_psuse);
            }
        }
    }

    /**
     * 播放指定的音频数据。
     *
     * @param audioModule 要播放的音色Audio。
     */
    public void play(ConfirmMyAudio audioModule) {
        // A null clip is ignored, and the current clip and its state are left as they were.
        if (audioModule == null) return;
        // Must be set before startPlayback, which reads its URL.
        this.currentAudio = audioModule;
        startPlayback();
    }

    /**
     * 释放播放器资源与音频焦点。
     */
    public void release() {
        try {
            // Flags are cleared first so that no method treats the player as ready during or after
            // teardown.
            prepared = false;
            playing = false;
            // 释放mediaplayer
            if (null != mediaPlayer) {
                try {
                    // stop is tried only while the player is playing, and a failure there is
                    // ignored so that reset and release still run.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (Exception e) {
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                // A null field makes the next play create a fresh player.
                mediaPlayer = null;
            }
            // 释放音频焦点
            if (null != audioManager) {
                // Focus is given up with a null listener, the same null listener that was used in
                // the request.
                audioManager.abandonAudioFocus(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止播放并释放音频焦点。
     */
    public void stopPlayback() {
        try {
            // Unlike release, this keeps the player. Clearing prepared makes pause and resume
            // ignore it until the next play, and any exception is passed to the listener as error
            // text.
            prepared = false;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                playing = false;
            }
            // 释放音频焦点
            if (null != audioManager) {
                audioManager.abandonAudioFocus(null);
            }
        } catch (Exception e) {
            e.printStackTrace();

            // 回调视频播放异常
            if (null != listener) {
                listener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * Callbacks this manager raises: exception text from startPlayback and stopPlayback, player
     * error codes with the URL, start after preparation, and completion.
     */
    public interface OnVideoLisenter {
        void onVideoExceptionError(String error);

        void onVideoError(String error, String videoUrl);

        void onVideoStart();

        void onVideoComplete();
    }

}
