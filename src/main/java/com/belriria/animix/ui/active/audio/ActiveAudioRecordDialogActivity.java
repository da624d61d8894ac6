/*
 * Shows a bottom-anchored dialog activity with a random blessing line for the user to read aloud.
 * It records microphone audio as 16 kHz mono 16-bit PCM, converts it to WAV and hands it to the
 * presenter for upload, then returns the result to the caller. A tap on start runs the microphone
 * permission request and then the storage request. Only when both are granted does startRecording
 * open the AudioRecord and start a writer thread that streams PCM into a file keyed by recordId.
 * Recording ends when the countdown circle finishes or when the user taps it after more than three
 * seconds, and stopRecording then hands off to conversion and upload.
 */
package com.belriria.animix.ui.active.audio;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveAudioRecordDialogContract;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.PcmToWavUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.TimeUtils;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ThreadUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.TimerCircle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.UUID;

import callback.RecordReadyCallback;

import app.presenter.ActiveAudioRecordDialogPresenter;

/**
 * Receives the presenter's upload and audio-list callbacks through the contract view, and the
 * countdown end through TimerCircleFinishListener, which leads into the same stopRecording path as
 * a manual stop.
 */
public class ActiveAudioRecordDialogActivity extends BaseActivity<ActiveAudioRecordDialogPresenter> implements ActiveAudioRecordDialogContract.View, TimerCircle.TimerCircleFinishListener {

    private static final String TAG = ActiveAudioRecordDialogActivity.class.getSimpleName();
    @BindView(R.id.tv_read_txt)
    TextView mReadTxt;
    @BindView(R.id.timer_circle)
    TimerCircle mTimerEndCircle;
    @BindView(R.id.ll_record_audio_layout)
    LinearLayout mAudioRecordLayout;
    @BindView(R.id.rl_clone_ing_layout)
    RelativeLayout mAudioCloningLayout;
    @BindView(R.id.iv_audio_clone_ing_gif)
    ImageView mCloningGIFImg;

    /**
     * Countdown length in milliseconds; set to 30000 each time startCountdown runs.
     */
    private int maxRecordDuration;
    private Timer countdownTimer;
    private AudioRecord audioRecord;
    /**
     * Written on the main thread and polled by the writer thread in writeAudioToFile; volatile so
     * that clearing it in releaseAudioRecord ends that loop.
     */
    private volatile boolean recording;
    /**
     * Writer thread for the current take; stopRecording reads it before releaseAudioRecord nulls
     * this field, so the thread can still be joined.
     */
    private volatile Thread recordThread;
    private boolean initialFlag = false;
    /**
     * Wall-clock time when beginRecording ran; zero means timing has not begun, which makes a tap
     * on the timer circle do nothing.
     */
    private long startTime = 0;
    private boolean recordStarted;
    @BindView(R.id.ll_start_read_layout)
    LinearLayout mStartRecordLayout;
    /**
     * Key for the PCM and WAV file paths; replaced with a random UUID in initData, so each
     * activity instance writes its own pair of files.
     */
    private String recordId = "0";
    @BindView(R.id.tv_already_record_time)
    Chronometer mRecordTime;
    /**
     * Guards stopRecording so that the countdown end and a manual tap cannot both stop and upload;
     * cleared again at the start of each recording.
     */
    private boolean recordStopRequested = false;
    @BindView(R.id.root_layout)
    LinearLayout rootView;
    /**
     * Settings prompt shown after a denial; created once in showGrantDialog and reused, and while
     * it is showing, a new storage request is skipped.
     */
    private AlertDialog grantDialog;
    /**
     * Explanatory dialog layered over the system permission screen; each new request dismisses the
     * previous one before showing its own.
     */
    private AlertDialog permissionDialog;
    private boolean grantConfirmed;

    @BindView(R.id.ll_recording_layout)
    LinearLayout mRecordingLayout;

