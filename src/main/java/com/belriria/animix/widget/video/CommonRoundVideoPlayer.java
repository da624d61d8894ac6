/*
 * Plays one video into a TextureView placed inside an inflated container, draws the container with
 * rounded or plain black backgrounds, and reports playback events through OnVideoLisenter. The
 * setup methods store the path, show the loading overlay and attach the texture view.
 * startPlayback runs only once a SurfaceTexture is stored, either from onSurfaceTextureAvailable
 * or directly when one already exists. It resets and configures the shared MediaPlayer, prefers an
 * asset descriptor over the path, wraps the texture in a Surface and prepares asynchronously, and
 * onPrepared then starts playback. The prepared and playing flags gate the click, pause, resume
 * and toggle methods, while stopPlayback and release null the surfaces so the next start waits for
 * a fresh texture.
 */
package com.belriria.animix.widget.video;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;
import com.belriria.animix.constants.Url;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

import app.config.VideoPlayerRegistry;

// ---------------------------- 核心播放器（TextureView + 圆角处理） ----------------------------
public class CommonRoundVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener, View.OnClickListener {
    private static final String TAG = CommonRoundVideoPlayer.class.getSimpleName();

    // 核心组件
    private TextureView textureView;           // 基础TextureView
    private FrameLayout textureContainer;      // 视频容器
    private RelativeLayout progressBarLayout;  // 加载进度布局

    // 媒体播放器核心
    private MediaPlayer mediaPlayer;
    /**
     * The first texture delivered by the TextureView, kept so later attachments reuse it; null
     * before that and after stopPlayback or release.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Wraps surfaceTexture; created lazily in startPlayback and reused until stopPlayback or
     * release nulls it.
     */
    private Surface surface;
    /**
     * When non-null it overrides videoPath on every start until it is set back to null.
     */
    private AssetFileDescriptor assetFileDescriptor;
    /**
     * Set true when prepared playback starts and false on release.
     */
    public boolean videoVisible;
    /**
     * True only from onPrepared until the next setup, switch, stop or release; getTotalDuration,
     * onClick, pause, resume and the toggle methods all check it first.
     */
    public boolean prepared = false;
    /**
     * Tracks the state the controls believe the player is in: cleared on buffering start,
     * completion and errors, set on start, resume and buffering end, and read by the toggle
     * methods to choose between pause and resume.
     */
    private boolean playing = false;
    /**
     * Read only inside startPlayback, so setLooping changes only the next start.
     */
    private boolean looping = true;
    /**
     * Used as the URI when no asset descriptor is set, and handed back in onVideoError so the
     * listener can pass it to retryAfterError.
     */
    private String videoPath;
    // Set by each start; cleared by retryAfterError, so a source that never starts is not retried again.
    private boolean startedSinceRetry = false;

    // 回调接口
    private OnVideoLisenter videoListener;


    // 上下文
    private Context context;

    public CommonRoundVideoPlayer(@NonNull Context context) {
        this(context, null);
    }

    public CommonRoundVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化文本视图（TextureView核心）
     */
    private void initTextureView() {
        // Creates the view only once, and reads roundedCorners at that moment, so the constructor
        // must have parsed the attributes first.
        if (textureView == null) {
            // 使用自定义RoundedTextureView处理圆角
            if (roundedCorners) {
                // RoundedTextureView clips its content to an 8dp rounded outline.
                textureView = new RoundedTextureView(context);
            } else {
                textureView = new TextureView(context);
            }
            // 绑定TextureView回调
            textureView.setSurfaceTextureListener(this);
        }

    }

    private boolean roundedCorners; // 是否圆角
    private boolean muted;          // 是否静音

    public CommonRoundVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // 解析XML属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.belriria.animix.R.styleable.RoundVideoPlayer);
        // Attributes are read by their position within the RoundVideoPlayer styleable; when absent
        // the view defaults to no padding, rounded corners and muted sound.
        paddingEnabled = typedArray.getBoolean(2, false);
        roundedCorners = typedArray.getBoolean(1, true);
        muted = typedArray.getBoolean(0, true);
        typedArray.recycle();

