/*
 * Records a front-camera video with a live preview and returns the saved file's path to the
 * caller. onResume starts a camera background thread and opens the camera once the TextureView has
 * a surface, and the open callback builds a preview-only capture session. Tapping start runs a
 * three-second countdown, then rebuilds the session with both the preview surface and a
 * MediaRecorder surface, starts the recorder, and starts a chronometer and a 60-second timer
 * circle. Recording stops on a tap after five seconds, when the circle finishes, or in onStop.
 * After a stop, the user can record again or return the path. mPreviewReady and mIsStopping gate
 * the start and stop steps so that they match the state of the current session.
 */
package com.belriria.animix.ui.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.CameraContract;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.TimeFormatUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.AutoFitTextureView;
import com.belriria.animix.widget.TimerCircle;
import com.belriria.animix.widget.drag.DragView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import app.presenter.CameraPresenter;
import callback.RecordStartCallback;

public class CameraActivity extends BaseActivity<CameraPresenter> implements CameraContract.View, TimerCircle.TimerCircleFinishListener {
    private static final String TAG = "CameraActivity";

    @BindView(R.id.texture)
    AutoFitTextureView mTextureView;
    @BindView(R.id.dragview)
    DragView mDragView;
    @BindView(R.id.iv_face_frame)
    ImageView mFaceFrameImage;
    @BindView(R.id.iv_camera_start)
    ImageView mStartRecordImg;
    @BindView(R.id.tv_already_record_time)
    Chronometer mRecordTime;
    @BindView(R.id.rl_already_time)
    LinearLayout mRecordingLayout;
    @BindView(R.id.ll_record_layout)
    LinearLayout mRecordLayout;
    @BindView(R.id.ll_rerecord_layout)
    LinearLayout mReRecordLayout;
    @BindView(R.id.ll_record_complete_layout)
    LinearLayout mRecordCompleteLayout;
    @BindView(R.id.tv_count_down)
    TextView mCountDownTxt;
    @BindView(R.id.timer_circle)
    TimerCircle mTimerEndCircle;
    @BindView(R.id.rl_timer_circle_layout)
    RelativeLayout mTimeCircleLayout;
    @BindView(R.id.rl_add_subtitle_tips_layout)
    RelativeLayout mAddSubtitleTips;

    /**
     * Its handleMessage returns at once if the activity has been garbage-collected, and its switch
     * has no cases, so posted messages do nothing; onDestroy clears its queue.
     */
    private WeakHandler mUiHandler;
    private Handler mMainHandler;
    /**
     * Wall-clock time in milliseconds at which the chronometer and circle were started; it stays 0
     * until the first recording starts, and the stop tap uses it to enforce the five-second
     * minimum.
     */
    private long mRecordStartTime;
    /**
     * Set when a recording is launched after the countdown; cleared in onDestroy, and cleared in
     * onResume only when it, mWasStopped and mResumePending are all true.
     */
    private boolean mRecordLaunched;
    /**
     * Set by onStop so the next onResume resets the controls to the pre-recording layout.
     */
    private boolean mWasStopped;
    private boolean mResumePending;
    private int mMaxDuration;
    /**
     * True only after a repeating request has been set on the current capture session; each
     * session rebuild sets it false first. onCountdownFinished and stopRecording return early
     * while it is false.
     */
    private boolean mPreviewReady;

    /**
     * java.util.Timer runs its tasks on its own thread, so each tick hops to the UI thread before
     * touching views.
     */
    private Timer mCountDownTimer;
    /**
     * Seconds left in the countdown; each start and each finished countdown resets it to 3.
     */
    private int mCountDown = 3;// 倒计时
    private boolean mIsRecording = false;// 是否正在录制
    /**
     * Not read or written anywhere in this class beyond its initializer.
     */
    private boolean mCameraReady = false;

    /**
     * Replaced in initData by a random UUID, so every recording made by one activity instance uses
     * the same file name, and the complete button can rebuild the path from it.
     */
    private String mVideoName = "0"; // 视频名称