    private boolean unusedFlag = false;
    private boolean spareFlag = false;
    private boolean extraFlag = false;
    private boolean reservedFlag = false;

    /**
     * Set when a take is stopped and cleared on conversion or upload failure, on an empty result
     * or on a new start tap; while set, onBackPressed shows a toast instead of closing.
     */
    private boolean uploadPending = false;


    /**
     * Candidate texts for the user to read; filled by loadBlessings and indexed through textIndex.
     */
    private List<String> blessingTexts = new ArrayList<>(); //祝福语备选
    /**
     * Index of the text on screen; starts at the random pick and is advanced modulo the list size
     * by the change button.
     */
    private int textIndex;

     /**
      * Cancels and drops the countdown Timer only if one exists, so repeated calls do nothing
      * more.
      */
     private void cancelCountdownTimer() {
         if (countdownTimer != null) {
             countdownTimer.cancel();
             countdownTimer = null;
         }
     }
    /**
     * Appends the fixed texts; called once from initData, before showRandomBlessing reads the
     * list.
     */
    private void loadBlessings() {
        blessingTexts.add("万事如意太难，就祝你在一些小事里反复幸福吧！");
        blessingTexts.add("你要哈皮，也要牛耶~2025新年快乐");
        blessingTexts.add("2025祝你愿你有好多易如反掌，也有好多见招拆招");
        blessingTexts.add("如果生活给你2024种挑战，愿你有2025次峰回路转");
        blessingTexts.add("蛇卷福气来，恭喜你发财；祝新的一年，有钱花也有桃花");
        blessingTexts.add("蛇年到，福气绕。愿你财源滚滚，富贵安康。新岁有趣有盼，巳巳如意！");
        blessingTexts.add("蛇全蛇美，蛇行大运，金蛇接财，四季平安。");
        blessingTexts.add("与蛇俱进，勇攀高峰，恭贺新禧，蛇年大吉。");
        blessingTexts.add("四蛇五入，蛇转乾坤，财运缠身，百福具臻。");
        blessingTexts.add("有蛇有得，无忧无虑，蛇与争锋，一定成功！");
        blessingTexts.add("以蛇为贵，蛇蛇如意，丰衣足蛇，富贵吉祥！");
        blessingTexts.add("金榜题名，蛇拿九稳，巳蛇五入，钱财无数。");
        blessingTexts.add("蛇来运转，步步高升，蛇影翻腾，谁与争锋。");
        blessingTexts.add("有蛇有得，无忧无虑，蛇与争锋，一定成功！");
        blessingTexts.add("蛇舞丰年景，福泽伴君行。阖家皆顺意，好梦亦成真。");
        blessingTexts.add("瑞蛇迎吉庆，祥辉照路程。爱情甜如蜜，友谊似松青。");
        blessingTexts.add("蛇年到，金蛇舞动好运来；愿你生活如诗如画，事业如日方升！");
        blessingTexts.add("辞旧迎新除烦恼，万巳如意好运来。有蛇有得有福气，无忧无虑无烦恼。");
        blessingTexts.add("旧梦辞岁随风散，新篇迎岁带笑书。乙巳蛇年展宏图，岁岁年年乐有余。");
        blessingTexts.add("乙巳蛇年迎春来，灵蛇献瑞乐开怀。辞旧迎新除烦恼，万事如意好运来。");
        blessingTexts.add("蛇年到，福气绕。愿你的生活如灵蛇般灵动，智慧与幸运并存！");
    }

