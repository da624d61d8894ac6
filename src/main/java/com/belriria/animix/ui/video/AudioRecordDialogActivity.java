/*
 * Runs a bottom-sheet voice recorder whose panels move from tips, to reading a text aloud, to
 * reviewing the take, to cloning. Recording writes raw 16 kHz mono PCM on a background thread
 * while a countdown circle and a chronometer run on the main thread. Stopping releases the
 * recorder, converts the PCM to WAV and opens the review panel, where MusicController plays the
 * file and a self-reposting runnable moves the seek bar. Confirm chains presenter calls: upload
 * the WAV, submit a generation task, poll it every few seconds, confirm the clone under the typed
 * name, then refresh the voice list and finish. The flags recordStarted, recordStopRequested,
 * recording and cloning, together with the audio id the presenter keeps, decide which of these
 * steps a tap or callback may run.
 */
package com.belriria.animix.ui.video;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.contract.AudioRecordDialogContract;
import com.belriria.animix.manager.MusicController;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.AudioTaskRequest;
import com.belriria.animix.model.bean.req.ConfirmAudioCloneRequest;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.AudioExampleTexts;
import com.belriria.animix.model.bean.res.AudioGenerationTaskResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.event.AudioReRecordEvent;
import com.belriria.animix.model.event.ConfirmMyAudioEvent;
import com.belriria.animix.model.event.ModifyAudioEvent;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PcmToWavUtil;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.TimeUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.TimerCircle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import callback.RecordReadyCallback;

import app.presenter.AudioRecordDialogPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom dialog that clones the user's voice: tips, the text to read, recording (AudioRecord to
 * PCM, then WAV), play back / re-record / name, and confirm, which uploads the sample, runs the
 * clone task and confirms it under the given name. The cloned voice goes back as "audioCloneItem"
 * (an AudioModule); opened from MyAudioListDialogActivity, which has finished by then, it is also
 * posted as ConfirmMyAudioEvent.
 */
public class AudioRecordDialogActivity extends BaseActivity<AudioRecordDialogPresenter> implements AudioRecordDialogContract.View, TimerCircle.TimerCircleFinishListener {

    private static final String TAG = AudioRecordDialogActivity.class.getSimpleName();
    /**
     * Compared with the "fromPage" intent extra in finishWithResult; only on a match is the cloned
     * voice also posted as ConfirmMyAudioEvent.
     */
    private static final String FROM_MY_AUDIO_LIST = "MyAudioListDialogActivity";
    // 16 kHz mono 16-bit PCM; PcmToWavUtil gets the same values.
    private static final int SAMPLE_RATE = 16000;
    /**
     * Length in milliseconds of the countdown given to the timer circle; when it runs out,
     * onCircleTimerFinish stops the take, so a take lasts at most about 30 s.
     */
    private static final int MAX_RECORD_DURATION = 30000;
    /**
     * A circle tap at 2.5 s after startTime only shows a toast, while a tap at 3.2 s stops the
     * take; the countdown end ignores this limit.
     */
    private static final int MIN_RECORD_DURATION = 3000;
    /**
     * Delay between queries of a pending generation task; each query is scheduled only after the
     * previous result has come back.
     */
    private static final long TASK_POLL_INTERVAL = 3000L;
    /**
     * Seek bar refresh period while playing, about five updates a second.
     */
    private static final long PROGRESS_INTERVAL = 200L;

