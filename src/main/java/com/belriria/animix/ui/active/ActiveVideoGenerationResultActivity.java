/*
 * Shows the result of an event-themed video generation task. It reads a GifTaskRequest and a
 * GenerationTask from the intent extras and shows a 3:4 loading area. It then asks the presenter
 * for the task's videos and polls every 6 seconds while any video is still GENERATING. When none
 * are generating or failed, it plays the first video, briefly shows a completion strip, and shows
 * either a VIP banner or a prompt to create a character. Download and share first request video
 * permissions; if they are denied, a dialog sends the user to app settings, and onResume repeats
 * the chosen action once access is granted. Retry resubmits the original request, checking the
 * monthly quota for non-VIP users.
 */
package com.belriria.animix.ui.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveVideoGenerationResultContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.UpdatePageEvent;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.VideoDownloader;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import callback.DownloadCallback;

import app.config.VideoPlayerRegistry;

import app.presenter.ActiveVideoGenerationResultPresenter;

public class ActiveVideoGenerationResultActivity extends BaseActivity<ActiveVideoGenerationResultPresenter> implements ActiveVideoGenerationResultContract.View {
    private static final String TAG = "ActiveVideoGenerationResultActivity";

    /**
     * Its visibility also acts as a state flag: the ActivateVIPEvent handler only reloads when
     * this banner or the upload prompt is visible.
     */
    @BindView(R.id.my_open_vip_banner)
    com.belriria.animix.widget.banner.MyVipLocalBannerView openVipBannerView;
    /**
     * Prompt shown when the user has no characters. Its visibility is read by the VIP and
     * spare-query handlers to decide whether to refresh.
     */
    @BindView(R.id.iv_no_spare_upload_img)
    ImageView mNoSpareUploadImg;
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.iv_top_img_layout)
    RelativeLayout mTopImgLayout;
    @BindView(R.id.generate_loading_img)
    ImageView mGenerateLoadingImg;
    @BindView(R.id.gif_common_video_player)
    CommonRoundVideoPlayer mVideoPlayer;
    @BindView(R.id.iv_video_logo)
    ImageView mVideoLogoImg;
    @BindView(R.id.ll_no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.bottom_layout)
    ViewGroup mBottomLayout;
    @BindView(R.id.ll_clear_text_layout)
    ViewGroup mClearTxtLayout;
    @BindView(R.id.rl_generating_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.rl_main_video_layout)
    RelativeLayout mMainVideoLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Completion strip that is shown when the video becomes ready and hidden again 2500 ms later
     * by hideCompleteRunnable.
     */
    @BindView(R.id.generate_complete_linear)
    LinearLayout generateCompleteLinear;

    /**
     * Created in initData and passed to the player on each setup. releaseAll runs before every new
     * setup and in onDestroy, so it stays null only before initData.
     */
    private VideoPlayerRegistry loaderHelper;
    /**
     * Built once on first denial and then reused; onResume and the cancel button dismiss it
     * without dropping the reference.
     */
    private AlertDialog grantDialog;
    // Whether the currently shown grant dialog was opened for sharing
    private boolean grantDialogSharing;
    /**
     * Explanatory dialog created 300 ms after the permission request screen appears. It is
     * dismissed on grant, on denial and in onDestroy.
     */
    private Dialog permissionDialog;
    /**
     * Set when the user leaves for app settings. onResume re-checks permissions only while this is
     * true, so it stays true until access is actually granted or the user cancels.
     */
    private boolean awaitingPermission;
    /**
     * Chooses which action onResume repeats after permission is granted: share if true, download
     * if false.
     */
    private boolean shareAfterPermission;
    /**
     * Non-null only while polling runs. cancelPollTimer resets it to null so that startPolling can
     * create a fresh timer later.
     */
    private Timer pollTimer;
    /**
     * True while a getGifTask request is outstanding and cleared by both result callbacks. Poll
     * ticks skip while it is true, so a slow response never stacks a second request.
     */
    private boolean gifRequesting = false;
    /**
     * Stops the player from being rebuilt if a finished result arrives more than once. It is reset
     * by each new request and by a failed result.
     */
    private boolean videoShown = false;
    /**
     * Runs later on the main handler, so it checks that the activity is still alive. onDestroy
     * also removes it.
     */
    private final Runnable hideCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }

            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
        }
    };

    /**
     * Counts any status other than ENABLED or GENERATING as a failure; for example, [ENABLED,
     * FAILED] gives true. An empty list gives false.
     */
    private boolean hasFailedVideo(List<SourceItemImages> videos) {
        for (SourceItemImages v : videos) {
            String status = v.getStatus();
            if (!status.equals("ENABLED") && !status.equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Nulling the field after cancel matters because startPolling only schedules when pollTimer is
     * null.
     */
    private void cancelPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * The bundle should carry "request" (a GifTaskRequest) and "task" (a GenerationTask);
     * getLayoutId and initData read both keys.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveVideoGenerationResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected ActiveVideoGenerationResultPresenter createPresenter() {
        return new ActiveVideoGenerationResultPresenter();
    }

    /**
     * Does nothing until a result video has been chosen. The progress shown here is dismissed by
     * either download callback.
     */
    private void downloadVideo() {
        SourceItemImages sourceImages = presenter.getSourceImages();
        if (sourceImages == null) {
            return;
        }

        showLoading2(getString(R.string.downloading));
        VideoModule video = sourceImages.getVideoDto();
        // Prefers the normal URL and falls back to noWordUrl only when the URL is null or empty.
        String url = !TextUtils.isEmpty(video.getUrl()) ? video.getUrl() : video.getNoWordUrl();
        saveVideoFile(url);
    }

    /**
     * Handles the response to a new task submission. A null response only ends the progress.
     * Otherwise the screen returns to loading, the new task replaces the stored one, and fetching
     * starts for its id.
     */
    @Override
    public void gifTaskResult(GifTaskRequest taskRequest, GifGenerationResponse response) {
        dismissProgress();
        if (response == null) {
            return;
        }
        showLoadingState();
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        GenerationTask task = response.getTask();
        presenter.setGenerationTask(task);
        requestGifTask(task);
    }

    /**
     * Always opens the event details screen for the request's event item, passing null when there
     * is no request, and then closes this screen.
     */
    @Override
    public void onBackPressed() {
        GifTaskRequest taskRequest = presenter.getGifTaskRequest();
        BannerActivityResponse activityResponse = taskRequest != null ? taskRequest.getActivityItem() : null;
        ActiveDetailsActivity.start(activity, activityResponse);
        finish();
    }

    /**
     * Stops every pending source of callbacks before super: dialogs, the poll timer, the delayed
     * hide and the players. This keeps any of them from touching a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissDialog(permissionDialog);
        DialogUtils.dismissAlertDialog(grantDialog);
        cancelPollTimer();
        MainHandler.getInstance().removeCallbacks(hideCompleteRunnable);
        releaseLoaderHelper();
        super.onDestroy();
    }

    /**
     * Passes true as the third argument, while shareVideo passes false. Both callbacks close the
     * progress opened in downloadVideo.
     */
    private void saveVideoFile(String url) {
        VideoDownloader.downloadVideo(activity, url, true, new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                LogUtils.d(TAG, "视频下载失败");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_fail));
            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.d(TAG, "视频下载成功");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_success));
            }
        });
    }

    /**
     * Set when VIP activation triggers a reload. When the reloaded video appears, setGifTaskData
     * skips the completion strip while this is set.
     */
    private boolean vipJustActivated = false;

    /**
     * Only the "event_spare_tag" tag closes the screen; other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePageEvent event) {
        if (event.getTag().equals("event_spare_tag")) {
            finish();
        }
    }

    /**
     * After the banner update, requestGifTask resets videoShown, so the stored task's result is
     * fetched and the player set up again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        // 仅当当前页面处于VIP引导分支时才重新加载
        if ((openVipBannerView != null && openVipBannerView.getVisibility() == View.VISIBLE)
                || (mNoSpareUploadImg != null && mNoSpareUploadImg.getVisibility() == View.VISIBLE)) {
            vipJustActivated = true;
            updateVipBannerVisibility();
            GenerationTask task = presenter.getGenerationTask();
            requestGifTask(task);
        }
    }

    /**
     * Any login event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    /**
     * Lets onVideoStart pause a video that begins loading while the screen is in the background.
     */
    private boolean paused = false;
    /**
     * Set when playback is paused by onPause or by a start while paused. onResume consumes it
     * once.
     */
    private boolean resumeVideoOnResume = false;

    private void onVideoReady() {
    }

    @Override
    protected void onPause() {
        // The playing flag is checked before pausing, so only a video that was actually playing
        // gets resumed later.
        paused = true;
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlayer();
            resumeVideoOnResume = true;
        }

        super.onPause();
    }

    /**
     * After returning from settings, the pending action is repeated only if permissions are now
     * granted. Otherwise awaitingPermission stays true and a later resume checks again.
     */
    @Override
    public void onResume() {
        paused = false;
        if (awaitingPermission && PermissionHelper.isVideoAndImageGranted()) {
            awaitingPermission = false;
            DialogUtils.dismissAlertDialog(grantDialog);
            if (shareAfterPermission) {
                checkSharePermission();
            } else {
                checkDownloadPermission();
            }
            // Reset after use so that a later grant defaults to download unless the confirm button
            // sets it again.
            shareAfterPermission = false;
        }

        if (mVideoPlayer != null && resumeVideoOnResume) {
            resumeVideoOnResume = false;
            mVideoPlayer.resumePlayer();
        }
        super.onResume();
    }

    /**
     * Every action except back is guarded against rapid repeat taps. Download and share also need
     * a chosen result video.
     */
    @OnClick({R.id.tv_arrow, R.id.download_linear, R.id.share_linear, R.id.tv_click_retry, R.id.ll_clear_text_layout, R.id.iv_no_spare_upload_img})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.download_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (presenter.getSourceImages() == null) {
                    return;
                }
                checkDownloadPermission();
                break;
            case R.id.share_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (presenter.getSourceImages() == null) {
                    return;
                }
                checkSharePermission();
                break;
            case R.id.tv_click_retry:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                retryGenerate();
                break;
            case R.id.ll_clear_text_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                OpenVipActivity.open(activity);
                break;
            case R.id.iv_no_spare_upload_img:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                CreateSpareActivity.start(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Picks the layout from the event key inside the request's JSON event data. For example, an
     * event key of "springfestival2" or "classic_movie_show_202501" selects the new-year layout.
     * Any other key, or extras without a GifTaskRequest, select the default layout.
     */
    @Override
    protected int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        Serializable sr = bundle.getSerializable("request");
        if (sr instanceof GifTaskRequest) {
            GifTaskRequest request = (GifTaskRequest) sr;
            BannerActivityResponse activityItem = request.getActivityItem();
            String activityData = activityItem.getActivityData();
            BannerActivityJumpData data = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
            String activity = data.getActivity();
            if (TextUtils.equals(activity, "springfestival2") || TextUtils.equals(activity, "classic_movie_show_202501")) {
                return R.layout.activity_actice_new_year_video_generate_result_layout;
            } else {
                return R.layout.activity_instant_id_active_video_generate_result_layout;
            }
        }
        return R.layout.activity_instant_id_active_video_generate_result_layout;
    }

    /**
     * Closes immediately when the task or its id is missing. The presenter must hold the request
     * before setupVipBanner reads it, and loaderHelper must exist before any result reaches
     * setGifTaskData.
     */
    @Override
    protected void initData() {
        title.setText(getString(R.string.generate_result_text));
        Bundle extras = getIntent().getExtras();
        Serializable sr = extras.getSerializable("request");
        GenerationTask task = (GenerationTask) extras.getSerializable("task");
        if (task == null || TextUtils.isEmpty(task.getTaskid())) {
            finish();
            return;
        }
        // A missing "request" extra gives null here. setupVipBanner and retry both handle a null
        // request.
        GifTaskRequest request = (GifTaskRequest) sr;
        presenter.setGifTaskRequest(request);
        presenter.setGenerationTask(task);

        loaderHelper = new VideoPlayerRegistry();
        showLoadingState();
        setupVideoPlayer();
        setupVipBanner();
        requestGifTask(task);
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
    }

    /**
     * Decides the screen state from the returned videos. For example, [GENERATING, ENABLED] keeps
     * polling, [ENABLED, FAILED] shows the error view, and [ENABLED, ENABLED] plays the first
     * video. A null or empty response only clears the in-flight flag, so an existing timer keeps
     * polling.
     */
    @Override
    public void setGifTaskData(GifGenerationResultResponse response, String taskId) {
        dismissProgress();
        gifRequesting = false;
        if (response == null) {
            return;
        }
        List<SourceItemImages> videos = response.getGeneratedVideos();
        if (videos == null || videos.size() == 0) {
            return;
        }
        presenter.setGifResult(response);
        // The task index is set to the number of returned videos; for example, 2 videos give 2.
        presenter.setTaskIndex(videos.size());
        // Generating is checked before failure, so [GENERATING, FAILED] keeps polling until
        // nothing is generating. startPolling does nothing if a timer already exists.
        if (hasGeneratingVideo(videos)) {
            startPolling(taskId);
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
        } else if (hasFailedVideo(videos)) {
            cancelPollTimer();
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
            ViewUtils.setVisibility(View.VISIBLE, mNoDataLayout);
            videoShown = false;
        } else if (!videoShown) {
            videoShown = true;
            ViewUtils.setVisibility(View.GONE, mLoadingLayout);
            ViewUtils.setVisibility(View.VISIBLE, mMainVideoLayout);

            SourceItemImages v = videos.get(0);
            presenter.setSourceImages(v);

            // Releases the players from any earlier setup before the new URL is handed to the same
            // registry.
            releaseLoaderHelper();
            mVideoPlayer.setupVideo(v.getVideoDto().getUrl(), loaderHelper);

            cancelPollTimer();
            onVideoReady();
            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));

            // The strip is skipped after a VIP reload. Otherwise it is shown and hidden 2500 ms
            // later.
            if (!vipJustActivated) {
                ViewUtils.setVisibility(View.VISIBLE, generateCompleteLinear);
                MainHandler.getInstance().postDelayed(hideCompleteRunnable, 2500);
            }
        }
    }

    /**
     * True if at least one video is GENERATING; for example, [ENABLED, GENERATING] gives true. An
     * empty list gives false.
     */
    private boolean hasGeneratingVideo(List<SourceItemImages> videos) {
        for (SourceItemImages v : videos) {
            String status = v.getStatus();
            if (status.equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the in-flight flag so the next poll tick can try again. Any existing timer keeps
     * running.
     */
    @Override
    public void setGifTaskDataError() {
        dismissProgress();
        gifRequesting = false;
        videoShown = false;
    }

    /**
     * User info is refreshed on every call, even for a null task, which only triggers that
     * refresh. The flags are set before the fetch so that poll ticks wait for this request.
     */
    private void requestGifTask(GenerationTask task) {
        presenter.getUserInfo();
        if (task != null) {
            gifRequesting = true;
            videoShown = false;
            presenter.getGifTask(task.getTaskid());
        }
    }

    /**
     * Any spare-model task event triggers a new model query; the result arrives in setQueryResult.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    /**
     * The passed list is not used. refreshSpareState reloads local models from the presenter, and
     * only while the upload prompt is showing.
     */
    @Override
    public void setQueryResult(List<SpareModel> models) {
        if (mNoSpareUploadImg != null && mNoSpareUploadImg.getVisibility() == View.VISIBLE) {
            refreshSpareState();
        }
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(activity);
    }

    /**
     * Hides the error view first. If a video is still generating, only a toast appears. If the
     * stored list is empty, or there is no request, nothing is resubmitted.
     */
    private void retryGenerate() {
        ViewUtils.setVisibility(View.GONE, mNoDataLayout);
        GifGenerationResultResponse resultResponse = presenter.getGifResult();
        List<SourceItemImages> generatedVideos = resultResponse.getGeneratedVideos();
        // 重试生成-->若存在有任务状态为生成中，则需要等待生成完成后才能进行重试生成
        if (hasGeneratingVideo(generatedVideos)) {
            ToastUtil.showToast(getString(R.string.generating_task_text));
            return;
        } else {
            if (!CollectionUtils.isEmpty(generatedVideos)) {
                GifTaskRequest request = presenter.getGifTaskRequest();
                if (request != null) {
                    submitGifTask(request);
                }
            }
        }
    }

    /**
     * Non-VIP quota is the limit minus the used count. For example, a limit of 10 with 10 used
     * gives 0 and shows the use-up dialog with the error view, while 10 with 7 used gives 3 and
     * submits.
     */
    private void submitGifTask(GifTaskRequest request) {
        AccountManager accountManager = AccountManager.getInstance();
        UserInfo userInfo = accountManager.getUserInfo();
        // When no user info is cached, the retry view is shown again. VIP users submit without a
        // quota check, and others go through the monthly counts below.
        if (userInfo != null) {
            if (accountManager.isVip()) {
                showLoading2(null);
                presenter.memberGifTask(request);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();//月最多生成数量
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                int useAllCount = monthlyGenerationLimit - monthlyGenerationCount;
                if (useAllCount <= 0) {//说明已经用完了
                    dismissProgress();
                    ViewUtils.setVisibility(View.VISIBLE, mNoDataLayout);
                    showUseUpDialog();
                } else {
                    showLoading2(null);
                    presenter.nonMemberGifTask(request);
                }
            }
        } else {
            ViewUtils.setVisibility(View.VISIBLE, mNoDataLayout);
        }
    }

    /**
     * Synchronized and null-checked so only one timer exists at a time. The first tick comes 6000
     * ms after scheduling and then every 6000 ms until cancelPollTimer.
     */
    private synchronized void startPolling(String taskId) {
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                private void pollGifTask(String taskId) {
                    // Uses the same monitor as startPolling. The flag check stops overlapping
                    // fetches when a response takes longer than one period.
                    synchronized (ActiveVideoGenerationResultActivity.this) {
                        if (gifRequesting) {
                            return;
                        }
                        gifRequesting = true;
                        presenter.getGifTask(taskId);
                    }
                }

                @Override
                public void run() {
                    // Timer ticks run on a background thread. The alive check avoids posting to a
                    // dead screen, and runOnUiThread keeps the presenter call and flag updates on
                    // the main thread.
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        return;
                    }
                    runOnUiThread(() -> {
                        pollGifTask(taskId);
                    });
                }
            }, 6000L, 6000L);
        }
    }

    /**
     * The play/pause logo stays hidden until the video starts and is hidden again on errors.
     */
    private void setupVideoPlayer() {
        mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
        ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
        mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoError(String errmag, String urls) {
                LogUtils.d(TAG, "onVideoError---errmag-->" + errmag);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // Retries with the URL the player reports, and only when that URL is non-empty.
                if (!TextUtils.isEmpty(urls)) {
                    mVideoPlayer.retryAfterError(urls);
                }
            }

            @Override
            public void onVideoStart(int videoWidth, int videoHeight) {
                LogUtils.d(TAG, "onVideoStart-->");
                // A video that finishes loading while the screen is paused is paused at once and
                // marked to resume in onResume.
                if (mVideoPlayer != null && paused) {
                    mVideoPlayer.pausePlayer();
                    resumeVideoOnResume = true;
                }
                ViewUtils.setVisibility(View.VISIBLE, mVideoLogoImg);
                // The bottom area, with its banner or upload prompt, appears only after the video
                // starts playing.
                refreshSpareState();
            }

            @Override
            public void onVideoRenderingStart() {
                LogUtils.d(TAG, "onVideoRenderingStart-->");
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(TAG, "onVideoComplete-->");
            }

            @Override
            public void onVideoExceptionError(String what) {
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
            }

            @Override
            public void onVideoClick() {
                LogUtils.d(TAG, "onVideoClick-->");
                // Both tapping the video and tapping the logo pass the logo to the player through
                // setPlayImg.
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }
        });
        mVideoLogoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }
        });
    }

    /**
     * Hides the error and bottom areas, then sizes the preview from the screen width minus 16 dp
     * on each side. For example, on a 1080 px screen at 3x density, 16 dp is 48 px, so the width
     * is 984 px. YuvUtil2.scaleDown then turns that width into the height, keeping the 3:4 ratio
     * noted inline.
     */
    private void showLoadingState() {
        ViewUtils.setVisibility(View.GONE, mNoDataLayout, mBottomLayout);

        int top = DensityUtils.dp2px(activity, 16.0F);
        int topWidth = DisplayUtils.getDisplayWidth(activity) - (top * 2);
        int topHeight = YuvUtil2.scaleDown(topWidth, 3, 4);  //保持3:4的比例
        mTopImgLayout.getLayoutParams().height = topHeight;
        ViewUtils.setVisibility(View.VISIBLE, mLoadingLayout);
        ViewUtils.setVisibility(View.GONE, mMainVideoLayout);
        ImageLoader.loadGifResource(activity, R.drawable.ic_img_generate_loading_gif, mGenerateLoadingImg);
    }

    /**
     * With no user characters, the upload prompt replaces the VIP banner, and the clear-text entry
     * is shown only to non-VIP users. With characters, the banner and clear-text entry follow VIP
     * status.
     */
    private void refreshSpareState() {
        ViewUtils.setVisibility(View.VISIBLE, mBottomLayout);
        List<SpareModel> spareModels = presenter.loadLocalSpareModels();
        List<SpareModel> mSpareModels = presenter.filterUserCharacters(spareModels);
        if (CollectionUtils.isEmpty(mSpareModels)) {
            ViewUtils.setVisibility(View.VISIBLE, mNoSpareUploadImg);
            ViewUtils.setVisibility(View.GONE, openVipBannerView);
            if (AccountManager.getInstance().isVip()) {
                ViewUtils.setVisibility(View.GONE, mClearTxtLayout);
            } else {
                ViewUtils.setVisibility(View.VISIBLE, mClearTxtLayout);
            }
        } else {
            ViewUtils.setVisibility(View.GONE, mNoSpareUploadImg);
            updateVipBannerVisibility();
        }
    }

    /**
     * Shows or hides the banner and the clear-text entry together based on current VIP status.
     */
    private void updateVipBannerVisibility() {
        if (AccountManager.getInstance().isVip()) {
            ViewUtils.setVisibility(View.GONE, openVipBannerView, mClearTxtLayout);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, openVipBannerView, mClearTxtLayout);
        }
    }

    /**
     * The two event keys also used by getLayoutId get the single new-year image. Other events, or
     * a missing request, get the two language-based images.
     */
    private void setupVipBanner() {
        List<Integer> vipBgList = new ArrayList<>();
        GifTaskRequest taskRequest = presenter.getGifTaskRequest();
        if (taskRequest != null) {
            BannerActivityResponse activityItem = taskRequest.getActivityItem();
            String activityData = activityItem.getActivityData();
            BannerActivityJumpData jumpData = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
            String activity = jumpData.getActivity();
            if (TextUtils.equals(activity, "springfestival2") || TextUtils.equals(activity, "classic_movie_show_202501")) {//春节活动背景图
                vipBgList.add(R.mipmap.ic_vip_banner_new_year);
            } else {
                fillVipBannerImages(vipBgList);
            }
        } else {
            fillVipBannerImages(vipBgList);
        }
        openVipBannerView.setData(vipBgList);
        openVipBannerView.setOnBannerPageAdapterListener(new com.belriria.animix.widget.banner.MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View bannerItemView, int position) {
                OpenVipActivity.open(activity);
            }
        });
    }

    /**
     * Adds two banner images chosen by channel and the current language. zh, ko and ja each have
     * their own pair, and any other language falls back to the en pair.
     */
    private static void fillVipBannerImages(List<Integer> vipBgList) {
        String language = LanguageUtils.getLanguage();
        if (TextUtils.equals("Android_CN", "Android_CN")) {//判断当前渠道为国内包
            if (TextUtils.equals(language, "zh")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_cn_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_cn_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_kr_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_cn_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_jp_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_cn_jp_2);
            } else {
                vipBgList.add(R.mipmap.ic_my_vip_banner_en_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_cn_en_2);
            }
        } else if (TextUtils.equals("Android_CN", "Android_JP")) {//判断当前渠道为日本包
            if (TextUtils.equals(language, "zh")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_cn_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_jp_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_kr_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_jp_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_jp_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_jp_jp_2);
            } else {
                vipBgList.add(R.mipmap.ic_my_vip_banner_en_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_jp_en_2);
            }
        } else {
            if (TextUtils.equals(language, "zh")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_cn_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_en_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_kr_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_en_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                vipBgList.add(R.mipmap.ic_my_vip_banner_jp_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_en_jp_2);
            } else {
                vipBgList.add(R.mipmap.ic_my_vip_banner_en_1);
                vipBgList.add(R.mipmap.ic_my_vip_banner_en_en_2);
            }
        }
    }

    /**
     * Stops waiting for settings, so a later resume will not repeat the download or share.
     */
    private void onGrantCancelClick(View view) {
        awaitingPermission = false;
        DialogUtils.dismissAlertDialog(grantDialog);
    }

    /**
     * The grant dialog stays open while the user is in settings; onResume dismisses it once access
     * is granted.
     */
    private void onGrantConfirmClick(boolean sharing, View view) {
        awaitingPermission = true;
        shareAfterPermission = sharing;
        PermissionSettingsUtils.openAppSettings(activity);
    }

    /**
     * Closes the use-up dialog before opening the VIP purchase screen.
     */
    private void onUseUpSubscribeClick(AlertDialog dialog, View view) {
        DialogUtils.dismissAlertDialog(dialog);
        OpenVipActivity.open(activity);
    }

    private static void onUseUpLookClick(AlertDialog dialog, View view) {
        DialogUtils.dismissAlertDialog(dialog);
    }

    /**
     * Safe to call before initData, since it does nothing while loaderHelper is null.
     */
    private void releaseLoaderHelper() {
        if (loaderHelper != null) {
            loaderHelper.releaseAll();
        }
    }

    /**
     * Requests video permissions and downloads on grant; on denial it shows the grant dialog in
     * download mode. The explanatory dialog is built 300 ms after the request screen appears and
     * uses this activity's context, and both callbacks dismiss it.
     */
    private void checkDownloadPermission() {
        PermissionUtils.permission(PermissionHelper.getVideoPermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissDialog(permissionDialog);
                        downloadVideo();
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissDialog(permissionDialog);
                        showGrantDialog(false);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {

                    @Override
                    public void onActivityCreate(@NonNull Activity activity) {
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The parameter shadows the activity field, so this checks the
                                // permission request screen, not this one.
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }

                                permissionDialog = DialogUtils.createPermissionAlertDialog(ActiveVideoGenerationResultActivity.this.activity,
                                        getString(R.string.permission_store_title),
                                        getString(R.string.permission_store_desc));
                            }
                        }, 300);
                    }
                })
                .request();
    }

    /**
     * The dialog is built only once, so the confirm listener reads grantDialogSharing when tapped
     * rather than capturing the value from the first build. For example, a download denial
     * followed by a share denial makes confirm resume sharing.
     */
    private void showGrantDialog(boolean sharing) {
        grantDialogSharing = sharing;
        if (grantDialog == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(this::onGrantCancelClick);
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onGrantConfirmClick(grantDialogSharing, v));
            grantDialog = DialogUtils.showCenterDialog(activity, view);
        }
        DialogUtils.showDialogIfActive(activity, grantDialog);
    }

    /**
     * Same flow as checkDownloadPermission, except that grant shares and denial opens the grant
     * dialog in share mode.
     */
    private void checkSharePermission() {
        PermissionUtils.permission(PermissionHelper.getVideoPermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissDialog(permissionDialog);
                        shareVideo();
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissDialog(permissionDialog);
                        showGrantDialog(true);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {

                    @Override
                    public void onActivityCreate(@NonNull Activity activity) {
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }

                                permissionDialog = DialogUtils.createPermissionAlertDialog(ActiveVideoGenerationResultActivity.this.activity,
                                        getString(R.string.permission_store_title),
                                        getString(R.string.permission_store_desc));
                            }
                        }, 300);
                    }
                })
                .request();
    }

    /**
     * Downloads the main video URL with false as the third argument, then opens a share chooser. A
     * result without video data only logs.
     */
    private void shareVideo() {
        SourceItemImages sourceImg = presenter.getSourceImages();
        if (sourceImg == null) {
            return;
        }
        VideoModule video = sourceImg.getVideoDto();
        if (video == null) {
            LogUtils.d(TAG, "无视频可分享");
            return;
        }
        showLoading2(getString(R.string.loading_txt_not_shengluehao));
        VideoDownloader.downloadVideo(activity, video.getUrl(), false, new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                LogUtils.d(TAG, "视频下载失败");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.load_share_video_faild_text));
            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.d(TAG, "视频下载成功");
                dismissProgress();
                // Exposes the file through a FileProvider content URI whose authority is the
                // package name plus ".fileprovider". The read-permission flag below lets the
                // receiving app open it.
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, ""));
            }
        });
    }

    /**
     * A new dialog is built on each call. Subscribe closes it and opens the VIP screen, while the
     * look button only closes it.
     */
    private void showUseUpDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.use_up_dialog_window_layout, null);
        AlertDialog dialog = DialogUtils.createCenterDialog(this, view, false, false, false);
        LinearLayout look = view.findViewById(R.id.look_btn);
        LinearLayout subscribe = view.findViewById(R.id.subscribe_btn);
        subscribe.setOnClickListener(v -> onUseUpSubscribeClick(dialog, v));
        look.setOnClickListener(v -> onUseUpLookClick(dialog, v));
        DialogUtils.showDialogIfActive(activity, dialog);
    }
}