    /**
     * Converts the finished PCM take into a WAV file at the path derived from the same recordId
     * and, on success, uploads that WAV through the presenter. The first PcmToWavUtil argument is
     * the same 16000 used as the recording sample rate. On failure only uploadPending is cleared,
     * posted to the main handler, so back works again while the cloning layout stays visible.
     */
    private void convertPcmAndUpload() {
        String pcmPath = FileUtils.getPcmFilePath(activity, recordId);
        String wavPath = FileUtils.getWavFilePath(activity, recordId);
        PcmToWavUtil pcmToWavUtil = new PcmToWavUtil(16000, 16, 2);
        pcmToWavUtil.pcmToWav(pcmPath, wavPath, true, new PcmToWavUtil.OnPcmToWavListener() {
            @Override
            public void OnPcmToWavError() {
                LogUtils.logDebug(TAG, "PcmToWav-Error");
                MainHandler.getInstance().post(() -> uploadPending = false);
            }

            @Override
            public void OnPcmToWavSuccess() {

                LogUtils.logDebug(TAG, "PcmToWav-Success--isMainThread--->" + ThreadUtil.isMainThread());
                // The path is stored on the presenter first so that uploadAudioResult can later
                // attach it to the returned AudioModule; the upload list is built from that stored
                // value.
                presenter.setRecordPath(wavPath);
                List<String> audioPathList = new ArrayList<>();
                audioPathList.add(presenter.getRecordPath());

                // The outcome arrives through uploadAudioResult or uploadAudioResultFail.
                presenter.uploadAudioFiles(audioPathList,-1);
            }
        });
    }

    /**
     * Starts the visible timing once the recorder runs: startTime enables the stop tap, the
     * chronometer shows elapsed time, and the countdown circle drives the automatic stop.
     */
    private void beginRecording() {
        startTime = System.currentTimeMillis();
        startChronometer();
        startCountdown();
    }

    private void scheduleBeginRecording() {
        // startAudioRecord invokes its ready callback inline, so posting defers the UI timing work
        // to a later main looper turn.
        MainHandler.getInstance().post(() -> beginRecording());
    }