    @BindView(R.id.root_layout)
    LinearLayout rootView;
    /**
     * The code in this class keeps exactly one of these four panels visible at a time: tips,
     * reading/recording, record complete and cloning.
     */
    @BindView(R.id.ll_record_audio_layout)
    LinearLayout mAudioRecordLayout;
    @BindView(R.id.ll_record_dialog_tips_layout)
    LinearLayout mAudioTipsLayout;
    @BindView(R.id.ll_record_complete_layout)
    LinearLayout mRecordCompleteLayout;
    @BindView(R.id.rl_clone_ing_layout)
    RelativeLayout mAudioCloningLayout;
    @BindView(R.id.tv_read_txt)
    TextView mReadTxt;
    /**
     * Shows the elapsed time of the take; the tick listener in startChronometer writes the text
     * itself from a wall-clock base.
     */
    @BindView(R.id.tv_already_record_time)
    Chronometer mRecordTime;
    /**
     * Countdown ring; its finish callback is onCircleTimerFinish.
     */
    @BindView(R.id.timer_circle)
    TimerCircle mTimerEndCircle;
    /**
     * Start button and in-progress view inside the reading panel; startRecording swaps them, and
     * the failure paths swap them back.
     */
    @BindView(R.id.ll_start_read_layout)
    LinearLayout mStartRecordLayout;
    @BindView(R.id.ll_recording_layout)
    LinearLayout mRecordingLayout;
    /**
     * Max and progress are in milliseconds: first recordDuration, then the player's own duration
     * once playback starts.
     */
    @BindView(R.id.audio_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_progress_time)
    TextView mProgressTime;
    @BindView(R.id.tv_duration_time)
    TextView mDuration;
    @BindView(R.id.iv_play_img)
    ImageView mPlayImg;
    @BindView(R.id.iv_start_pause_img)
    ImageView mStartPauseImg;
    @BindView(R.id.iv_audio_clone_ing_gif)
    ImageView mCloningGIFImg;
    @BindView(R.id.edittext_audio_name)
    EditText mAudioName;
    @BindView(R.id.iv_audio_edit_img)
    ImageView mEditImg;
    @BindView(R.id.ll_audio_name_layout)
    LinearLayout mAudioNameLayout;
    @BindView(R.id.tv_record_complete_txt)
    TextView mRecordCompleteTitle;
    @BindView(R.id.tv_record_complete_desc)
    TextView mRecordCompleteDesc;

    /**
     * May be null when the extra is absent; only used to pick the event posted in
     * finishWithResult.
     */
    private String fromPage;
    /**
     * Names the PCM and WAV files of this instance; set in initData.
     */
    private String recordId = "0";
    /**
     * Set only after a successful PCM-to-WAV conversion; while empty, playback and confirm return
     * without doing anything.
     */
    private String wavPath;
    /**
     * The text shown for reading; it is also the description on the review panel and the example
     * text sent with the clone confirm.
     */
    private String readText = "";

    /**
     * A new recorder is made for each take and nulled again in releaseAudioRecord.
     */
    private AudioRecord audioRecord;
    /**
     * Written on the main thread and read by the writer loop on recordThread; volatile so the loop
     * sees the change and exits.
     */
    private volatile boolean recording;
    private Thread recordThread;
    /**
     * Set when a take begins; it blocks a second start and freezes the read text. Only
     * startAudioRecord's catch block and the conversion error path clear it.
     */
    private boolean recordStarted;
    /**
     * Reset at each startRecording so every take can be stopped once.
     */
    private boolean recordStopRequested;
    /**
     * Wall-clock time at which the recorder was up and the timers started; 0 means no take is
     * running, so circle taps are ignored.
     */
    private long startTime = 0;
    /**
     * For example, a stop 12.4 s after startTime gives 12400, shown as the duration and used as
     * the seek bar max.
     */
    private long recordDuration = 0;

    /**
     * Built once and then reused; it leads to the app settings after a denial.
     */
    private AlertDialog grantDialog;
    /**
     * Explanation shown over the system permission screen; it is dismissed on grant, on denial and
     * on destroy.
     */
    private AlertDialog permissionDialog;

    /**
     * True from confirm until the clone has come back or failed; back is blocked meanwhile.
     */
    private boolean cloning = false;
    /**
     * Non-empty only while a poll is waiting; clearing it makes a query that is already queued do
     * nothing.
     */
    private String pollingTaskId;
    /**
     * Kept so the dialog can still finish with the voice if the list refresh fails.
     */
    private ConfirmMyAudio confirmedAudio;

    private MusicController musicController;
    /**
     * Drives the start/pause icon and whether progressRunnable reposts itself.
     */
    private boolean audioPlaying = false;
    /**
     * Set when onPause stopped playback, so that onResume restarts only playback it paused itself.
     */
    private boolean audioPausedByActivity = false;
    /**
     * True while the user drags the thumb; updatePlayProgress then leaves the bar alone so the
     * thumb does not jump back.
     */
    private boolean seekBarTracking = false;