    private HandlerThread mBackgroundThread; // 定义一个线程类继承了Thread,可以在线程中使用looper,用来处理各种异步的操作
    private Handler mBackgroundHandler;
    private CameraDevice mCameraDevice; // 相机对象
    private CameraCaptureSession mCaptureSession; // 定义相机捕捉会话
    private Size mPreviewSize; // 相机预览尺寸
    private MediaRecorder mMediaRecorder; // 定义一个MediaRecord类继承了Object类实例化一个,用来处理音频和视频的录制工作
    private Integer mSensorOrientation; // 相机的成像方向- 相机相对于设备屏幕方向的图像方向
    private String mVideoPath; // 视频的路径
    private CaptureRequest.Builder mPreviewRequestBuilder;

    /**
     * Maps display rotation to the recorder orientation hint: ORIENTATIONS is used for a sensor
     * mounted at 90 degrees and INVERSE_ORIENTATIONS for one at 270. For example, a 270-degree
     * sensor with the display at ROTATION_0 gives a hint of 270.
     */
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();
    private static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();

    private boolean mIsRerecording = false;// 是否为重新录制
    private boolean mIsStopping = false;
    private boolean mIsCountingDown = false;

    // 静态添加InverseOrientation映射关系 静态方法块，成像方向映射为为
    static { // ORIENTATIONS集合存入旋转信息
        ORIENTATIONS.append(Surface.ROTATION_0, 90);// 使用了append
        // []=key-value(下面的套路一样)
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    static { // INVERSE_ORIENTATIONS集合也是旋转信息
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
    }

    /**
     * Cancels any pending countdown ticks and nulls the field; startCountDown relies on the null
     * to create a fresh Timer.
     */
    private void stopCountDownTimer() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    // 关闭相机
    private void closeCamera() {
        // The session is closed before the device that owns it, and any exception from either
        // close is swallowed so teardown in onStop keeps going.
        try {
            closeCaptureSession(); // 关闭录制会话
            if (null != mCameraDevice) { // 关闭相机
                mCameraDevice.close();
                mCameraDevice = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The single recorder created in initData is reused through reset() for every recording and
     * released only here, from onDestroy.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    // 当View可以被使用时
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                              int height) {
            LogUtils.debug(TAG, "onSurfaceTextureAvailable---width-->" + width + "=----height--->" + height);
            // openCamera sizes the transform from these dimensions; the device itself arrives
            // later through mCameraStateCallback.
            openCamera(width, height); // 打开相机
        }


        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                                int height) {
            LogUtils.debug(TAG, "onSurfaceTextureSizeChanged---width-->" + width + "=----height--->" + height);
            configureTransform(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    private void closeCaptureSession() {
        if (null != mCaptureSession) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
    }

    /**
     * Kept as a field, so in ROTATION_0 or ROTATION_180 the matrix is not recomputed and whatever
     * it last held is applied; that is identity until a landscape rotation has been seen.
     */
    Matrix mTransformMatrix = new Matrix();

    /**
     * Configures the necessary {@link android.graphics.Matrix} transformation to `mTextureView`.
     * This method should be called after the camera preview size is determined in
     * mPreviewSize and also the size of `mTextureView` is fixed.
     *
     * @param viewWidth  The width of `mTextureView`
     * @param viewHeight The height of `mTextureView`
     */
    private void configureTransform(int viewWidth, int viewHeight) {
        if (null == mTextureView || null == mPreviewSize) {
            return;
        }
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        LogUtils.debug(TAG, "rotation-->" + rotation);
        float bufferRatio = 0, viewRatio = 0;
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // Width and height are swapped because the preview size is given in the sensor's landscape
        // orientation.
        RectF bufferRect = new RectF(0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            // Maps the view onto the centred buffer rectangle, and then scales and rotates about
            // the view centre. For a 1920x1080 landscape view with a 1280x720 preview, both ratios
            // are 1.5. ROTATION_90 (value 1) rotates by 90*(1-2) = -90 degrees, and ROTATION_270
            // (value 3) by +90.
            mTransformMatrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            bufferRatio = (float) viewHeight / mPreviewSize.getHeight();
            viewRatio = (float) viewWidth / mPreviewSize.getWidth();
            mTransformMatrix.postScale(bufferRatio, viewRatio, centerX, centerY);
            mTransformMatrix.postRotate(90 * (rotation - 2), centerX, centerY);
        }
        mTextureView.setTransform(mTransformMatrix);
    }

    // 每一次倒计时1秒中对控件进行缩放
    private void showCountDownAnimation() {
        mCountDownTxt.setText(mCountDown + "");
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f,
                1.0f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Grows the text to 110% over 300 ms and, with one reversed repeat, shrinks it back,
        // giving a 600 ms pulse per second.
        scaleAnimation.setDuration(300);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        mCountDownTxt.startAnimation(scaleAnimation);
    }

    // 倒计时显示
    private void startCountDown() {
        // After this call the field is always null, so the check below always creates a new Timer.
        stopCountDownTimer();

        if (mCountDownTimer == null) {
            mCountDownTimer = new Timer();
            mCountDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The task can still fire after the views are unbound, so it stops
                            // before touching any of them.
                            if (mCountDownTxt == null) {
                                return;
                            }

                            // The click handler already shows 3. Ticks at 1 s and 2 s show 2 and
                            // 1, and the tick at 3 s reaches 0 and starts recording.
                            mCountDown--;

                            if (mCountDown <= 0) {
                                mIsCountingDown = false;
                                stopCountDownTimer();
                                mCountDown = 3;
                                mAddSubtitleTips.setEnabled(true);
                                ViewUtils.setVisibility(View.GONE, mCountDownTxt, mAddSubtitleTips);

                                // On a re-recording, the subtitle drag view is shown again only if
                                // the presenter holds non-empty subtitle text.
                                if (mIsRerecording) {
                                    mIsRerecording = false;
                                    String defaultTxt = presenter.getPhotoName();
                                    if (!TextUtils.isEmpty(defaultTxt)) {
                                        ViewUtils.setVisibility(View.VISIBLE, mDragView);
                                    }
                                }

                                mDragView.restartAutoScroll(true);
                                // Does nothing unless a preview session is ready; the countdown UI
                                // is hidden either way.
                                onCountdownFinished();
                            } else {
                                showCountDownAnimation();
                            }
                        }
                    });
                }
            }, 1000L, 1000L); // 1秒
        }
    }

    private void createMediaRecorder() {
        mMediaRecorder = new MediaRecorder();
    }

    private void onRecordingStarted() {
        // Runs 50 ms after the recorder has started. From here the five-second minimum, the
        // chronometer and the 60-second circle are all measured.
        mRecordStartTime = System.currentTimeMillis();
        startChronometer(); // 启动计时
        startTimerCircle(); // 启动计时圆圈
    }

    private void postRecordingStart() {
        MainHandler.getInstance().postDelayed(this::onRecordingStarted, 50);
    }

    private void openCamera(int width, int height) {
        // Without the camera permission it returns silently, leaving the preview blank.
        if (!PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
            return;
        }
        try {
            // 打开制定摄像头
            // 获取Camera服务管理者, 通过Camera管理者获取管理者的详细信息
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            String cameraId = null;
            String[] CameraIdList = manager.getCameraIdList(); // 获取所有支持
            if (CameraIdList == null || CameraIdList.length == 0) { // 没有可用的相机
                Toast.makeText(activity, getString(R.string.No_camera_available), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            CameraCharacteristics characteristics = null; // 查看指定相机的详细信息
            // Takes the first camera reporting LENS_FACING_FRONT. Because the loop breaks on a
            // match, characteristics then belongs to that camera; if none matches, cameraId stays
            // null and the activity finishes.
            for (String id : CameraIdList) {
                characteristics = manager.getCameraCharacteristics(id);
                if (CameraCharacteristics.LENS_FACING_FRONT == characteristics
                        .get(CameraCharacteristics.LENS_FACING)) {
                    cameraId = id; // 获取到前置摄像头
                    break;
                }
            }

            if (cameraId == null) {
                Toast.makeText(activity, getString(R.string.No_camera_available), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            StreamConfigurationMap map = characteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

            if (map == null) {
                LogUtils.debug(TAG, "Cannot get available preview/video sizes");
                Toast.makeText(activity, "Cannot get available preview/video sizes", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            mSensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // The preview, the SurfaceTexture buffer and the recorder's video size all use this
            // fixed 1280x720 size, whatever sizes the StreamConfigurationMap lists.
            mPreviewSize = new Size(1280, 720);

            configureTransform(width, height); // 适配屏幕
            // With a null handler the state callbacks run on this thread's looper, so onOpened and
            // createPreviewSession run there too.
            manager.openCamera(cameraId, mCameraStateCallback, null);// 开启相机，传入一个相机状态的回调函数
        } catch (Exception e) {
            Toast.makeText(activity, getString(R.string.No_camera_available), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    //配置相机的请求参数
    private void configureCaptureRequest(CaptureRequest.Builder builder, boolean isRecording) {
        //自动对焦
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO);
        //自动曝光
        int fps = 25;
        // Both modes ask auto-exposure for a fixed 25-25 fps range, which matches the recorder's
        // 25 fps frame rate.
        if (isRecording) {//录像
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(fps, fps));
        } else {//预览
            builder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(fps, fps));
        }
    }

    //配置录像
    private void setupMediaRecorder() throws IOException {
        //重置
        mMediaRecorder.reset();
        //设置录像参数
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 音频源
        // MediaRecorder requires the sources before the output format, and the format before the
        // file, encoders and sizes; prepare() must come last, after all settings.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);//视频源
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);// mp4格式

        // Writes the settings for the next file, named by mVideoName; this method throws
        // IOException if the output file or prepare fails.
        mVideoPath = FileUtils.getVideoPath(activity, mVideoName);
        mMediaRecorder.setOutputFile(mVideoPath); // 这个函数遇到异 这边抛出这个异常，交给上面处理
        // 1,000,000 bits per second of H.264 at 25 fps and 1280x720, with mono AAC at 28,000 bits
        // per second and a 22,050 Hz sampling rate.
        mMediaRecorder.setVideoEncodingBitRate(1000000);// 视频的比特率
        mMediaRecorder.setVideoFrameRate(25);// 帧数
        mMediaRecorder.setVideoSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());

        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);// 编码方式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setAudioEncodingBitRate(28000);// 音频比特率
        mMediaRecorder.setAudioSamplingRate(22050);// 设置音频采样率；
        mMediaRecorder.setAudioChannels(1);
        //设置方向
        int rotation = getWindowManager().getDefaultDisplay().getRotation(); // 获取相机旋转角度
        // Only sensor orientations of 90 and 270 set an orientation hint; any other value leaves
        // the hint unset.
        switch (mSensorOrientation) {
            case 90:
                mMediaRecorder.setOrientationHint(ORIENTATIONS.get(rotation));
                break;
            case 270:
                mMediaRecorder.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation));
                break;
        }

        mMediaRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder media, int what, int extra) {
                LogUtils.debug(TAG, "MediaRecorder.OnErrorListener---what-->" + what + "----extra--->" + extra);
            }
        });
        mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder media, int what, int extra) {
                LogUtils.debug(TAG, "MediaRecorder.OnInfoListener---what-->" + what + "----extra--->" + extra);
                // No maximum duration is set on the recorder here; the 60-second limit comes from
                // the timer circle instead.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    LogUtils.debug(TAG, "已经达到最长录制时间");
                }
            }
        });
        mMediaRecorder.prepare(); // 进行预处理
    }


    // 相机操作是耗时的所以要单启一个线程进行操作
    private void startBackgroundThread() {
        // The capture session callbacks and repeating requests run on this thread's looper through
        // mBackgroundHandler.
        mBackgroundThread = new HandlerThread("CameraBackground"); // 启动一个线程
        mBackgroundThread.start(); // 线程start
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper()); // 定义线程的handler
    }

    private static class WeakHandler extends Handler {
        private final WeakReference<CameraActivity> mActivityRef;

        public WeakHandler(CameraActivity act) {
            mActivityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                CameraActivity activity = mActivityRef.get();
                if (activity == null) {
                    return;
                }
                switch (msg.what) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected CameraPresenter createPresenter() {
        return new CameraPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_layout;
    }

    @Override
    protected void initData() {
        // Keeps the screen on while on this page; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mUiHandler = new WeakHandler(this);
        mTimerEndCircle.setFinishListenter(this);
        //获取随机数
        mVideoName = UUID.randomUUID().toString();
        // One recorder per activity instance; setupMediaRecorder resets it before each recording
        // and onDestroy releases it.
        createMediaRecorder();
        mMainHandler = new Handler(Looper.getMainLooper());
        //滚动字幕控件
        int horizontalMargin = DensityUtils.dp2px(activity,28);
        int activityHeight = ScreenUtils.getScreenHeight(activity) - DensityUtils.dp2px(activity, 202);
        int width = ScreenUtils.getScreenWidth(activity) - horizontalMargin;
        mDragView.inflateDraggable(R.layout.my_self_view, horizontalMargin, activityHeight - DensityUtils.dp2px(activity, 200),  width, activityHeight);
        mDragView.setOnDragViewListener(new DragView.OnDragViewListener() {
            @Override
            public void onDragViewEditClick() {
                // Request code 102 routes the edited subtitle back through onActivityResult.
                SubtitlePromptDialogActivity.start(activity, presenter.getPhotoName(), 102);
            }
        });
    }

    @Override
    public void reload() {

    }

    //请求相机的状态回调函数
    private final CameraDevice.StateCallback mCameraStateCallback = new CameraDevice.StateCallback() {
        // 打开相机以后会调用这个函数
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            LogUtils.debug(TAG, "cameraDevice  onOpened");
            // 开启预览
            mCameraDevice = cameraDevice;
            // Runs on the thread that called openCamera, because openCamera passes a null handler.
            createPreviewSession(); // 开启预览，
        }

        //当设备断开时 这里就是当其他应用占用摄像头关闭当前相机时调用
        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            cameraDevice.close();
            mCameraDevice = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            cameraDevice.close();
            mCameraDevice = null;
            // After an error, the activity finishes instead of retrying.
            finish();
        }
    };

    @OnClick({R.id.tv_arrow, R.id.iv_camera_start, R.id.ll_record_complete_layout, R.id.ll_rerecord_layout, R.id.rl_add_subtitle_tips_layout, R.id.rl_timer_circle_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;

            case R.id.iv_camera_start:
                // Repeated taps during a countdown are ignored; the flag clears when the countdown
                // ends or recording stops.
                if (mIsCountingDown) {
                    return;
                }

                mIsCountingDown = true;
                // Subtitle editing is disabled for the whole countdown and enabled again when it
                // ends.
                mAddSubtitleTips.setEnabled(false);
                ViewUtils.setVisibility(View.VISIBLE, mCountDownTxt);
                mCountDown = 3;
                mDragView.setRecording(true);
                showCountDownAnimation(); // 先显示一次动画，然后定时启动
                startCountDown(); // 开启倒计时
                break;

            case R.id.ll_record_complete_layout: {
                Intent retIntent = new Intent();
                // The path is rebuilt from mVideoName because stopMediaRecorder sets mVideoPath to
                // null after each stop.
                retIntent.putExtra("video_path", FileUtils.getVideoPath(activity, mVideoName));
                setResult(Activity.RESULT_OK, retIntent);
                finish();
            }
            break;

            case R.id.ll_rerecord_layout: // 重新录制
                // Makes the next finished countdown show the subtitle drag view again, which
                // stopRecording had hidden.
                mIsRerecording = true;
                mTimerEndCircle.reset();
                ViewUtils.setVisibility(View.GONE, mReRecordLayout, mRecordCompleteLayout, mTimeCircleLayout);
                ViewUtils.setVisibility(View.VISIBLE, mRecordLayout, mStartRecordImg, mAddSubtitleTips);
                mDragView.setRecording(false);
                // Replaces the recording session, which still targets the recorder surface, with a
                // preview-only session so a new countdown can start.
                createPreviewSession();
                break;

            case R.id.rl_add_subtitle_tips_layout: // 添加字幕
                SubtitlePromptDialogActivity.start(activity, presenter.getPhotoName(), 102);
                break;

            case R.id.rl_timer_circle_layout: // 点击停止动画

                // Ignores taps before any recording has started, fast repeated taps, and taps
                // within 5000 ms of the start. For example, a tap 4 s in only shows a toast, while
                // a tap 6 s in stops recording.
                if (mRecordStartTime == 0) {
                    return;
                }

                if (ClickUtil.isFastClick()) {
                    return;
                }

                if ((System.currentTimeMillis() - mRecordStartTime) <= 5 * 1000) {
                    ToastUtil.showToast(getString(R.string.record_time_short));
                    return;
                }

                stopRecording(); // 停止录制
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 102:
                    if (data != null) {
                        String text = data.getStringExtra("edittext");
                        // The presenter stores the returned text even when it is empty; only
                        // non-empty text replaces the add-subtitle tip with the drag view.
                        presenter.setPhotoName(text);

                        if (!TextUtils.isEmpty(text)) {
                            mDragView.setContentTxt(text);
                            ViewUtils.setVisibility(View.GONE, mAddSubtitleTips);
                            ViewUtils.setVisibility(View.VISIBLE, mDragView);
                        } else {
                            mDragView.setContentTxt("");
                        }
                    }
                    break;
            }
        }
    }


    // 创建预览相机会话
    private void createPreviewSession() {
        // Called from the camera open callback and from re-record; it does nothing until the
        // device, the texture surface and the preview size all exist.
        if (mCameraDevice == null
                || !mTextureView.isAvailable()
                || mPreviewSize == null) {
            return;
        }

        try {
            // Cleared first so countdown completion and stop requests are ignored until the new
            // session's repeating request is running.
            mPreviewReady = false;
            closeCaptureSession(); // 关闭已经创建的预览相机会话

            SurfaceTexture texture = mTextureView.getSurfaceTexture(); // 获取Surface显示预览数据
            // Matches the texture buffer to the 1280x720 preview so the camera output is not
            // rescaled into an arbitrary buffer size.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(),
                    mPreviewSize.getHeight());
            mPreviewRequestBuilder = mCameraDevice
                    .createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            List<Surface> surfaces = new ArrayList<>();
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface); // 将可显示的surface放入
            mPreviewRequestBuilder.addTarget(previewSurface);
            // 创建相机会话 需要获取的surface和 状态获取回调函数
            mCameraDevice.createCaptureSession(surfaces,
                    new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(
                                @NonNull CameraCaptureSession cameraCaptureSession) {
                            // Runs on the background thread because of mBackgroundHandler. If
                            // configuration fails instead, mPreviewReady stays false and no
                            // recording can start.
                            mCaptureSession = cameraCaptureSession;
                            startRepeatingRequest(false);
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession cameraCaptureSession) {

                        }
                    }, mBackgroundHandler); // 这是用线程的handler异步获取
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startRepeatingRequest(boolean isRecording) {
        // Always uses mPreviewRequestBuilder as built by the most recent session creation, so it
        // targets that session's surfaces; no capture callback is attached.
        if (mCameraDevice == null) {
            return;
        }
        try {
            configureCaptureRequest(mPreviewRequestBuilder, isRecording);// 配置请求信息
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(),
                    null, mBackgroundHandler); // 设置预览

            if (!mPreviewReady) {
                mPreviewReady = true;
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    //开始录制的回调
    private void startRecordSession(RecordStartCallback callback) {
        LogUtils.debug(TAG, "开启录制------>");
        // The callback fires on the UI thread only after the recorder has actually started.
        createRecordingSession(callback);
    }

    private void createRecordingSession(final RecordStartCallback startCallback) {
        if (mCameraDevice == null
                || !mTextureView.isAvailable()
                || mPreviewSize == null) {
            return;
        }
        try {
            mPreviewReady = false;
            closeCaptureSession();
            // The recorder must be prepared before getSurface() below can return a usable input
            // surface.
            setupMediaRecorder();

            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            texture.setDefaultBufferSize(mPreviewSize.getWidth(),
                    mPreviewSize.getHeight());
            mPreviewRequestBuilder = mCameraDevice
                    .createCaptureRequest(CameraDevice.TEMPLATE_RECORD); // 帧捕获相机设备的方式
            List<Surface> surfaces = new ArrayList<>();

            // Set up Surface for the camera preview
            Surface previewSurface = new Surface(texture); // 创建一个surface ，
            surfaces.add(previewSurface);
            mPreviewRequestBuilder.addTarget(previewSurface);

            // Set up Surface for the MediaRecorder
            Surface recorderSurface = mMediaRecorder.getSurface(); // 读取mMediaRecorder的Surface
            surfaces.add(recorderSurface);
            mPreviewRequestBuilder.addTarget(recorderSurface);

            mCameraDevice.createCaptureSession(surfaces,
                    new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(
                                @NonNull CameraCaptureSession cameraCaptureSession) {
                            mCaptureSession = cameraCaptureSession;
                            // Frames start flowing to the recorder surface before the recorder is
                            // started on the UI thread.
                            startRepeatingRequest(true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mIsRecording = true;
                                    // Starting the recorder here, after the session is configured,
                                    // means onRecordStart follows a real start; postRecordingStart
                                    // then starts the timers 50 ms later.
                                    mMediaRecorder.start();
                                    if (startCallback != null) {
                                        startCallback.onRecordStart();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onConfigureFailed(
                                @NonNull CameraCaptureSession cameraCaptureSession) {

                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException | IOException e) {
            // If either step fails, the earlier session has already been closed and mPreviewReady
            // stays false, so no preview or recording runs until a new session is built.
            e.printStackTrace();
        }
    }

    private void onCountdownFinished() {
        // If the preview session is not ready, recording does not start and the controls stay as
        // the countdown left them.
        if (!mPreviewReady) {
            return;
        }
        mRecordTime.setText("00:00:00");
        ViewUtils.setVisibility(View.GONE, mStartRecordImg, mReRecordLayout);
        ViewUtils.setVisibility(View.VISIBLE, mTimeCircleLayout, mRecordingLayout);
        // Clears the latch set by the previous stop so the new recording can be stopped.
        mIsStopping = false;
        // Deletes the directory named by FileUtils.getVideoDir before the new file is written.
        FileUtils.delete(new File(FileUtils.getVideoDir(activity)));
        mRecordLaunched = true;
        startRecordSession(() -> {
            postRecordingStart();
        });
    }

    private void startTimerCircle() {
        // Runs a 60,000 ms circle; when it finishes, onCircleTimerFinish stops the recording, so
        // this sets the maximum length.
        int recordTime = 60 * 1000;
        mMaxDuration = recordTime;
        mTimerEndCircle.startCountdown(recordTime, 60 * 1000);
    }

    // 启动一个计时器
    private void startChronometer() {
        // 设置状态改变表态的监听器
        mRecordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The base is wall-clock time, and the listener computes elapsed time from the
                // same clock, replacing the chronometer's own text on each tick.
                long time = System.currentTimeMillis() - chronometer.getBase();
                mRecordTime.setText(TimeFormatUtils.formatDuration(time));
            }
        });
        mRecordTime.setBase(System.currentTimeMillis()); // 设置基准时间//开始时间
        mRecordTime.start(); // 开始运行
    }

    // 停止后台线程
    private void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            // quitSafely lets queued camera work finish, and join waits for the thread to end. The
            // fields are nulled only if the join is not interrupted.
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // 点击停止录制
    private synchronized void stopRecording() {
        try {
            // Returns when no session is ready or when a stop is already in progress. mIsStopping
            // stays set until the next countdown finishes, so repeated taps, the circle finishing
            // and onStop stop the recorder only once.
            if (!mPreviewReady) {
                return;
            }

            if (mIsStopping) {
                return;
            }

            mIsStopping = true;
            ViewUtils.setVisibility(View.VISIBLE, mReRecordLayout, mRecordCompleteLayout, mStartRecordImg);
            ViewUtils.setVisibility(View.GONE, mRecordLayout, mTimeCircleLayout, mDragView, mRecordingLayout);
            // The circle is cancelled first so its finish listener cannot call back in during the
            // stop.
            stopTimerCircle();
            // The camera session is left as it is; the preview-only session is rebuilt only by the
            // re-record button.
            finishRecording(false);
            stopChronometerDelayed();
            // Also covers onStop arriving mid-countdown: the pending ticks are cancelled and the
            // start button is enabled again.
            stopCountDownTimer();
            mIsCountingDown = false;
            mAddSubtitleTips.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopTimerCircle() {
        if (mTimerEndCircle != null) {
            mTimerEndCircle.cancelAnimation();
        }
    }

    private void finishRecording(boolean isSwitching) {
        LogUtils.debug(TAG, "停止录制------>");
        mIsRecording = false;
        // Every call in this class passes false, so stopping never rebuilds the preview session by
        // itself.
        stopMediaRecorder(isSwitching);
    }

    /*** 停止视频录制，并保存到文件 */
    private void stopMediaRecorder(boolean isSwitching) {
        try {
            // Stop recording
            mMediaRecorder.stop(); // 调用停止录制
            mVideoPath = null;
            mIsRecording = false;
            if (isSwitching) {
                createPreviewSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 延时停止计时
    private void stopChronometerDelayed() {
        // Stops the chronometer 200 ms later, so its display keeps advancing briefly after the
        // recorder stops.
        MainHandler.getInstance().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != mRecordTime) {
                    mRecordTime.stop();
                }
            }
        }, 200);
    }

    @Override
    public void onCircleTimerFinish() { // 到达最长时间
        LogUtils.debug(TAG, "onCircleTimerFinish!!!!!!!!!!!!!!!"); // 停止录制
        // The stop runs even if the user never tapped, which caps each recording at the circle's
        // 60 seconds.
        stopRecording();
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        stopCountDownTimer();

        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }

        // After onStop has torn everything down, mCaptureSession is null, so this close is
        // skipped.
        if (mCaptureSession != null) {
            closeCamera();
            // 关闭线程和线程里面的handler
            stopBackgroundThread();
        }

        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }

        stopTimerCircle();
        // The recorder is released only here, not in onStop, so a resumed activity can record
        // again with the same instance.
        releaseMediaRecorder();
        mRecordLaunched = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears both flags only when the activity was stopped with a recording launched and a
        // resume pending.
        if (mWasStopped && mRecordLaunched && mResumePending) {
            mRecordLaunched = false;
            mResumePending = false;
        }

        // The recording was stopped in onStop, so the controls return to the pre-recording layout:
        // start button visible, timer circle reset.
        if (mWasStopped) {
            mWasStopped = false;
            mTimerEndCircle.reset();
            ViewUtils.setVisibility(View.GONE, mReRecordLayout, mRecordCompleteLayout, mTimeCircleLayout);
            ViewUtils.setVisibility(View.VISIBLE, mRecordLayout, mStartRecordImg, mAddSubtitleTips);
            mDragView.setRecording(false);
        }

        // The session is null on the first resume and after onStop's teardown; in both cases the
        // thread is restarted and the camera reopened, directly or once the surface appears.
        if (mCaptureSession == null) { // 加载组件后开启子线程
            startBackgroundThread();
            if (mTextureView.isAvailable()) { // 开启摄像
                openCamera(mTextureView.getWidth(), mTextureView.getHeight());
            } else {
                mTextureView.setSurfaceTextureListener(mSurfaceTextureListener);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set before stopRecording so the next onResume restores the pre-recording controls.
        mWasStopped = true;
        stopRecording();
        // Camera and thread are torn down whenever a session, device or thread exists; onResume
        // reopens whenever mCaptureSession is null.
        if (mCaptureSession != null || mCameraDevice != null || mBackgroundThread != null) {
            closeCamera();
            stopBackgroundThread();
        }
    }
}