    /**
     * Runs on the writer thread. It opens the PCM file, then reads up to bufferSize bytes from the
     * recorder and appends them, repeating until recording is cleared, the recorder is absent or
     * the thread is interrupted. If the file cannot be opened, nothing is read and the thread ends
     * at once.
     */
    private void writeAudioToFile(String pcmPath, int bufferSize) {
        File file = new File(pcmPath);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (null != fos) {
            byte[] byteBuffer = new byte[bufferSize];
            // A local copy keeps the loop reading the same instance even after releaseAudioRecord
            // nulls the field.
            AudioRecord recorder = audioRecord;

            while (recording && recorder != null && !Thread.currentThread().isInterrupted()) {
                int read = recorder.read(byteBuffer, 0, byteBuffer.length); // Read data from the recorder

                // Only the bytes actually read are written; zero and negative error codes are skipped.
                if (read > 0) {
                    try {
                        fos.write(byteBuffer, 0, read);  // Write the bytes read to the file

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            try {
                // stopRecording waits for this close through join before conversion reads the
                // file.
                fos.close();  // Close the file output stream
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts conversion to the main handler, so convertPcmAndUpload runs only after stopRecording
     * has returned.
     */
    private void convertInBackground() {
        MainHandler.getInstance().post(() -> convertPcmAndUpload());
    }

    /**
     * First step of the permission chain. Either outcome moves on to the storage request, passing
     * whether the microphone was granted so that step knows whether recording may start.
     */
    private void requestRecordPermission() {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        requestStoragePermission(false);
                    }

                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        requestStoragePermission(true);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull final Activity activity) {
                        // After a 50 ms delay, an explanatory dialog is shown above the permission
                        // screen, unless that screen is already finishing or destroyed.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissAlertDialog(permissionDialog);
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    permissionDialog = DialogUtils.createPermissionAlertDialog(ActiveAudioRecordDialogActivity.this.activity, getString(R.string.permission_audio_title), getString(R.string.permission_audio_desc));
                                }
                            }
                        }, 50);
                    }
                }).request();
    }

    /**
     * Second step of the chain, skipped entirely while the settings prompt is on screen. Recording
     * starts only when goNext is true and these permissions are granted; every other outcome shows
     * the settings prompt.
     */
    private void requestStoragePermission(boolean goNext) {
        if (DialogUtils.isDialogShowing(grantDialog)) {
            return;
        }
        PermissionUtils.permission(PermissionHelper.getVideoPermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        showGrantDialog();
                    }

                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        if (goNext) {
                            startRecording();
                        } else {
                            showGrantDialog();
                        }
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(@NonNull final Activity activity) {
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissAlertDialog(permissionDialog);
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    permissionDialog = DialogUtils.createPermissionAlertDialog(ActiveAudioRecordDialogActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                                }
                            }
                        }, 50);
                    }
                }).request();

    }

    /**
     * With false, FLAG_NOT_TOUCH_MODAL is set, so touches outside the window pass to windows
     * behind it; true clears the flag and makes the window modal again.
     */
    private void setWindowFocusable(boolean focusable) {
        if (focusable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }

    /**
     * Builds the settings prompt on first use and reuses it afterwards. Cancel only dismisses it;
     * confirm opens the app's settings screen and leaves the prompt open.
     */
    private void showGrantDialog() {
        if (grantDialog == null) {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            dialogView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    grantConfirmed = false;
                    DialogUtils.dismissAlertDialog(grantDialog);
                }
            });
            dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    grantConfirmed = true;
                    PermissionSettingsUtils.openAppSettings(activity);
                }
            });

            grantDialog = DialogUtils.createCenterDialog(activity, dialogView, false, false, true);
        }
        DialogUtils.showDialogIfActive(activity, grantDialog);
    }

    /**
     * Picks a random index in [0, size) and keeps it in textIndex, so the change button continues
     * from the text shown.
     */
    private void showRandomBlessing() {
        if (!CollectionUtils.isEmpty(blessingTexts)) {
            Random random = new Random();
            int randomIndex = random.nextInt(blessingTexts.size());
            textIndex = randomIndex;
            String randomBlessing = blessingTexts.get(randomIndex);
            mReadTxt.setText(randomBlessing);
        }

    }

    /**
     * Starts this activity for a result with the given request code and a slide-from-bottom
     * transition; on RESULT_OK the caller receives either an AudioModule or an audioCloneItem
     * extra.
     */
    public static void launchForResult(Activity ctx,int requestCode) {
         ctx.startActivityForResult(new Intent(ctx,ActiveAudioRecordDialogActivity.class),requestCode);
        ctx.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * 开始录音
     */
    private void startRecording() {
         // Touches outside the window are let through while recording.
         setWindowFocusable(false);
        mRecordTime.setText("00:00");
         ViewUtils.setVisibility(View.GONE, mStartRecordLayout);
         // Hide the start layout and show recording layout
         ViewUtils.setVisibility(View.VISIBLE, mRecordingLayout);

         recordStopRequested = false;
         // Deletes earlier takes in the record directory, so the new PCM file starts in an empty
         // folder.
         FileUtils.clearDirectory(new File(FileUtils.getRecordDirPath(activity)));

         recordStarted = true;
         // The callback only schedules beginRecording; if startAudioRecord returns early on a
         // missing permission, neither timer starts and startTime stays zero.
         startAudioRecord(() -> scheduleBeginRecording());
    }

    /**
      * start countdown timer
     */
    private void startCountdown() {
         // 30000 ms gives a 30-second take; both arguments to startCountdown receive the same
         // value.
         maxRecordDuration = 30000;
         mTimerEndCircle.startCountdown(maxRecordDuration, maxRecordDuration);
    }

    /**
     * startAudioRecord
     */
    private void startAudioRecord(RecordReadyCallback callback) {
        try {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != 0) {
                return;
            }

            int bufferSize = AudioRecord.getMinBufferSize(
                    16000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);


            // Initialize the AudioRecord instance
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    16000,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);

            // The flag is set before the thread starts, so the writer loop does not exit on its
            // first check.
            recording = true;
            audioRecord.startRecording();

            String pcmPath = FileUtils.getPcmFilePath(activity, recordId);
            if (callback != null) {
                callback.onReady();
            }

            // Each loop iteration reads at most the minimum buffer size into the PCM file at
            // pcmPath.
            recordThread = new Thread(() -> writeAudioToFile(pcmPath, bufferSize));
            recordThread.start();
        } catch (Exception ex) {
            ex.printStackTrace();
            releaseAudioRecord();
            recordStarted = false;
            setWindowFocusable(true);
            ViewUtils.setVisibility(View.GONE, mRecordingLayout);
            ViewUtils.setVisibility(View.VISIBLE, mStartRecordLayout);
        }
    }

    /**
      *  start chronometer
     */
    private void startChronometer() {
         // The tick listener replaces the default text with System.currentTimeMillis minus the
         // base, so the base must also be a wall-clock value, as set just below; for example, a
         // tick 65000 ms after start passes 65000 to TimeUtils.formatDuration.
         mRecordTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
             @Override
             public void onChronometerTick(Chronometer chronometer) {
                 long currentTime = System.currentTimeMillis();
                 long elapsedTime = currentTime - chronometer.getBase(); // Calculate the elapsed time
                 mRecordTime.setText(TimeUtils.formatDuration(elapsedTime));
             }
         });
         mRecordTime.setBase(System.currentTimeMillis()); // Set the base time to the current time
         mRecordTime.start(); // Start the Chronometer
    }

    /**
     * Ends the take once. It marks the upload pending, releases the recorder, waits for the writer
     * to close the file, switches to the cloning view, stops both timers and queues conversion and
     * upload. The synchronized modifier plus recordStopRequested make a second call, from the
     * countdown or a tap, return immediately.
     */
    private synchronized  void stopRecording() {
        try {
            if (recordStopRequested) {
                return;
            }
            uploadPending = true;
            recordStopRequested = true;

            // Releasing first clears recording, which ends the writer loop in writeAudioToFile;
            // the writer is joined so the PCM file is closed before conversion.
            Thread writer = recordThread;
            releaseAudioRecord();
            if (writer != null) {
                writer.join();
            }
            showCloningProgress();
            stopTimerCircle();
            stopChronometer();
            convertInBackground();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the circle animation; null-checked because onDestroy also calls it.
     */
    private void stopTimerCircle() {
        if (mTimerEndCircle != null) {
            mTimerEndCircle.cancelAnimation();
        }
    }

    /**
     * Clears recording first so the writer loop sees it, then stops and releases the recorder and
     * interrupts the writer. Exceptions are swallowed, and when no recorder exists only the flag
     * is cleared, so a call from onDestroy after stopRecording changes nothing else.
     */
    private void releaseAudioRecord() {
        try {
            recording = false;
            if (null != audioRecord) {
                // Stop recording
                audioRecord.stop();

                // Release resources
                audioRecord.release();

                // Clear the recorder, then interrupt and clean up the recording thread
                audioRecord = null;
                recordThread.interrupt();
                recordThread = null;
            }
        } catch (Exception ignore) {
        }
    }

    private  void stopChronometer() {
        if (mRecordTime != null) {
            mRecordTime.stop();
        }
    }

    /**
     * Switches from the recording controls to the cloning animation and marks an upload as
     * pending.
     */
    private void showCloningProgress() {
         uploadPending =true;
         ImageLoader.loadGifResource(activity,R.mipmap.gif_audio_clone,mCloningGIFImg);
         ViewUtils.setVisibility(View.GONE, mAudioRecordLayout);
         ViewUtils.setVisibility(View.VISIBLE, mAudioCloningLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_active_audio_record_layout;
    }

    @Override
    protected ActiveAudioRecordDialogPresenter createPresenter() {
        return new ActiveAudioRecordDialogPresenter();
    }

    /**
     * Dispatches the three clickable areas: start, stop through the timer circle, and text change.
     */
    @OnClick({R.id.ll_start_read_layout, R.id.rl_audio_txt_change_layout, R.id.rl_timer_circle_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start_read_layout:
                uploadPending = false;
                // uploadPending is cleared before the fast-click check, so even a debounced tap
                // re-enables back.
                if (ClickUtil.isFastClick()) return;
                requestRecordPermission();
                break;
            case R.id.rl_timer_circle_layout:
                // Handle circle timer click
                if (startTime == 0) return;
                if (ClickUtil.isFastClick()) return;
                // Elapsed recording time; for example, a tap 2500 ms in shows the toast and keeps
                // recording, while a tap at 3500 ms stops it.
                long millisInFuture = System.currentTimeMillis() - startTime;
                if (millisInFuture <= 3000) {
                    ToastUtil.showToast(getString(R.string.keep_quality_record_30_toast));
                    return;
                }
                stopRecording();
                break;
            case R.id.rl_audio_txt_change_layout:
                if (!CollectionUtils.isEmpty(blessingTexts)) {
                    // Advances cyclically; with the 21 loaded texts, index 20 moves to 21 and 21 %
                    // 21 = 0 wraps back to the first.
                    textIndex++;
                    int index = textIndex % blessingTexts.size();
                    String randomBlessing = blessingTexts.get(index);
                    mReadTxt.setText(randomBlessing);
                }
        }
    }

    @Override
    protected void initData() {
        // Lays the window out as a full-width sheet at the bottom with a transparent background
        // around the layout.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        int width = DisplayUtils.getDisplayWidth(activity);
        win.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setBackgroundDrawableResource(android.R.color.transparent);
        StatusBarUtil.clearDarkStatusBarIcon(this);
        loadBlessings();
        mReadTxt.setText("");
        // A fresh UUID per instance keeps the PCM and WAV paths distinct between sessions.
        recordId = UUID.randomUUID().toString();
        ViewUtils.setVisibility(View.GONE, mAudioCloningLayout);
        // Registers this activity, so the end of the countdown calls onCircleTimerFinish.
        mTimerEndCircle.setFinishListenter(this);
        // Must follow loadBlessings; otherwise the list is empty and the text stays blank.
        showRandomBlessing();
    }


    @Override
    protected void initPresenter() {
        // Portrait is requested on every API level except exactly 26, before the base presenter
        // setup.
        if (android.os.Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.initPresenter();
    }

    @Override
    public void onCircleTimerFinish() {
        stopRecording();
    }


    @Override
    public void uploadAudioResult(List<AudioModule> list, List<String> fileList, int requestCode) {
         // On an empty result the dialog stays open and back is allowed again.
         if (CollectionUtils.isEmpty(list)) {
             uploadPending = false;
             return;
         }
         AudioModule one = list.get(0);
         one.setLocalAudioPath(presenter.getRecordPath());
         Intent intent = new Intent();
         intent.putExtra("AudioModule", one);
         setResult(RESULT_OK, intent);
         finish();
    }

    @Override
    public void uploadAudioResultFail(String msg,List<String> fileList) {
        uploadPending = false;
        ToastUtil.showToast(msg);
    }

    @Override
    public void getMyAudioListResult(ConfirmMyAudio confirmMyAudio, List<ConfirmMyAudio> audioList) {
        dismissProgress();
        if (confirmMyAudio == null || confirmMyAudio.getAccent() == null) return;
        Intent intent = new Intent();
        intent.putExtra("audioCloneItem", confirmMyAudio.getAccent());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void getMyAudioListResultFail(String errorMsg) {
        dismissProgress();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void onBackPressed() {
        // Back is blocked while an upload is pending; uploadPending is reset when conversion or
        // upload fails, on an empty result, or by tapping start again.
        if (uploadPending) {
            ToastUtil.showToast(getString(R.string.audio_pending_upload_success));
        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(grantDialog);
        DialogUtils.dismissAlertDialog(permissionDialog);
        stopTimerCircle();
        stopChronometer();
        cancelCountdownTimer();
        releaseAudioRecord();
        super.onDestroy();
    }

}