        // Runs after the attributes are parsed because initView reads roundedCorners and
        // paddingEnabled.
        initView();
    }


    /**
     * Only has an effect when roundedCorners is true.
     */
    private boolean paddingEnabled;

    private void initView() {

        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.view_common_video_play_round_layout, this);
        textureContainer = findViewById(R.id.fl_texture_view);
        progressBarLayout = findViewById(R.id.progress_bar_layout);

        // 设置圆角背景
        if (roundedCorners) {
            // Both the video area and the loading overlay get the same background, so the overlay
            // covers the video area with a matching shape.
            textureContainer.setBackgroundResource(R.drawable.bg_common_black_btn_8);
            progressBarLayout.setBackgroundResource(R.drawable.bg_common_black_btn_8);
            if (paddingEnabled) {
                int padding = DensityUtils.dp2px(context, 1.8f);
                // The 1.8dp inset on every side leaves a band where the replacement background
                // shows around the texture view.
                textureContainer.setPadding(padding, padding, padding, padding); // 添加padding
                textureContainer.setBackgroundResource(R.drawable.bg_gif_preview_round);
            }
        } else {
            textureContainer.setBackgroundResource(R.color.black);
            progressBarLayout.setBackgroundResource(R.color.black);
        }

        // 点击事件
        textureContainer.setOnClickListener(this);
    }

    private final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            LogUtils.info(TAG, "OnPrepared-视频缓冲完毕，开始播放--url-->" + videoPath);
            try {
                // 更新状态

                prepared = true;
                mp.start();
                playing = true;
                setVideoVisiable(true);
                // Posted to the main handler, so startedSinceRetry and onVideoStart run later on
                // the main thread rather than inside this callback.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Marks a successful start, which re-enables retryAfterError.
                        startedSinceRetry = true;
                        if (videoListener != null) {
                            videoListener.onVideoStart(mp.getVideoWidth(), mp.getVideoHeight());
                        }
                    }
                });
            } catch (Exception e) {
                // A failing start is only printed; no listener method is called.
                e.printStackTrace();
            }
        }
    };

    /**
     * MediaPlayer-播放完成回调
     */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Clearing the flag makes the next toggle call resumePlayer, which restarts a prepared
            // player from its completed state.
            playing = false;

            if (videoListener != null) {
                LogUtils.info(TAG, "onCompletion->视频播放完成");
                videoListener.onVideoComplete();
            }
        }
    };

    /**
     * MediaPlayer-缓冲进度回调
     */
    private final MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Only logged; the percentage is not stored or shown.
            LogUtils.debug(TAG, "onBufferingUpdate->percent=" + percent);
        }
    };

    /**
     * MediaPlayer-视频尺寸变化回调
     */
    private final MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            LogUtils.debug(TAG, "onVideoSizeChanged ——> width：" + width + "， height：" + height);
        }
    };

    /**
     * MediaPlayer-信息回调（如缓冲状态）
     */
    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    LogUtils.info(TAG, "视频画面暂停，正在缓冲");
                    // While buffering, the toggle methods see the player as stopped and choose
                    // resume.
                    playing = false;
                    return true;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    LogUtils.info(TAG, "视频画面缓冲完毕，重新播放");
                    playing = true;
                    return true;

                case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    LogUtils.info(TAG, "第一帧画面开始渲染");
                    // The overlay is hidden at the first rendered frame, not at prepare time, so
                    // onClick keeps ignoring taps until a frame is visible.
                    ViewUtils.setVisibility(View.GONE, progressBarLayout);
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (videoListener != null) {
                                videoListener.onVideoRenderingStart();
                            }
                        }
                    });
                    return true;
            }
            // Any other info code is reported as unhandled.
            return false;
        }
    };


    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            LogUtils.info(TAG, "mOnErrorListener--" + context.getString(R.string.video_play_error) + "what->" + what + "--extra->" + extra);


            if ((videoListener != null)) {
                // The error text joins the localized message with the raw what and extra codes.
                videoListener.onVideoError(context.getString(R.string.video_play_error) + "what->" + what + "--extra->" + extra, videoPath);
            }

            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        }
    };

    /**
     * 初始化MediaPlayer核心配置
     * 统一处理播放器的基本配置和监听器绑定
     *
     * @throws Exception 初始化过程中可能出现的异常
     */
    private void configureMediaPlayer() throws Exception {
        // 1. 重置播放器到初始状态
        mediaPlayer.reset();

        // 2. 设置音频流类型为媒体音频
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        // 3. 绑定各种事件监听器
        mediaPlayer.setOnPreparedListener(preparedListener);
        mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        mediaPlayer.setOnInfoListener(infoListener);
        mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
    }


    /**
     * Null until the first texture arrives and again after stopPlayback or release.
     */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }


    /**
     * 获取视频总时长
     * 只有在MediaPlayer已初始化且处于就绪状态(prepared=true)时，才会返回正确的值
     *
     * @return 视频总时长，单位为毫秒(ms)，如果MediaPlayer未准备就返回0
     */
    public int getTotalDuration() {
        // 检查MediaPlayer是否已初始化且处于就绪状态，避免空指针异常
        if (mediaPlayer != null && prepared) {
            // Returns the duration in milliseconds.
            return mediaPlayer.getDuration(); // 返回视频总时长
        }
        return 0; // 未准备就返回0表示无效时长
    }

    /**
     * Callers only reach this once surfaceTexture is non-null, because the Surface below is built
     * from it.
     */
    private void startPlayback() {
        try {

            // Cleared first so the controls ignore the player while it is reset and reprepared.
            prepared = false;
            // 初始化MediaPlayer（如果不存在）
            if (mediaPlayer == null) {
                // Recreates the player after release has nulled it.
                mediaPlayer = new MediaPlayer();
            }
            // 执行通用初始化
            configureMediaPlayer();
            // Takes a local copy so the null check and the three getters all use the same
            // descriptor.
            AssetFileDescriptor assetFileDescriptor = this.assetFileDescriptor;
            if (assetFileDescriptor != null) {

                // Passing offset and length plays just that slice of the underlying file, as an
                // asset descriptor requires.
                mediaPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
            } else {
                Map<String, String> header = new HashMap<>();
                // Remote or URI sources are requested with a Referer header taken from
                // Url.getReferer().
                header.put("Referer", Url.getReferer());
                mediaPlayer.setDataSource(context, Uri.parse(videoPath), header);
            }

            // 关联Surface显示画面
            if (surface == null) {
                // Built only when none exists, so repeated starts reuse one Surface until
                // stopPlayback or release nulls it.
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);

            // Applies the stored mute setting, including any change made while no player existed.
            applyVolume();

            // 设置循环播放
            mediaPlayer.setLooping(looping);

            // 准备播放
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failure leaves playing false and the loading overlay visible, and reports the
            // message through onVideoExceptionError.
            e.printStackTrace();
            LogUtils.info(TAG, "视频播放出错------------------>" + e.getCause());
            playing = false;

            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * TextureView-Surface可用回调
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtils.info(TAG, "onSurfaceTextureAvailable-----------SurfaceTexture------->" + surface);
        try {
            // Only the first texture starts playback; the branch below reattaches the stored
            // texture instead of starting again.
            if (surfaceTexture == null) {
                surfaceTexture = surface;

                startPlayback();
            } else {
                // Giving the view back the stored texture keeps the player's existing Surface
                // valid after the view is detached and re-added.
                textureView.setSurfaceTexture(surfaceTexture);
            }
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;

            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * TextureView-尺寸更新回调
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * TextureView-Surface销毁回调
     *
     * @return true = 由系统释放SurfaceTexture，false = 需要手动释放
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.info(TAG, "onSurfaceTextureDestroyed------------------>");

        // Returns false while a texture is stored so the TextureView does not release it and it
        // can be reattached; once stopPlayback or release has nulled the field, true lets the view
        // release its own texture.
        return surfaceTexture == null;
    }

    /**
     * TextureView-Surface更新回调
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }


    // 设置是否静音
    public void setMuted(boolean isMuted) {
        // The value is stored even without a player, so startPlayback applies it later.
        this.muted = isMuted;
        applyVolume();
    }

    public void applyVolume() {
        try {
            // 音量跟播放器的静音有关
            if (mediaPlayer != null) {
                if (muted) {
                    // Sets both channels to zero, silencing output without affecting the video.
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);

                }

            }
        } catch (Exception e) {
            // Failures are logged only and the mute flag keeps its new value.
            LogUtils.info(TAG, "setMuted--->" + e.getMessage());

        }
    }

    @Override
    public void onClick(View v) {
        // Only the texture container is registered with this listener.
        if (v.getId() == R.id.fl_texture_view) {
            // 加载中不响应点击
            if (progressBarLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            // 未准备好不响应点击
            if (!prepared) {
                return;
            }

            if (videoListener != null) {
                videoListener.onVideoClick();
            }
        }
    }

    public void setVideoVisiable(boolean videoVisible) {
        this.videoVisible = videoVisible;
    }

    public void setAssetFileDescriptor(AssetFileDescriptor assetFileDescriptor) {
        // Must be set before playback starts to take effect, and stays in force for later starts.
        this.assetFileDescriptor = assetFileDescriptor;
    }

    // 将textureView添加到textureContainer
    public void attachTextureView() {
        // The texture view is removed first because addView rejects a view that already has a
        // parent; textureView must already exist, so setupVideo or setupVideoAndPlayInViewPager
        // has to run before switchVideo.
        if (textureContainer.getChildCount() > 0) {
            textureContainer.removeView(textureView);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // 居中对齐
        layoutParams.gravity = Gravity.CENTER;
        // Re-adding the view makes the TextureView deliver onSurfaceTextureAvailable again once it
        // is attached.
        textureContainer.addView(textureView, layoutParams);
    }

    // 更换视频地址并重新挂载TextureView
    public synchronized void switchVideo(String videoPath) {
        try {
            LogUtils.info(TAG, "setupVideo----videoPath--->" + videoPath);
            this.videoPath = videoPath;
            prepared = false;
            ViewUtils.setVisibility(View.VISIBLE, progressBarLayout);
            // With a stored texture playback restarts at once; without one, for example after
            // retryAfterError's stopPlayback, the re-added view's new texture reaches
            // onSurfaceTextureAvailable and starts it there.
            attachTextureView();
            if (surfaceTexture != null) {
                startPlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;

            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * Plays the path again after an error, but only once the video had started since the last
     * retry, so a dead address is not reloaded forever.
     */
    public void retryAfterError(String videoPath) {
        // Example: an error triggers a retry, which clears the flag; if the retried source fails
        // before onPrepared's posted task runs, the next call returns here without reloading.
        if (!startedSinceRetry) {
            return;
        }
        startedSinceRetry = false;
        // Stopping first releases the surfaces, so the switch below waits for a fresh texture
        // instead of reusing a released one.
        stopPlayback();
        switchVideo(videoPath);
    }

    /**
     * Never calls startPlayback itself; playback begins in onSurfaceTextureAvailable, and only if
     * no texture is stored yet.
     */
    public synchronized void setupVideo(String videoPath, VideoPlayerRegistry videoPlayerRegistry) {
        try {
            LogUtils.info(TAG, "setupVideo----videoPath--->" + videoPath);
            this.videoPath = videoPath;
            prepared = false;

            ViewUtils.setVisibility(View.VISIBLE, progressBarLayout);
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            initTextureView();

            attachTextureView();
            if (videoPlayerRegistry != null) {
                // The player stays registered until release unregisters it.
                videoPlayerRegistry.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;

            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * Like setupVideo, but it also restarts playback directly when the player object survived from
     * earlier and a texture is stored.
     */
    public synchronized void setupVideoAndPlayInViewPager(String videoPath, VideoPlayerRegistry videoPlayerRegistry) {
        try {
            LogUtils.info(TAG, "setupVideo----videoPath--->" + videoPath);
            this.videoPath = videoPath;
            prepared = false;

            ViewUtils.setVisibility(View.VISIBLE, progressBarLayout);

            // 新建播放器时，等待Surface可用后再开始播放
            boolean isPendingInit = true;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                isPendingInit = false;
            }


            initTextureView();

            attachTextureView();

            // A player that already existed starts playback now if a texture is stored. A newly
            // created player, or one without a texture, waits for onSurfaceTextureAvailable instead.
            if (!isPendingInit && surfaceTexture != null) {
                LogUtils.info(TAG, "setupVideoAndPlayInViewPager--!isPendingInit----initMediaPlayer---mSurface--->>" + surface);
                startPlayback();
            }
            // Registration happens whether or not playback started here.
            if (videoPlayerRegistry != null) {
                videoPlayerRegistry.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            playing = false;

            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * 播放器-恢复播放
     */
    public void resumePlayer() {
        if (mediaPlayer == null) {
            return;
        }
        // Starts only a prepared player that is not already playing, which covers both paused and
        // completed states.
        if (!mediaPlayer.isPlaying() && prepared) {
            LogUtils.info(TAG, "resumeMediaPlayer--");
            playing = true;
            mediaPlayer.start();
        }
    }

    public boolean isPlaying() {
        // prepared is checked first so an unprepared or reset player is never queried.
        if (prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Chooses from the playing flag, not from MediaPlayer state: after completion, playing is
     * false, so a tap resumes and hides the image.
     */
    public void togglePlayImg(ImageView playImg, int errorImgRes) {
        if (!prepared) {
            return;
        }
        if (playing) {
            // 先暂停
            pausePlayer();
            // While paused the image shows the drawable passed in by the caller.
            playImg.setImageResource(errorImgRes);
            ViewUtils.setVisibility(View.VISIBLE, playImg);
        } else {
            resumePlayer();
            ViewUtils.setVisibility(View.GONE, playImg);
        }
    }

    public void setPlayImg(ImageView playImg) {
        if (!prepared) {
            return;
        }
        if (playing) {
            pausePlayer();
            // The icon shows the action the next tap will perform: play while paused, pause while
            // playing.
            playImg.setImageResource(R.mipmap.ic_video_play);
        } else {
            resumePlayer();
            playImg.setImageResource(R.mipmap.ic_video_pause);
        }
    }

    public void setPlayImgForUploadVideo(ImageView playImg) {
        if (!prepared) {
            return;
        }
        if (playing) {
            pausePlayer();
            ViewUtils.setVisibility(View.VISIBLE, playImg);

        } else {
            // The image is hidden before resuming, the reverse of the pause branch's order.
            ViewUtils.setVisibility(View.GONE, playImg);
            resumePlayer();
        }
    }

    /**
     * 停止播放器
     */
    public void stopPlayer() {

        try {
            // The overlay is shown again because reset returns the player to an idle state that
            // needs a new data source and prepare.
            ViewUtils.setVisibility(View.VISIBLE, progressBarLayout);
            if (mediaPlayer != null) {
                // Unlike stopPlayback, the surfaces are kept, so a later switchVideo can start
                // right away on the stored texture.
                mediaPlayer.stop();
                mediaPlayer.reset();
                prepared = false; // 注意这里重置了prepared，如果打算在同一播放器上重新准备，可能需要
                playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.info(TAG, "onlyStopPlayer--视频播放错误--->" + e.getMessage());

            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }

    /**
     * 播放器-暂停播放
     */
    public void pausePlayer() {
        try {
            if (mediaPlayer == null) {
                return;
            }
            // Pausing an unprepared player is skipped; any exception is swallowed.
            if (prepared) {

                LogUtils.info(TAG, "pauseMediaPlayer--");
                playing = false;

                mediaPlayer.pause();
            }
        } catch (Exception ignored) {

        }

    }

    public void setOnVideoLisenter(OnVideoLisenter videoListener) {
        this.videoListener = videoListener;
    }

    public void setLooping(boolean looping) {
        // Takes effect at the next startPlayback; a running player keeps its current looping
        // setting.
        this.looping = looping;
    }

    /**
     * 释放播放器
     */
    public void release(VideoPlayerRegistry videoPlayerRegistry) {
        try {
            prepared = false;
            // Clears the visibility flag that onPrepared set.
            setVideoVisiable(false);

            if (mediaPlayer != null) {
                try {
                    // Stop is attempted only while playing, and a failing stop is ignored so reset
                    // and release still run.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (Exception ignore) {
                    // 忽略无效状态的stop
                }
                mediaPlayer.reset();
                mediaPlayer.release();
                // Nulling the player makes the next setup or start create a new one.
                mediaPlayer = null;
            }


            // 清理所有Surface资源
            if (surface != null) {
                // The Surface is released before the texture it wraps.
                surface.release();
                surface = null;
            }

            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }

            if (textureContainer != null && textureContainer.getChildCount() > 0) {
                // Removing the view lets a later setup attach it to the container again.
                textureContainer.removeView(textureView);
            }

            if (videoPlayerRegistry != null) {
                // Any exception in this method is swallowed, so later steps are skipped without a
                // report.
                videoPlayerRegistry.unregister(this);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 释放播放器资源
     * 该方法负责停止播放，并清理相关的Surface资源
     */
    public void stopPlayback() {
        // Keeps the MediaPlayer object but drops both surfaces, so the next playback waits for
        // onSurfaceTextureAvailable to store a new texture.
        try {
            // 标记播放器尚未准备好，防止意外操作导致的问题
            prepared = false;

            // 如果播放器实例存在，则执行停止操作
            if (mediaPlayer != null) {
                // If stop throws, the catch block reports the error and the surfaces below are not
                // released.
                mediaPlayer.stop();  // 停止播放
                playing = false;  // 标记播放器已停止播放
            }

            // 如果Surface存在，则释放它并置空引用，避免内存泄漏
            if (surface != null) {
                surface.release();  // 释放Surface资源
                surface = null;  // 置空Surface引用
            }

            // 如果SurfaceTexture存在，则释放它并置空引用，避免内存泄漏
            if (surfaceTexture != null) {
                surfaceTexture.release();  // 释放SurfaceTexture资源
                surfaceTexture = null;  // 置空SurfaceTexture引用
            }
        } catch (Exception e) {
            // 捕获并打印异常信息，帮助调试和错误追踪
            e.printStackTrace();

            // 如果存在错误回调接口，则触发错误回调，传递错误信息
            if (videoListener != null) {
                videoListener.onVideoExceptionError(context.getString(R.string.video_play_error) + e.getMessage());
            }
        }
    }


    /**
     * 视频播放回调接口
     * 定义视频播放过程中的各种状态回调方法
     * 实现类可以通过实现这些方法来处理不同的视频播放事件
     */
    public interface OnVideoLisenter {
        /**
         * 视频错误回调
         * 当视频播放过程中发生错误时调用
         *
         * @param errorMessage 错误信息描述
         * @param videoPath    出错视频的路径
         */
        void onVideoError(String errorMessage, String videoPath);

        /**
         * 视频异常错误回调
         * 当视频播放过程中发生异常时调用
         *
         * @param errorMessage 异常错误信息描述
         */
        void onVideoExceptionError(String errorMessage);

        /**
         * 视频开始渲染回调
         * 当视频第一帧开始渲染时调用
         */
        void onVideoRenderingStart();

        /**
         * 视频播放开始回调
         * 当视频播放准备工作完成，开始播放时调用
         *
         * @param videoWidth  视频宽度(像素)
         * @param videoHeight 视频高度(像素)
         */
        void onVideoStart(int videoWidth, int videoHeight);

        /**
         * 视频播放完成回调
         * 当视频播放到最后时调用
         * 当循环播放开启时，不会触发
         */
        void onVideoComplete();

        /**
         * 视频点击回调
         * 当用户点击视频区域时调用
         */
        void onVideoClick();
    }
}
