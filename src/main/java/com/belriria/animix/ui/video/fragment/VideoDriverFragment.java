/*
 * Drives the screen that turns a source image into a video guided by a clip. The user records a
 * clip with the camera or picks one from history, and once its upload returns a video id, the next
 * button submits a generation task for the source image passed in the arguments. Recording goes
 * through a chain of camera, microphone and media permission requests, each with an explanation
 * dialog, and falls back to a settings prompt that onResume follows up on. A recorded clip is
 * shown at once, re-encoded by EpEditor through the nested task and listener classes, then
 * uploaded through the presenter, whose results land in uploadVideoResult or
 * uploadVideoResultFail. The list updates write the presenter's video path, and the next button
 * and submission read it; the quota text is recomputed from AccountManager whenever user, login or
 * VIP state changes.
 */
package com.belriria.animix.ui.video.fragment;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.VideoDriverFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.ui.adapter.UploadVideoAdapter;
import com.belriria.animix.ui.video.CameraActivity;
import com.belriria.animix.ui.video.HistoryVideoActivity;
import com.belriria.animix.ui.video.VideoGenerationResultActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.VideoDriverPresenter;

/**
 * 视频驱动图生视频
 */
public class VideoDriverFragment extends BaseFragment<VideoDriverPresenter> implements
        VideoDriverFragmentContract.View, UploadVideoAdapter.OnItemViewClickListener {

    /**
     * Next button; its selected state follows whether the presenter holds a non-empty video id,
     * and updateVideoList, uploadVideoResult and resetNextButton set it.
     */
    @BindView(R.id.generate_next_linear)
    LinearLayout mGenerateVideoNextLayout;
    /**
     * Shows the adapter's video list, which updateVideoList keeps to one entry: either the current
     * clip or an empty placeholder.
     */
    @BindView(R.id.recyclerview_video)
    RecyclerView mTakePhotoRecyclerView;
    /**
     * Shows remaining against total generation quota; only updateScheduleText writes it.
     */
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;

    /**
     * Log tag shared by the fragment and its static nested classes.
     */
    static final String TAG = VideoDriverFragment.class.getSimpleName();
    /**
     * Set in onPause only when a player was actually playing, so onResume resumes playback only in
     * that case and clears the flag again.
     */
    private boolean resumePending = false;
    /**
     * Settings prompt built once by showAuthorizationDialog and then reused; while it is showing,
     * requestStoragePermission returns at once and the example dialog's next tap can be ignored.
     */
    private AlertDialog authDialog;
    /**
     * Set when the user confirms the settings prompt and cleared on cancel; onResume opens the
     * camera when it is set and every media permission has since been granted.
     */
    private boolean authPending;

    /**
     * Created in initRecyclerView during initData; the methods that use it without a null check
     * rely on that having run.
     */
    private UploadVideoAdapter videoAdapter;

    /*处理视频*/
    private static class VideoProcessTask implements Runnable {
        /**
         * Posted after the camera returns. It first shows the raw recording without uploading it,
         * then re-encodes it through EpEditor into a file whose name ends in _copy. The listener
         * uploads the copy on success or the raw file on failure. Nothing happens if the recorded
         * file does not exist.
         */
        final VideoDriverFragment fragment;
        final String filePath;

        VideoProcessTask(VideoDriverFragment fragment, String filePath) {
            this.fragment = fragment;
            this.filePath = filePath;
        }

        @Override
        public void run() {
            LogUtils.debug(TAG, "摄像头-视频录制页返回" + "--videoPath-->" + filePath + "---是否存在---》" + FileUtils.isFileExists(filePath));
            if (FileUtils.isFileExists(filePath)) {
                fragment.handleVideoPath(filePath, false);
                // split takes a regular expression, so the dot matches any character; for a file
                // named clip.mp4 the name is clip and the target becomes clip_copy.
                String fileName = new File(filePath).getName().split(".mp4")[0];
                String destPath = FileUtils.buildVideoPath(fragment.context, fileName + "_copy");
                EpVideo epVideo = new EpVideo(filePath);
                EpEditor.OutputOption outputOption = new EpEditor.OutputOption(destPath);
                outputOption.bitRate = 1;
                epVideo.rotation(0, true);
                EpEditor.exec(epVideo, outputOption, new VideoProcessListener(this, destPath));
            }
        }
    }

    /**
     * Receives EpEditor callbacks and moves each outcome onto the activity's UI thread with
     * runOnUiThread before the list is touched; progress is only logged.
     */
    private static class VideoProcessListener implements OnEditorListener {
        final VideoProcessTask task;
        final String destPath;

        VideoProcessListener(VideoProcessTask task, String destPath) {
            this.task = task;
            this.destPath = destPath;
        }

        @Override
        public void onSuccess() {
            LogUtils.debug(TAG, "EpEditor.exec----onSuccess--运行在子线程");
            ((Activity) task.fragment.context).runOnUiThread(new OnSuccessRunnable(this));
        }

        @Override
        public void onFailure() {
            LogUtils.debug(TAG, "EpEditor.exec----onFailure--运行在子线程");
            ((Activity) task.fragment.context).runOnUiThread(new OnFailureRunnable(this));
        }

        @Override
        public void onProgress(float v) {
            LogUtils.debug(TAG, "EpEditor.exec----onProgress--->" + v);
        }
    }

    /**
     * Uploads the re-encoded copy unless the activity has died meanwhile; handleVideoPath with
     * upload true replaces the shown item and hands it to the presenter.
     */
    private static class OnSuccessRunnable implements Runnable {
        final VideoProcessListener listener;

        OnSuccessRunnable(VideoProcessListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!ActivityUtils.isActivityAlive(listener.task.fragment.context)) {
                return;
            }
            listener.task.fragment.handleVideoPath(listener.destPath, true);
        }
    }

    /**
     * After a failed re-encode the original recording is uploaded instead, again only while the
     * activity is alive.
     */
    private static class OnFailureRunnable implements Runnable {
        final VideoProcessListener listener;

        OnFailureRunnable(VideoProcessListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            if (!ActivityUtils.isActivityAlive(listener.task.fragment.context)) {
                return;
            }
            listener.task.fragment.handleVideoPath(listener.task.filePath, true);
        }
    }

    /**
     * This and the three player helpers below go through the adapter's player config and do
     * nothing when the adapter or its config is null, so they can run before initRecyclerView.
     */
    private boolean isItemPlaying() {
        return videoAdapter != null && videoAdapter.getPlayerConfig() != null && videoAdapter.getPlayerConfig().isAnyPlaying();
    }

    private void pauseVideoPlayback() {
        if (videoAdapter != null && videoAdapter.getPlayerConfig() != null) {
            videoAdapter.getPlayerConfig().pauseAll();
        }
    }

    private void resumeVideoPlayback() {
        if (videoAdapter != null && videoAdapter.getPlayerConfig() != null) {
            videoAdapter.getPlayerConfig().resumeAll();
        }
    }

    private void releaseVideoPlayer() {
        if (videoAdapter != null && videoAdapter.getPlayerConfig() != null) {
            videoAdapter.getPlayerConfig().releaseAll();
        }
    }

    /**
     * Null or empty paths are ignored; any other path becomes a new GENERATING item.
     */
    private void handleVideoPath(String videoPath, boolean upload) {
        if (TextUtils.isEmpty(videoPath)) return;
        addGeneratingVideo(videoPath, upload);
    }

    /**
     * The module carries only the local path and the GENERATING status; with upload true
     * updateVideoList sends it to the presenter, otherwise it is only displayed.
     */
    private void addGeneratingVideo(String path, boolean upload) {
        VideoModule videoModule = new VideoModule();
        videoModule.setSourcePath(path);
        videoModule.setStatus("GENERATING");
        ArrayList<VideoModule> videoModules = new ArrayList<>();
        videoModules.add(videoModule);
        updateVideoList(videoModules, upload);
    }


    /**
     * Explanation dialog shown over the permission request screen; each step of the chain
     * dismisses the previous one before showing its own, and again once the user answers.
     */
    private AlertDialog permissionDialog;

    /**
     * First step of the chain, the camera. A grant moves on to the microphone; a denial ends the
     * chain with no further prompt.
     */
    private void requestCameraPermission() {
        PermissionUtils.permission("android.permission.CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        requestRecordAudioPermission();
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    // Runs when the permission request activity opens. After a short delay any
                    // earlier explanation is dismissed, and a camera explanation is shown only if
                    // that activity is not finishing or destroyed. The dialog itself is built on
                    // the fragment's own activity context.
                    @Override
                    public void onActivityCreate(@NonNull final Activity activity) {
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.dismissAlertDialog(permissionDialog);
                                if (!activity.isFinishing() && !activity.isDestroyed()) {
                                    permissionDialog = DialogUtils.createPermissionAlertDialog((Activity) context, getString(R.string.permission_camera_title), getString(R.string.permission_camera_desc));
                                }
                            }
                        }, 50);
                    }
                }).request();
    }

    /**
     * Second step, the microphone. Either answer continues to storage, and the flag passed on
     * tells that step whether to open the camera, so a refused microphone ends at the settings
     * prompt instead of recording.
     */
    private void requestRecordAudioPermission() {
        PermissionUtils.permission("android.permission.RECORD_AUDIO")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        requestStoragePermission(true);

                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        requestStoragePermission(false);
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
                                    permissionDialog = DialogUtils.createPermissionAlertDialog((Activity) context, getString(R.string.permission_audio_title), getString(R.string.permission_audio_desc));
                                }
                            }
                        }, 50);
                    }
                }).request();
    }


    /**
     * Last step, the media permissions from PermissionHelper. With openCamera true a grant opens
     * the camera; a grant with openCamera false, or any denial, shows the settings prompt. Returns
     * at once while that prompt is up, so requests do not stack.
     */
    private void requestStoragePermission(final boolean openCamera) {
        if (DialogUtils.isDialogShowing(authDialog)) return;
        PermissionUtils.permission(PermissionHelper.getVideoPermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        if (openCamera)
                            openCamera();
                        else
                            showAuthorizationDialog();
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        showAuthorizationDialog();
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull final Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            permissionDialog = DialogUtils.createPermissionAlertDialog((Activity) context, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                        }
                    }
                }, 50);
            }
        }).request();
    }


    /**
     * The prompt view and its two listeners are built only on first use; later calls just show the
     * same dialog if the activity is still active.
     */
    private void showAuthorizationDialog() {
        if (authDialog == null) {
            View authView = LayoutInflater.from(context).inflate(R.layout.dialog_grant_authorization, null);
            View viewCancel = authView.findViewById(R.id.tv_cancle);
            viewCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    authPending = false;
                    DialogUtils.dismissAlertDialog(authDialog);
                }
            });
            View viewConfirm = authView.findViewById(R.id.tv_confirm);
            viewConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    authPending = true;
                    PermissionSettingsUtils.openAppSettings(context);
                }
            });
            authDialog = DialogUtils.createCenterDialog((Activity) context, authView, false, false, true);
        }

        DialogUtils.showDialogIfActive((Activity) context, authDialog);
    }

    /**
     * Inflated afresh on each call. Its next button closes the example and starts the camera
     * permission chain; when camera and image permissions are not all granted and the settings
     * prompt is showing, the tap is ignored and the example stays open.
     */
    private void showVideoExampleDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_example, null);
        final AlertDialog dialog = DialogUtils.showBottomDialog((Activity) context, view, true, true);
        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PermissionHelper.isImageAndCameraGranted()) {
                } else {
                    if (DialogUtils.isDialogShowing(authDialog)) return;
                }
                DialogUtils.dismissAlertDialog(dialog);
                requestCameraPermission();

            }
        });
        DialogUtils.showDialogIfActive((Activity) context, dialog);
    }

    private void openCamera() {
        Intent intent = new Intent();
        intent.setClass(context, CameraActivity.class);
        // Request code 103 brings the recorded path back through onActivityResult.
        startActivityForResult(intent, 103);
        // Players are released and the list redrawn so that no item keeps playing while the camera
        // is in front.
        releaseVideoPlayer();
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * The list starts with one empty VideoModule, the same placeholder that updateVideoList and
     * uploadVideoResult restore whenever the list would otherwise be empty.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mTakePhotoRecyclerView.setLayoutManager(layoutManager);
        mTakePhotoRecyclerView.setHasFixedSize(true);
        List<VideoModule> items = new ArrayList<>();
        items.add(new VideoModule());
        videoAdapter = new UploadVideoAdapter(context, items);
        videoAdapter.setListener(this);
        mTakePhotoRecyclerView.setAdapter(videoAdapter);
    }

    /**
     * Three cases: VIP users, logged-in non-members and guests. The format string gets the
     * remaining count first and the total second.
     */
    @SuppressLint("StringFormatMatches")
    private void updateScheduleText() {
        AccountManager manager = AccountManager.getInstance();
        if (manager != null) {
            UserInfo userInfo = manager.getUserInfo();
            if (manager.isVip()) {
                User user = userInfo.getUser();
                int memberTimes = user.getMemberTimes();
                int memberUse = user.getMemberUse();
                // Example: memberTimes 10 and memberUse 3 give amountMax 2.5 and amountThis 0.75;
                // the ceilings show a total of 3 and remaining ceil(1.75) = 2. A memberUse of zero
                // or less counts as nothing used.
                double amountMax = memberTimes / 4.0D;//总数(次)
                double amountThis = memberUse > 0 ? memberUse / 4.0D : 0.0D;//已用(次)
                int amountMax2 = (int) Math.ceil(amountMax);//视频
                int amountThis2 = (int) Math.ceil(amountMax - amountThis);//视频
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), amountThis2, amountMax2));
            } else if (manager.isLoggedIn()) {
                int baseScheduleQuantity = userInfo.getMonthlyGenerationLimit();//总数
                int freeScheduleThis = userInfo.getMonthlyGenerationCount();//已用
                // Remaining is limit minus count, e.g. a limit of 20 and a count of 5 show 15 of
                // 20; no clamping is applied here.
                int amountThis2 = baseScheduleQuantity - freeScheduleThis;
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), amountThis2, baseScheduleQuantity));
            } else {
                // Guests always see 0 remaining of a fixed total of 50.
                int baseScheduleQuantity = 50;
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, baseScheduleQuantity));
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_driver;
    }

    @Override
    protected VideoDriverPresenter createPresenter() {
        return new VideoDriverPresenter();
    }

    /**
     * The argument key must match the one newInstance writes. The button is reset and the list
     * built before getUploadVideos runs, because its result arrives in getUploadVideosResult and
     * goes through the adapter.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            SourceItemImages itemImages = (SourceItemImages) bundle.getSerializable("key_to_video_image_model_images");
            if (itemImages != null) {
                presenter.setSourceImages(itemImages);
            }
        }
        resetNextButton();
        initRecyclerView();
        updateScheduleText();
        presenter.getUploadVideos();
    }

    /**
     * Only the first returned video is kept, in line with the one-clip list; an empty result
     * leaves the placeholder in place.
     */
    @Override
    public void getUploadVideosResult(List<VideoModule> videoList) {
        if (CollectionUtils.isEmpty(videoList)) {
            return;
        }
        ArrayList<VideoModule> arrayList = new ArrayList<>();
        arrayList.add(videoList.get(0));
        updateVideoList(arrayList, false);
    }

    /**
     * Checks run in order: rapid repeat taps, a missing uploaded video id, the network, then
     * login. A guest is logged in first behind a loading dialog, and generation starts only on
     * success; on failure the error is toasted and the dialog closed.
     */
    @OnClick({R.id.generate_next_linear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.generate_next_linear:
                if (ClickUtil.isFastClick()) return;
                if (TextUtils.isEmpty(presenter.getVideoPath())) {
                    ToastUtil.showToast(getString(R.string.toast_upload_video_tips));
                    return;
                }
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    showLoadingDialog("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            startGenerate();
                        }

                        @Override
                        public void onLoginError(String error_message) {
                            ToastUtil.showToast(error_message);
                            dismissProgress();
                        }
                    });
                } else {
                    startGenerate();
                }

                break;
        }
    }

    /**
     * Returns silently when the source image or the video id is missing. Members submit at once; a
     * non-member goes to the VIP page when limit minus count is zero or less, e.g. 20 of 20 used,
     * and otherwise submits the free task. The loading dialog shown here is closed by
     * videoTaskResult or by the quota branch.
     */
    private void submitVideoTask() {
        VideoTaskRequest request = new VideoTaskRequest();
        SourceItemImages presenterSourceImages = presenter.getSourceImages();
        if (presenterSourceImages == null) return;
        request.setSourceImageId(presenterSourceImages.getImageid());
        String videoId = presenter.getVideoPath();
        if (TextUtils.isEmpty(videoId)) return;
        request.setSourceVideoId(videoId);
        showLoadingDialog(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                presenter.generateVideoMemberTask(request);
            } else {
                int scheduleMax = userInfo.getMonthlyGenerationLimit();
                int scheduleThis = userInfo.getMonthlyGenerationCount();
                if (scheduleMax - scheduleThis <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(context);
                } else {
                    presenter.generateVideoNotMemberTask(request);
                }
            }
        }
    }

    /**
     * 103 is the camera and 104 the history picker; results other than RESULT_OK, or results
     * without data, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103 && data != null) {
                String videoPath = data.getStringExtra("video_path");
                MainHandler.getInstance().postDelayed(new VideoProcessTask(this, videoPath), 10);
            } else if (requestCode == 104 && data != null) {
                // With hasData true the chosen history item is shown without upload, and its video
                // id becomes the presenter's; with hasData false the list falls back to an empty
                // placeholder, from which the presenter's video path is then taken.
                boolean hasData = data.getBooleanExtra("hasData", false);
                VideoModule videoItem = (VideoModule) data.getSerializableExtra("videoItem");
                if (hasData) {
                    if (videoItem != null) {
                        ArrayList<VideoModule> videoModules = new ArrayList<>();
                        videoModules.add(videoItem);
                        updateVideoList(videoModules, false);
                    }
                } else {
                    ArrayList<VideoModule> videoModules = new ArrayList<>();
                    videoModules.add(new VideoModule());
                    updateVideoList(videoModules, false);
                }
            }

        }
    }

    /**
     * Central list update. Only one video is kept, so a non-empty list is cleared first, and an
     * empty result gets the placeholder. With upload true the new items go to the presenter at
     * position -1, which makes uploadVideoResult append them, and the button is left as is;
     * otherwise the first item's video id becomes the presenter's video path and sets the button's
     * selected state. Players are released after every update.
     */
    private final void updateVideoList(ArrayList<VideoModule> arrayList, boolean upload) {
        List<VideoModule> videoList = videoAdapter.getVideoList();
        if (!CollectionUtils.isEmpty(videoList)) {
            //每次只保存一个视频
            videoAdapter.clearVideos();
        }
        videoList.addAll(arrayList);
        if (videoList.size() < 1) {
            videoList.add(new VideoModule());
        }
        videoAdapter.setVideoList(videoList);
        if (upload) {
            presenter.uploadVideos((Activity) context, arrayList, -1);
        } else {
            presenter.setVideoPath(videoList.get(0).getVideoid());
            if (!TextUtils.isEmpty(presenter.getVideoPath())) {
                mGenerateVideoNextLayout.setSelected(true);
            } else {
                mGenerateVideoNextLayout.setSelected(false);
            }
        }
        releaseVideoPlayer();
    }

    /**
     * Re-recording reuses the full permission chain; the item and index are not used.
     */
    @Override
    public void onRerecordVideo(VideoModule videoModule, int index) {
        requestCameraPermission();
    }

    /**
     * Guarded against rapid taps; opens the example dialog that leads to the camera.
     */
    @Override
    public void onItemAddClick() {
        if (ClickUtil.isFastClick()) return;
        showVideoExampleDialog();
    }

    @Override
    public void onHistoryVideoClick() {
        Intent intent = new Intent(context, HistoryVideoActivity.class);
        Bundle bundle = new Bundle();
        // Passes the current video id under the key videoId; the picker's answer returns under
        // request code 104.
        bundle.putString("videoId", presenter.getVideoPath());
        intent.putExtras(bundle);
        startActivityForResult(intent, 104);
    }

    /**
     * Merges upload results into the list. videos and bean are matched by index, so each result
     * takes the local path of the item it came from, and bean must be at least as long as videos.
     * A trailing placeholder with no path and no URL is dropped, the pending items are removed,
     * and the results are inserted at position or appended when position is negative. The button
     * is only ever selected here, never unselected.
     */
    @Override
    public synchronized void uploadVideoResult(List<VideoModule> videos, List<VideoModule> bean, int position) {
        for (int i = 0; i < videos.size(); i++) {
            VideoModule videoModule = videos.get(i);
            videoModule.setSourcePath(bean.get(i).getSourcePath());
        }
        presenter.setVideoPath(videos.get(0).getVideoid());
        List<VideoModule> currentList = videoAdapter.getVideoList();
        VideoModule lastVideo = currentList.get(currentList.size() - 1);
        if (lastVideo.getSourcePath() == null && TextUtils.isEmpty(lastVideo.getUrl())) {
            currentList.remove(lastVideo);
        }
        videoAdapter.getVideoList().removeAll(bean);
        if (position >= 0) videoAdapter.getVideoList().addAll(position, videos);
        else videoAdapter.getVideoList().addAll(videos);
        if (currentList.size() < 1) {
            currentList.add(new VideoModule());
        }
        if (!TextUtils.isEmpty(presenter.getVideoPath())) {
            mGenerateVideoNextLayout.setSelected(true);
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Marks every pending item as failed and redraws; a retry then goes through onItemRetry.
     */
    @Override
    public void uploadVideoResultFail(String message, List<VideoModule> bean) {
        for (int i = 0; i < bean.size(); i++) {
            VideoModule videoModule = bean.get(i);
            videoModule.setStatus("GENERATE_FAILED");
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Activating VIP or logging in changes which quota branch applies, so the text is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        updateScheduleText();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        updateScheduleText();
    }

    /**
     * Asks the presenter for fresh user data; updateUserInfo redraws the quota text when the data
     * arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        presenter.getUserInfo();
    }

    /**
     * Closes the loading dialog from submitVideoTask and opens the result screen with the task and
     * the original request.
     */
    @Override
    public void videoTaskResult(VideoTaskRequest request, GifGenerationResponse result) {
        dismissProgress();
        GenerationTask task = result.getTask();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", request);
        VideoGenerationResultActivity.launch(context, bundle);
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(context);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        updateScheduleText();
    }

    @Override
    public void onItemVideoPLay(VideoModule videoModule, int position) {

    }

    /**
     * Retry reuses the same item object: it is set back to GENERATING, redrawn at its index and
     * uploaded with that index, so uploadVideoResult puts the result back in the same place.
     */
    @Override
    public void onItemRetry(VideoModule videoModule, int position) {
        LogUtils.debug(TAG, "onItemRetry----getSourcePath--->" + videoModule.getSourcePath());
        videoModule.setStatus("GENERATING");
        List<VideoModule> list = new ArrayList<>();
        list.add(videoModule);
        videoAdapter.notifyItemChanged(position);
        presenter.uploadVideos((Activity) context, list, position);
    }

    private void resetNextButton() {
        mGenerateVideoNextLayout.setSelected(false);
    }

    /**
     * A resume is recorded only if something was playing, so a clip that was already paused stays
     * paused on return.
     */
    @Override
    public void onPause() {
        try {
            if (isItemPlaying()) {
                pauseVideoPlayback();
                resumePending = true;
            }
        } catch (Exception e) {
            LogUtils.debug(TAG, "onPause--Exception");
        }
        super.onPause();
    }

    /**
     * Refreshes quota data each time. On return from system settings with every media permission
     * granted, the prompt closes and the camera opens, and playback resumes only if onPause paused
     * it.
     */
    @Override
    public void onResume() {
        presenter.getUserInfo();
        if (authPending && PermissionHelper.isAllMediaGranted()) {
            authPending = false;
            DialogUtils.dismissAlertDialog(authDialog);
            openCamera();
        }
        try {
            if (resumePending) {
                resumePending = false;
                resumeVideoPlayback();
            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Dismisses both dialogs and releases the players before the fragment goes away.
     */
    @Override
    public void onDestroy() {
        DialogUtils.dismissAlertDialog(authDialog);
        DialogUtils.dismissAlertDialog(permissionDialog);
        releaseVideoPlayer();
        super.onDestroy();
    }

    /**
     * Single entry point for generation, used by both the logged-in path and the login callback.
     */
    private void startGenerate() {
        submitVideoTask();
    }

    /**
     * Stores the source image under the key that initData reads back.
     */
    public static Fragment newInstance(SourceItemImages images) {
        Fragment fragment = new VideoDriverFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_to_video_image_model_images", images);
        fragment.setArguments(bundle);
        return fragment;
    }

}