    /**
     * Runs once per post; the next query is posted by handleGenerationTask only when a result is
     * still pending, so polling stops on success, failure or a missing task id.
     */
    private final Runnable pollTaskRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(pollingTaskId)) {
                presenter.queryAudioGenerationTask(pollingTaskId);
            }
        }
    };

    /**
     * Loops every PROGRESS_INTERVAL while audioPlaying is true; pause, reset and destroy remove
     * it, and the next start posts it again.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updatePlayProgress();
            if (audioPlaying) {
                MainHandler.getInstance().postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_audio_record_layout;
    }

    @Override
    protected AudioRecordDialogPresenter createPresenter() {
        return new AudioRecordDialogPresenter();
    }

    @Override
    protected void initPresenter() {
        // API 26 rejects a fixed orientation on a translucent activity, so it is skipped there.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.initPresenter();
    }

    @Override
    protected void initData() {
        // Full-width panel at the bottom over a transparent background; the window pans so the
        // name field stays above the keyboard.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        // Width is the display width; the height wraps the panel content.
        win.setLayout(DisplayUtils.getDisplayWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        StatusBarUtil.clearDarkStatusBarIcon(this);

        fromPage = getIntent().getStringExtra("fromPage");
        recordId = UUID.randomUUID().toString();

        ViewUtils.setVisibility(View.VISIBLE, mAudioTipsLayout);
        ViewUtils.setVisibility(View.GONE, mAudioRecordLayout, mRecordCompleteLayout, mAudioCloningLayout, mRecordingLayout);
        ViewUtils.setVisibility(View.VISIBLE, mStartRecordLayout);
        mReadTxt.setText("");
        // The circle reports the end of its countdown to this activity's onCircleTimerFinish.
        mTimerEndCircle.setFinishListenter(this);
        initMusicController();
        initSeekBar();

        // The cached config shows a text at once; the fresh one replaces it until recording starts.
        showReadText(presenter.getLocalAudioConfig());
        // The fresh config arrives asynchronously in getAudioConfigResult.
        presenter.getAudioConfig();
    }

    @OnClick({R.id.tv_tip_dialog_record_now, R.id.ll_start_read_layout, R.id.rl_timer_circle_layout,
            R.id.iv_play_img, R.id.iv_start_pause_img, R.id.ll_audio_name_layout,
            R.id.tv_complete_re_record, R.id.tv_complete_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tip_dialog_record_now:
                // 提示页 -> 朗读页
                ViewUtils.setVisibility(View.GONE, mAudioTipsLayout);
                ViewUtils.setVisibility(View.VISIBLE, mAudioRecordLayout);
                break;
            case R.id.ll_start_read_layout:
                if (ClickUtil.isFastClick()) return;
                requestRecordPermission();
                break;
            case R.id.rl_timer_circle_layout:
                // startTime stays 0 until beginRecording runs, so a tap before the recorder is
                // ready, or after a failed conversion, does nothing.
                if (startTime == 0) return;
                if (ClickUtil.isFastClick()) return;
                // A tap within the first seconds keeps recording.
                if (System.currentTimeMillis() - startTime <= MIN_RECORD_DURATION) {
                    ToastUtil.showToast(getString(R.string.keep_quality_record_30_toast));
                    return;
                }
                stopRecording();
                break;
            case R.id.iv_play_img:
                if (ClickUtil.isFastClick()) return;
                // 从头播放录音
                startPlayAudio();
                break;
            case R.id.iv_start_pause_img:
                if (ClickUtil.isFastClick()) return;
                // An empty url means nothing is loaded, either never played or cleared by
                // resetAudioPlayState, so the file is played from the start; otherwise the button
                // toggles pause and resume.
                if (TextUtils.isEmpty(musicController.getUrl())) {
                    startPlayAudio();
                } else if (audioPlaying) {
                    pauseAudio();
                } else {
                    resumeAudio();
                }
                break;
            case R.id.ll_audio_name_layout:
                mAudioName.requestFocus();
                // Puts the cursor after the current name so typing appends to it.
                mAudioName.setSelection(mAudioName.getText().length());
                KeyboardUtils.showKeyboard(mAudioName);
                break;
            case R.id.tv_complete_re_record:
                if (ClickUtil.isFastClick()) return;
                // The driver page opens a fresh recorder with request code 105, so the new take
                // returns through the same result path.
                resetAudioPlayState();
                EventBus.getDefault().post(new AudioReRecordEvent());
                finish();
                break;
            case R.id.tv_complete_confirm:
                if (ClickUtil.isFastClick()) return;
                confirmRecord();
                break;
        }
    }

    /**
     * Picks a random example text in the app's language and falls back to every text when none
     * matches. For example, with three texts of which two match, it picks index 0 or 1 among those
     * two.
     */
    private void showReadText(AudioConfigResponse config) {
        // The text does not change once the user has started reading it.
        if (recordStarted || config == null || CollectionUtils.isEmpty(config.getExampleTexts())) {
            return;
        }
        List<AudioExampleTexts> texts = config.getExampleTexts();
        String language = LanguageUtils.getLanguage();
        List<AudioExampleTexts> candidates = new ArrayList<>();
        for (AudioExampleTexts text : texts) {
            if (text != null && TextUtils.equals(text.getLang(), language)) {
                candidates.add(text);
            }
        }
        if (candidates.isEmpty()) {
            candidates.addAll(texts);
        }
        // candidates is never empty here because the full list was checked as non-empty; the index
        // given to the presenter counts within candidates, not within the full list.
        int index = new Random().nextInt(candidates.size());
        presenter.setIndex(index);
        AudioExampleTexts exampleText = candidates.get(index);
        // The fallback list can hold null entries, so a null entry or a null text becomes an empty
        // string.
        readText = exampleText == null || exampleText.getText() == null ? "" : exampleText.getText();
        mReadTxt.setText(readText);
    }

    /**
     * Asks for the microphone permission. A grant goes straight to startRecording; a denial opens
     * the grant dialog, whose confirm button opens the app settings.
     */
    private void requestRecordPermission() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        startRecording();
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        showGrantDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull final Activity activity) {
                        // Shown over the permission activity once it is up, and only if it is
                        // still alive.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissAlertDialog(permissionDialog);
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    permissionDialog = DialogUtils.createPermissionAlertDialog(AudioRecordDialogActivity.this.activity, getString(R.string.permission_audio_title), getString(R.string.permission_audio_desc));
                                }
                            }
                        }, 50);
                    }
                }).request();
    }

    /**
     * The dialog view and its two buttons are set up only on the first denial; later denials show
     * the same dialog again.
     */
    private void showGrantDialog() {
        if (grantDialog == null) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            dialogView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissAlertDialog(grantDialog);
                }
            });
            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.dismissAlertDialog(grantDialog);
                    PermissionSettingsUtils.openAppSettings(activity);
                }
            });
            grantDialog = DialogUtils.createCenterDialog(activity, dialogView, false, false, true);
        }
        DialogUtils.showDialogIfActive(activity, grantDialog);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // The start button is hidden at this point, but this guard also blocks a second grant
        // callback.
        if (recordStarted) {
            return;
        }
        mRecordTime.setText("00:00");
        ViewUtils.setVisibility(View.GONE, mStartRecordLayout);
        ViewUtils.setVisibility(View.VISIBLE, mRecordingLayout);
        recordStopRequested = false;
        // Earlier PCM/WAV files are not needed any more.
        FileUtils.clearDirectory(new File(FileUtils.getRecordDirPath(activity)));
        // Set before the recorder starts, so a second call returns at once even if starting takes
        // time.
        recordStarted = true;
        // The ready callback posts beginRecording, so the countdown and chronometer start only
        // after AudioRecord.startRecording has returned.
        startAudioRecord(() -> MainHandler.getInstance().post(() -> beginRecording()));
    }

    /**
     * startTime is taken here rather than at the tap, so both the minimum-length check and
     * recordDuration measure from when the recorder was actually running.
     */
    private void beginRecording() {
        startTime = System.currentTimeMillis();
        startChronometer();
        mTimerEndCircle.startCountdown(MAX_RECORD_DURATION, MAX_RECORD_DURATION);
    }

    /**
     * Opens the microphone at 16 kHz mono 16-bit and starts a writer thread that fills the PCM
     * file named by recordId. Any exception, including an invalid buffer size, releases the
     * recorder and restores the start button with recordStarted cleared, so the user can try
     * again.
     */
    private void startAudioRecord(RecordReadyCallback callback) {
        try {
            // 0 is PackageManager.PERMISSION_GRANTED; without the permission nothing is opened.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != 0) {
                return;
            }
            // The same minimum size is used for the recorder's buffer and for each read chunk in
            // writeAudioToFile.
            int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);
            // Set before the thread starts, so the writer loop does not exit at once.
            recording = true;
            audioRecord.startRecording();

            String pcmPath = FileUtils.getPcmFilePath(activity, recordId);
            if (callback != null) {
                callback.onReady();
            }
            // The thread gets its own reference, so nulling the field in releaseAudioRecord does
            // not pull the recorder out from under it.
            final AudioRecord record = audioRecord;
            recordThread = new Thread(() -> writeAudioToFile(record, pcmPath, bufferSize));
            recordThread.start();
        } catch (Exception ex) {
            LogUtils.logError(TAG, "startAudioRecord--->" + ex.getMessage());
            releaseAudioRecord();
            recordStarted = false;
            ViewUtils.setVisibility(View.GONE, mRecordingLayout);
            ViewUtils.setVisibility(View.VISIBLE, mStartRecordLayout);
        }
    }

    /**
     * Runs on recordThread until recording is cleared.
     */
    private void writeAudioToFile(AudioRecord record, String pcmPath, int bufferSize) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(pcmPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fos == null) {
            return;
        }
        byte[] byteBuffer = new byte[bufferSize];
        try {
            while (recording && !Thread.currentThread().isInterrupted()) {
                int read = record.read(byteBuffer, 0, byteBuffer.length);
                if (read > 0) {
                    fos.write(byteBuffer, 0, read);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The base is wall-clock time, not the Chronometer's usual elapsedRealtime, so the tick
     * listener works out the elapsed time itself and overwrites the default text.
     */
    private void startChronometer() {
        mRecordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long elapsedTime = System.currentTimeMillis() - chronometer.getBase();
                mRecordTime.setText(TimeUtils.formatDuration(elapsedTime));
            }
        });
        mRecordTime.setBase(System.currentTimeMillis());
        mRecordTime.start();
    }

    /**
     * Both the countdown finish and the timer-circle tap come here; only the first call counts.
     */
    private synchronized void stopRecording() {
        if (recordStopRequested) {
            return;
        }
        recordStopRequested = true;
        // With no started take this yields 0, and the review panel then shows a zero duration.
        recordDuration = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
        // The recorder must be released before conversion: releasing ends the writer loop, which
        // closes the PCM file, so the converter reads a complete file.
        releaseAudioRecord();
        stopTimerCircle();
        stopChronometer();
        convertPcmToWav();
    }

    /**
     * The PCM and WAV paths both come from recordId. On error the reading panel returns to its
     * start button while recordStopRequested stays true until the next startRecording clears it.
     */
    private void convertPcmToWav() {
        String pcmPath = FileUtils.getPcmFilePath(activity, recordId);
        String path = FileUtils.getWavFilePath(activity, recordId);
        PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        pcmToWavUtil.pcmToWav(pcmPath, path, true, new PcmToWavUtil.OnPcmToWavListener() {
            @Override
            public void OnPcmToWavError() {
                LogUtils.logDebug(TAG, "PcmToWav-Error");
                MainHandler.getInstance().post(() -> {
                    // The result may arrive after the dialog has closed, so no views are touched
                    // then.
                    if (isFinishing() || isDestroyed()) return;
                    ToastUtil.showToast(getString(R.string.record_time_short));
                    // Back to the start button so the text can be read again.
                    recordStarted = false;
                    startTime = 0;
                    mTimerEndCircle.reset();
                    ViewUtils.setVisibility(View.GONE, mRecordingLayout);
                    ViewUtils.setVisibility(View.VISIBLE, mStartRecordLayout);
                });
            }

            @Override
            public void OnPcmToWavSuccess() {
                // The converter reports on its own thread.
                MainHandler.getInstance().post(() -> {
                    if (isFinishing() || isDestroyed()) return;
                    wavPath = path;
                    showRecordComplete();
                });
            }
        });
    }

    /**
     * 录制完成：试听 / 重录 / 命名 / 确认
     */
    private void showRecordComplete() {
        ViewUtils.setVisibility(View.GONE, mAudioTipsLayout, mAudioRecordLayout, mAudioCloningLayout);
        ViewUtils.setVisibility(View.VISIBLE, mRecordCompleteLayout);
        mRecordCompleteDesc.setText(readText);
        mProgressTime.setText(TimeUtils.formatDuration(0));
        mDuration.setText(TimeUtils.formatDuration(recordDuration));
        mSeekBar.setMax((int) recordDuration);
        mSeekBar.setProgress(0);
        mStartPauseImg.setImageResource(R.mipmap.ic_white_video_start);
    }

    /**
     * Rejects empty or whitespace-only names and needs a converted WAV. It stops playback and
     * shows the cloning panel, then either re-confirms an existing clone or uploads the WAV; the
     * upload result arrives in uploadAudioResult.
     */
    private void confirmRecord() {
        String name = mAudioName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(getString(R.string.enter_least_1_words));
            return;
        }
        if (TextUtils.isEmpty(wavPath)) {
            return;
        }
        KeyboardUtils.hideKeyboard(activity, mAudioName);
        resetAudioPlayState();
        showCloningProgress();
        // A clone made by an earlier confirm only needs confirming under the new name.
        if (!TextUtils.isEmpty(presenter.getAudioId())) {
            confirmAudioClone(presenter.getAudioId());
            return;
        }
        List<String> audioPathList = new ArrayList<>();
        audioPathList.add(wavPath);
        // The single-item list holds the WAV; the -1 type is passed through unchanged.
        presenter.uploadAudioFiles(audioPathList, -1);
    }

    private void showCloningProgress() {
        // From here onBackPressed only shows a toast.
        cloning = true;
        ImageLoader.loadGifResource(activity, R.mipmap.gif_audio_clone, mCloningGIFImg);
        ViewUtils.setVisibility(View.GONE, mAudioTipsLayout, mAudioRecordLayout, mRecordCompleteLayout);
        ViewUtils.setVisibility(View.VISIBLE, mAudioCloningLayout);
    }

    /**
     * Any failure on the way returns to the complete state, where confirm can be tapped again.
     */
    private void showCloneFailed(String msg) {
        // Clearing pollingTaskId and removing the runnable means no queued poll can restart the
        // chain after a failure.
        cloning = false;
        pollingTaskId = null;
        MainHandler.getInstance().removeCallbacks(pollTaskRunnable);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }
        ViewUtils.setVisibility(View.GONE, mAudioCloningLayout);
        ViewUtils.setVisibility(View.VISIBLE, mRecordCompleteLayout);
    }

    /**
     * The name is read when this is called, so a retry after editing the name confirms under the
     * new one.
     */
    private void confirmAudioClone(String audioId) {
        ConfirmAudioCloneRequest request = new ConfirmAudioCloneRequest();
        request.setAudioId(audioId);
        request.setName(mAudioName.getText().toString().trim());
        request.setExampleText(readText);
        presenter.confirmAudioClone(request);
    }

    /**
     * Looks only at the first generated audio. Enabled: store its id and confirm it. Failed: show
     * its audit memo. No task id: fail without a message. Anything else: poll again later. For
     * example, a pending status with task id "t1" queues a query after 3 s, and if that query
     * returns enabled, the clone is confirmed.
     */
    private void handleGenerationTask(AudioGenerationTaskResponse data, String taskId) {
        presenter.setGenerationTask(data);
        AudioModule generated = null;
        if (data != null && !CollectionUtils.isEmpty(data.getGeneratedAudios())) {
            generated = data.getGeneratedAudios().get(0);
        }
        if (generated != null && TextUtils.equals(generated.getStatus(), CommonConstant.ENABLED_STATUS)) {
            pollingTaskId = null;
            // Storing the id lets a later confirm skip the upload and task steps, as confirmRecord
            // checks.
            presenter.setAudioId(generated.getAudioid());
            confirmAudioClone(generated.getAudioid());
        } else if (generated != null && TextUtils.equals(generated.getStatus(), CommonConstant.IMG_STATUS_FAILED)) {
            showCloneFailed(generated.getAuditmemo());
        } else if (TextUtils.isEmpty(taskId)) {
            showCloneFailed(null);
        } else {
            pollingTaskId = taskId;
            // Removing before posting keeps at most one query queued.
            MainHandler.getInstance().removeCallbacks(pollTaskRunnable);
            MainHandler.getInstance().postDelayed(pollTaskRunnable, TASK_POLL_INTERVAL);
        }
    }

    /**
     * While the user drags, only the time label follows the thumb; the player seeks once, when the
     * touch is released.
     */
    private void initSeekBar() {
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    mProgressTime.setText(TimeUtils.formatDuration(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTracking = false;
                musicController.seekTo(seekBar.getProgress());
            }
        });
    }

    /**
     * onAudioStart sets the seek range to the real duration and starts the progress loop.
     * Completion and exceptions reset playback to the start, while onAudioError only logs.
     */
    private void initMusicController() {
        musicController = new MusicController(activity);
        musicController.setAudioListener(new MusicController.OnAudioLisenter() {
            @Override
            public void onAudioStart() {
                int duration = musicController.getDuration();
                if (duration > 0) {
                    mSeekBar.setMax(duration);
                    mDuration.setText(TimeUtils.formatDuration(duration));
                }
                MainHandler.getInstance().removeCallbacks(progressRunnable);
                MainHandler.getInstance().post(progressRunnable);
            }

            @Override
            public void onAudioComplete() {
                resetAudioPlayState();
            }

            @Override
            public void onAudioError(String audioUrl) {
                LogUtils.logDebug(TAG, "onAudioError--->" + audioUrl);
            }

            @Override
            public void onAudioExceptionError() {
                resetAudioPlayState();
            }
        });
    }

    /**
     * The icon flips at once; the progress loop starts only when the player reports onAudioStart.
     */
    private void startPlayAudio() {
        if (TextUtils.isEmpty(wavPath)) {
            return;
        }
        audioPlaying = true;
        mStartPauseImg.setImageResource(R.mipmap.ic_white_video_psuse);
        musicController.play(wavPath);
    }

    /**
     * Stops the progress loop so the bar stays at the paused position.
     */
    private void pauseAudio() {
        audioPlaying = false;
        mStartPauseImg.setImageResource(R.mipmap.ic_white_video_start);
        musicController.pause();
        MainHandler.getInstance().removeCallbacks(progressRunnable);
    }

    private void resumeAudio() {
        audioPlaying = true;
        mStartPauseImg.setImageResource(R.mipmap.ic_white_video_psuse);
        musicController.resume();
        MainHandler.getInstance().removeCallbacks(progressRunnable);
        MainHandler.getInstance().post(progressRunnable);
    }

    /**
     * Stops playback; the cleared url makes the next tap play the file from the start.
     */
    private void resetAudioPlayState() {
        // Also cleared so a later onResume does not restart playback that was reset.
        audioPlaying = false;
        audioPausedByActivity = false;
        MainHandler.getInstance().removeCallbacks(progressRunnable);
        if (musicController != null) {
            musicController.release();
            musicController.setUrl("");
        }
        // The null check covers calls before the views are bound; the seek bar and label are reset
        // together with the icon.
        if (mStartPauseImg != null) {
            mStartPauseImg.setImageResource(R.mipmap.ic_white_video_start);
            mSeekBar.setProgress(0);
            mProgressTime.setText(TimeUtils.formatDuration(0));
        }
    }

    /**
     * Copies the player position in milliseconds to the bar and label; it does nothing while the
     * user is dragging.
     */
    private void updatePlayProgress() {
        if (musicController == null || mSeekBar == null || seekBarTracking) {
            return;
        }
        int position = musicController.getCurrentPosition();
        mSeekBar.setProgress(position);
        mProgressTime.setText(TimeUtils.formatDuration(position));
    }

    private void stopTimerCircle() {
        if (mTimerEndCircle != null) {
            mTimerEndCircle.cancelAnimation();
        }
    }

    private void stopChronometer() {
        if (mRecordTime != null) {
            mRecordTime.stop();
        }
    }

    /**
     * Can be called more than once, as onDestroy does after a stop, because both the thread and
     * the recorder are nulled. The writer gets up to 500 ms to finish before it is interrupted,
     * and errors from stop or release are ignored.
     */
    private void releaseAudioRecord() {
        // Cleared first so the writer loop ends and closes the PCM file before the recorder goes.
        recording = false;
        Thread thread = recordThread;
        recordThread = null;
        if (thread != null) {
            try {
                thread.join(500);
            } catch (InterruptedException ignore) {
            }
            thread.interrupt();
        }
        try {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
        } catch (Exception ignore) {
        }
        audioRecord = null;
    }

    /**
     * The countdown end takes the same one-shot stop path as a circle tap.
     */
    @Override
    public void onCircleTimerFinish() {
        stopRecording();
    }

    @Override
    public void getAudioConfigResult(AudioConfigResponse data) {
        showReadText(data);
    }

    /**
     * Uses only the first uploaded module. It records the local path (the returned path, else
     * wavPath) on it, then submits the clone task for its audio id; the task result arrives in
     * submitAudioGenerateTaskResult.
     */
    @Override
    public void uploadAudioResult(List<AudioModule> dataList, List<String> pathList, int type) {
        if (CollectionUtils.isEmpty(dataList) || dataList.get(0) == null) {
            showCloneFailed(null);
            return;
        }
        AudioModule module = dataList.get(0);
        module.setLocalAudioPath(CollectionUtils.isEmpty(pathList) ? wavPath : pathList.get(0));
        presenter.setSelectedModule(module);
        AudioTaskRequest request = new AudioTaskRequest();
        request.setAudioId(module.getAudioid());
        presenter.submitAudioGenerateTask(request);
    }

    @Override
    public void uploadAudioResultFail(String errorMessage, List<String> pathList) {
        showCloneFailed(errorMessage);
    }

    /**
     * A missing task gives a null id, so handleGenerationTask fails unless the first audio is
     * already enabled or failed.
     */
    @Override
    public void submitAudioGenerateTaskResult(AudioGenerationTaskResponse data) {
        GenerationTask task = data == null ? null : data.getTask();
        handleGenerationTask(data, task == null ? null : task.getTaskid());
    }

    @Override
    public void submitAudioGenerateTaskResultFail(String errorMessage) {
        showCloneFailed(errorMessage);
    }

    @Override
    public void setAudioGenerationTaskResult(AudioGenerationTaskResponse data, String taskId) {
        // Poll results arrive after a delay and may come after the dialog has closed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        handleGenerationTask(data, taskId);
    }

    @Override
    public void setAudioGenerationTaskResultFail(String errorMessage) {
        showCloneFailed(errorMessage);
    }

    /**
     * The confirmed voice is stored before the list fetch, so either list callback can still
     * finish with it.
     */
    @Override
    public void confirmAudioCloneResult(ConfirmMyAudio data) {
        confirmedAudio = data;
        // The list is fetched so the local copy holds the new voice before the dialog closes.
        presenter.fetchMyAudioList(data);
    }

    @Override
    public void confirmAudioCloneFail(String errorMessage) {
        showCloneFailed(errorMessage);
    }

    @Override
    public void getMyAudioListResult(ConfirmMyAudio data, List<ConfirmMyAudio> dataList) {
        // Both list callbacks end the dialog; only the source of the data differs.
        dismissProgress();
        finishWithResult(data);
    }

    @Override
    public void getMyAudioListResultFail(String errorMessage) {
        dismissProgress();
        ToastUtil.showToast(errorMessage);
        // The voice is already confirmed; only the list refresh failed.
        finishWithResult(confirmedAudio);
    }

    /**
     * Without an accent the dialog finishes without setResult, so the caller gets RESULT_CANCELED.
     * With one, it returns RESULT_OK with "audioCloneItem", posts ConfirmMyAudioEvent only for the
     * list-dialog caller, and always posts ModifyAudioEvent.
     */
    private void finishWithResult(ConfirmMyAudio data) {
        cloning = false;
        AudioModule accent = data == null ? null : data.getAccent();
        if (accent == null) {
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("audioCloneItem", accent);
        setResult(RESULT_OK, intent);
        // Opened from the list dialog, which has finished, the result has no receiver; the driver
        // page takes the voice from the event instead.
        if (TextUtils.equals(fromPage, FROM_MY_AUDIO_LIST)) {
            EventBus.getDefault().post(new ConfirmMyAudioEvent(accent));
        }
        EventBus.getDefault().post(new ModifyAudioEvent());
        finish();
    }

    /**
     * Back is ignored while cloning, so the presenter chain is not cut off halfway.
     */
    @Override
    public void onBackPressed() {
        if (cloning) {
            ToastUtil.showToast(getString(R.string.audio_pending_upload_success));
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // Only playback that was running is paused and marked, so a pause the user chose stays
        // paused after resume.
        if (musicController != null && audioPlaying) {
            pauseAudio();
            audioPausedByActivity = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (musicController != null && audioPausedByActivity) {
            audioPausedByActivity = false;
            resumeAudio();
        }
        super.onResume();
    }

    /**
     * Removes both handler runnables first so no poll or progress tick runs after destroy, then
     * stops the timers, frees the microphone and its writer thread, and releases the player.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(grantDialog);
        DialogUtils.dismissAlertDialog(permissionDialog);
        MainHandler.getInstance().removeCallbacks(pollTaskRunnable);
        MainHandler.getInstance().removeCallbacks(progressRunnable);
        pollingTaskId = null;
        stopTimerCircle();
        stopChronometer();
        releaseAudioRecord();
        if (musicController != null) {
            musicController.release();
        }
        super.onDestroy();
    }
}
