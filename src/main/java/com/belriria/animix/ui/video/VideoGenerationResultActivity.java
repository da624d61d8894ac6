/*
 * Shows the outcome of a video generation task. It reads the task and its original request from
 * the launch extras, shows a loading animation and asks the presenter for the task status, then
 * polls every six seconds while any generated item is still GENERATING. View callbacks switch the
 * screen between three states: loading, failure with a retry button, and the playable first video.
 * Retry resubmits the stored request through the member or non-member path depending on remaining
 * quota. Share and download first request video permissions; a denial offers a trip to app
 * settings, and onResume re-runs the pending action once access is granted.
 */
package com.belriria.animix.ui.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.VideoGenerationResultContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.UpdatePageEvent;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.VideoDownloader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.DownloadCallback;

import app.config.VideoPlayerRegistry;

import app.presenter.VideoGenerationResultPresenter;

/**
 * 视频生成结果
 */
public class VideoGenerationResultActivity extends BaseActivity<VideoGenerationResultPresenter> implements VideoGenerationResultContract.View {

    private static final String TAG = "VideoGenerationResultActivity";

    /**
     * The bundle must carry a GenerationTask under "task" with a non-empty task id, and may carry
     * the original request under "request"; without the task, initData finishes the activity at
     * once.
     */
    public static void launch(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, VideoGenerationResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Built once by showPermissionDialog and reused for later denials; dismissed on cancel, in
     * onResume once permission is granted, and in onDestroy.
     */
    private AlertDialog grantAuthDialog;
    /**
     * Hidden while loading and on each retry; made visible again only by refreshBottomLayout,
     * which runs when playback starts or models are re-queried.
     */
    @BindView(R.id.bottom_layout)
    RelativeLayout mBottomLayout;
    /**
     * Its visibility, together with that of mNoSpareUploadImg, decides whether an ActivateVIPEvent
     * is acted on at all.
     */
    @BindView(R.id.my_open_vip_banner)
    MyVipLocalBannerView openVipBannerView;
    @BindView(R.id.iv_no_spare_upload_img)
    ImageView mNoSpareUploadImg;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.common_toolbar_title_right)
    TextView mRightTitle;
    @BindView(R.id.gif_common_video_player)
    CommonRoundVideoPlayer mVideoPlayer;
    @BindView(R.id.rl_generating_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.rl_main_video_layout)
    RelativeLayout mMainVideoLayout;
    @BindView(R.id.generate_loading_img)
    ImageView mGenerateLoadingImg;
    @BindView(R.id.iv_video_logo)
    ImageView mVideoLogoImg;
    @BindView(R.id.ll_clear_text_layout)
    LinearLayout mClearTxtLayout;
    @BindView(R.id.ll_no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.iv_top_img_layout)
    RelativeLayout mTopImgLayout;
    /**
     * Completion banner shown for 2500 ms after the first ready result, unless a VIP activation
     * has been handled on this page.
     */
    @BindView(R.id.generate_complete_linear)
    LinearLayout generateCompleteLinear;
    /**
     * 是否有排队任务
     */
    private boolean taskRequestInFlight = false;
    /**
     * Stops repeated all-ready status results from setting up the player again; reset to false by
     * each new query, by errors and by a failed result.
     */
    private boolean videoShown = false;
    /**
     * Set once an ActivateVIPEvent is handled here; from then on the completion banner is no
     * longer shown.
     */
    private boolean vipActivated = false;
    /**
     * Remembers which action to re-run after the user returns from app settings; read by onResume
     * and by the grant dialog's confirm button.
     */
    private boolean pendingShareAction = false; // true=分享, false=下载
    /**
     * Runs on the main handler after the video appears; the liveness check matters because it can
     * fire after the page is gone, and onDestroy also removes it.
     */
    private final Runnable hideCompleteRunnable = () -> {
        if (!ActivityUtils.isActivityAlive(activity)) return;
        ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
    };
    /**
     * True only after the user confirmed the grant dialog and was sent to app settings, so
     * onResume knows a retry is expected.
     */
    private boolean waitingForPermission;
    /**
     * Passed to the player on each setup and released before the next setup and in onDestroy.
     */
    private VideoPlayerRegistry taskHelper;
    /**
     * Non-null only while polling runs; startPolling and cancelPolling both treat null as "not
     * running".
     */
    private Timer pollTimer;

    /**
     * 当前页面可能有多个线程在读取摸个数据，这时候就会有安全问题，需要同步查询（单例）
     */
    private synchronized void startPolling(String taskId) {
        if (pollTimer != null) return;
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Checked on the Timer thread, because the timer is only cancelled in onDestroy or
                // when a final result arrives.
                if (!ActivityUtils.isActivityAlive(activity)) return;
                runOnUiThread(() -> queryTask(taskId));
            }
            private void queryTask(String taskId) {
                // Locks the same monitor as startPolling; the flag is cleared by setVideoTaskData
                // or setVideoTaskDataError when the answer comes back.
                synchronized (VideoGenerationResultActivity.this) {
                    if (taskRequestInFlight) {
                        return;
                    }
                    taskRequestInFlight = true;
                    presenter.getVideoTask(taskId);
                }
            }
        }, 6000L, 6000L);
    }

    /**
     * Runs only after permission is granted; it shows a progress dialog that the download
     * callbacks dismiss.
     */
    private void downloadVideo() {
        SourceItemImages sourceItemImages = presenter.getSourceItemImages();
        if (null == sourceItemImages) {
            return;
        }
        showLoading2(getString(R.string.downloading));
        VideoModule gifVideoBean = sourceItemImages.getVideoDto();
        // Prefers the main URL and falls back to getNoWordUrl only when the main URL is empty; for
        // example, an empty getUrl with a set no-word URL downloads the no-word file.
        String url_mp4 = !TextUtils.isEmpty(gifVideoBean.getUrl()) ? gifVideoBean.getUrl() : gifVideoBean.getNoWordUrl();
        downloadVideoFile(url_mp4);
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(activity);
    }

    /**
     * Both outcomes dismiss the progress shown by downloadVideo and report the result with a
     * toast; the file argument is not used here.
     */
    private void downloadVideoFile(String url) {
        VideoDownloader.downloadVideo(activity, url, true, new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                LogUtils.debug(TAG, "视频下载失败");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_fail));
            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.debug(TAG, "视频下载成功");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_success));
            }
        });
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.generate_result_text));
        if (!TextUtils.equals("Android_CN", "Android_CN")) {
            mRightTitle.setText(R.string.report_text);
        }

        // A missing bundle or task closes the page before taskHelper is created, which is why
        // cancelTaskHelper checks for null.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            finish();
            return;
        }
        // The request may be a VideoTaskRequest, an AudioDriverVideoTaskRequest or neither; only
        // the first two are stored, and retry later tries the video request first.
        Serializable reqObj = bundle.getSerializable("request");
        GenerationTask task = (GenerationTask) bundle.getSerializable("task");
        if (null == task || TextUtils.isEmpty(task.getTaskid())) {
            finish();
            return;
        }

        if (reqObj instanceof VideoTaskRequest) {
            VideoTaskRequest req = (VideoTaskRequest) reqObj;
            presenter.setVideoTaskRequest(req);
        } else if (reqObj instanceof AudioDriverVideoTaskRequest) {
            AudioDriverVideoTaskRequest req = (AudioDriverVideoTaskRequest) reqObj;
            presenter.setAudioDriverTaskRequest(req);
        }
        presenter.setGenerationTask(task);


        // Must exist before queryVideoTask, because a ready result passes it straight to the
        // player.
        taskHelper = new VideoPlayerRegistry();
        showLoadingState();
        initVideoPlayer();
        initVipBanner();
        queryVideoTask(task);

        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
    }

    /**
     * Closes the page when a page-update event carries the tag "event_spare_tag".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePageEvent event) {
        if (event.getTag().equals("event_spare_tag")) {
            finish();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        boolean showVipAction = (openVipBannerView != null && openVipBannerView.getVisibility() == View.VISIBLE)
                || (mNoSpareUploadImg != null && mNoSpareUploadImg.getVisibility() == View.VISIBLE);
        if (!showVipAction) {
            return;
        }
        vipActivated = true;
        refreshVipBannerVisibility();
        queryVideoTask(presenter.getGenerationTask());
    }

    @Override
    public void setQueryResult(List<SpareModel> spareModels) {
        if (null != mNoSpareUploadImg && mNoSpareUploadImg.getVisibility() == View.VISIBLE) {
            refreshBottomLayout();
        }
    }

    @Override
    public void setVideoTaskData(GifGenerationResultResponse data, String taskId) {
        dismissProgress();
        taskRequestInFlight = false;
        if (null == data) {
            return;
        }
        List<SourceItemImages> generatedVideos = data.getGeneratedVideos();
        if (generatedVideos == null || generatedVideos.size() == 0) {
            return;
        }
        presenter.setGifResultResponse(data);
        // Stores the number of generated items in the presenter as its type.
        presenter.setType(generatedVideos.size());
        if (hasGeneratingItem(generatedVideos)) {
            startPolling(taskId);
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
        } else if (hasAnyFailed(generatedVideos)) {
            cancelPolling();
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
            ViewUtils.setVisibility(View.VISIBLE, mNoDataLayout);
            videoShown = false;
        } else {
            // Later all-ready results after the first are ignored, so the player is not rebuilt on
            // every answer.
            if (videoShown) {
                return;
            }
            videoShown = true;
            ViewUtils.setVisibility(View.GONE, mLoadingLayout);
            ViewUtils.setVisibility(View.VISIBLE, mMainVideoLayout);
            SourceItemImages sourceItemImages = generatedVideos.get(0);
            presenter.setSourceItemImages(sourceItemImages);
            // Releases resources held for a previous setup before the player is given the new URL.
            cancelTaskHelper();
            mVideoPlayer.setupVideo(sourceItemImages.getVideoDto().getUrl(), taskHelper);
            cancelPolling();
            onVideoReady();
            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));
            // The banner hides itself through hideCompleteRunnable 2500 ms later.
            if (!vipActivated) {
                ViewUtils.setVisibility(View.VISIBLE, generateCompleteLinear);
                MainHandler.getInstance().postDelayed(hideCompleteRunnable, 2500);
            }
        }
    }

    /**
     * Returns true at the first item whose status is GENERATING; an empty list yields false.
     */
    private boolean hasGeneratingItem(List<SourceItemImages> items) {
        for (SourceItemImages item : items) {
            if (item.getStatus().equals("GENERATING")) return true;
        }
        return false;
    }

    /**
     * Any status other than ENABLED or GENERATING counts as failure, including values this screen
     * does not otherwise know.
     */
    private boolean hasAnyFailed(List<SourceItemImages> items) {
        for (SourceItemImages item : items) {
            if (!item.getStatus().equals("ENABLED") && !item.getStatus().equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    private void onVideoReady() {
    }

    /**
     * Cancelling stops future ticks, and nulling the field lets a later startPolling create a
     * fresh timer.
     */
    private void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    public void setVideoTaskDataError() {
        dismissProgress();
        taskRequestInFlight = false;
        videoShown = false;
    }

    /**
     * Builds the two local banner images from the Android_CN label and the language from
     * LanguageUtils: zh, ko and ja have their own images, and anything else falls back to English.
     * The first image of each pair depends only on the language; the second also on the outer
     * label. Clicking any page opens the VIP screen.
     */
    private void initVipBanner() {
        List<Integer> localIcons = new ArrayList<>();
        String language = LanguageUtils.getLanguage();
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            if (TextUtils.equals(language, "zh")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_cn_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_cn_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_kr_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_cn_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_jp_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_cn_jp_2);
            } else {
                localIcons.add(R.mipmap.ic_my_vip_banner_en_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_cn_en_2);
            }
        }else if (TextUtils.equals("Android_CN", "Android_JP")) {
            if (TextUtils.equals(language, "zh")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_cn_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_jp_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_kr_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_jp_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_jp_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_jp_jp_2);
            } else {
                localIcons.add(R.mipmap.ic_my_vip_banner_en_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_jp_en_2);
            }
        } else {
            if (TextUtils.equals(language, "zh")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_cn_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_en_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_kr_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_en_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                localIcons.add(R.mipmap.ic_my_vip_banner_jp_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_en_jp_2);
            } else {
                localIcons.add(R.mipmap.ic_my_vip_banner_en_1);
                localIcons.add(R.mipmap.ic_my_vip_banner_en_en_2);
            }
        }
        openVipBannerView.setData(localIcons);
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View view, int position) {
                OpenVipActivity.open(activity);
            }
        });
    }

    /**
     * Also refreshes user info, which generateVideo and generateAudioVideo later read for the
     * quota check. The in-flight flag is set before the request so a poll tick cannot send a
     * duplicate; a null task only refreshes user info.
     */
    private void queryVideoTask(GenerationTask task) {
        presenter.getUserInfo();
        if (null != task) {
            taskRequestInFlight = true;
            videoShown = false;
            presenter.getVideoTask(task.getTaskid());
        }
    }


    @Override
    public void videoTaskResult(VideoTaskRequest req, GifGenerationResponse response) {
        dismissProgress();
        if (null == response) {
            return;
        }
        showLoadingState();
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        GenerationTask task = response.getTask();
        presenter.setGenerationTask(task);
        queryVideoTask(task);
    }

    @Override
    public void videoTaskResultByAudio(AudioDriverVideoTaskRequest req, GifGenerationResponse response) {
        dismissProgress();
        if (null == response) {
            return;
        }
        showLoadingState();

        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        GenerationTask task = response.getTask();
        presenter.setGenerationTask(task);
        queryVideoTask(task);
    }

    /**
     * The banner and the clear-text entry always share one visibility: both hidden for VIP users,
     * both shown otherwise.
     */
    private void refreshVipBannerVisibility() {
        if (AccountManager.getInstance().isVip()) {
            ViewUtils.setVisibility(View.GONE, openVipBannerView, mClearTxtLayout);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, openVipBannerView, mClearTxtLayout);
        }
    }

    /**
     * The overlay icon starts hidden and appears only when playback starts; tapping either the
     * player or the icon passes the icon to setPlayImg.
     */
    private void initVideoPlayer() {
        mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
        ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
        mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoClick() {
                LogUtils.debug(TAG, "onVideoClick-->");
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }

            @Override
            public void onVideoComplete() {
                LogUtils.debug(TAG, "onVideoComplete-->");
            }

            @Override
            public void onVideoError(String what, String url) {
                LogUtils.debug(TAG, "onVideoError---errmag-->" + what);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // When the error carries a URL, playback stops and the player switches to that
                // URL; without one, only the icon is hidden.
                if (!TextUtils.isEmpty(url)) {
                    mVideoPlayer.stopPlayback();
                    mVideoPlayer.switchVideo(url);
                }
            }

            @Override
            public void onVideoExceptionError(String what) {
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
            }

            @Override
            public void onVideoRenderingStart() {
                LogUtils.debug(TAG, "onVideoRenderingStart-->");
            }

            @Override
            public void onVideoStart(int width, int height) {
                LogUtils.debug(TAG, "onVideoStart-->");
                ViewUtils.setVisibility(View.VISIBLE, mVideoLogoImg);
                refreshBottomLayout();
            }
        });
        mVideoLogoImg.setOnClickListener(v -> mVideoPlayer.setPlayImg(mVideoLogoImg));
    }

    /**
     * When the user has models left after presenter filtering, the upload entry is hidden and the
     * VIP prompts follow VIP status. Otherwise the upload entry replaces the banner, while the
     * clear-text entry still follows VIP status.
     */
    private void refreshBottomLayout() {
        ViewUtils.setVisibility(View.VISIBLE, mBottomLayout);
        // 没有分身模型时显示上传入口
        if (!CollectionUtils.isEmpty(presenter.filterUserCharacterModels(presenter.getSpareModels2()))) {
            ViewUtils.setVisibility(View.GONE, mNoSpareUploadImg);
            refreshVipBannerVisibility();
        } else {
            ViewUtils.setVisibility(View.VISIBLE, mNoSpareUploadImg);
            ViewUtils.setVisibility(View.GONE, openVipBannerView);
            if (AccountManager.getInstance().isVip()) {
                ViewUtils.setVisibility(View.GONE, mClearTxtLayout);
            } else {
                ViewUtils.setVisibility(View.VISIBLE, mClearTxtLayout);
            }
        }
    }

    /**
     * Used at start and after each resubmission. The width is the screen width minus a 16 dp
     * margin on each side; for example, a 1080 px screen at density 3 gives 1080 − 2 × 48 = 984
     * px, which is then passed to YuvUtil2.scaleDown to size the top area.
     */
    private void showLoadingState() {
        ViewUtils.setVisibility(View.GONE, mNoDataLayout, mBottomLayout);
        int width = DisplayUtils.getDisplayWidth(activity) - 2 * DensityUtils.dp2px(activity, 16.0F);
        int heigth = YuvUtil2.scaleDown(width, 1, 1);
        mTopImgLayout.getLayoutParams().height = heigth;
        ViewUtils.setVisibility(View.VISIBLE, mLoadingLayout);
        ViewUtils.setVisibility(View.GONE, mMainVideoLayout);
        ImageLoader.loadGifResource(activity, R.drawable.ic_img_generate_loading_gif, mGenerateLoadingImg);
    }
    /**
     * Null when the page closed early in initData, before the registry was created.
     */
    private void cancelTaskHelper() {
        if (null != taskHelper) {
            taskHelper.releaseAll();
        }
    }


    @Override
    protected VideoGenerationResultPresenter createPresenter() {
        return new VideoGenerationResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_generate_result_layout;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissDialog(permissionDialog);
        DialogUtils.dismissAlertDialog(grantAuthDialog);
        cancelPolling();
        MainHandler.getInstance().removeCallbacks(hideCompleteRunnable);
        cancelTaskHelper();
        super.onDestroy();
    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }
    // 处理登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    /**
     * Rationale dialog created 300 ms after a permission request starts; both permission callbacks
     * dismiss it.
     */
    private Dialog permissionDialog;

    /**
     * Set only if the video was actually playing at pause, so onResume does not start a video the
     * user had stopped.
     */
    private boolean wasPlayingOnPause = false;

    @Override
    protected void onPause() {
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlayer();
            wasPlayingOnPause = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (waitingForPermission && PermissionHelper.isVideoAndImageGranted()) {
            waitingForPermission = false;
            DialogUtils.dismissAlertDialog(grantAuthDialog);
            if (pendingShareAction) {
                requestSharePermission();
            } else {
                requestDownloadPermission();
            }
            pendingShareAction = false;
        }
        if (mVideoPlayer != null && wasPlayingOnPause) {
            wasPlayingOnPause = false;
            mVideoPlayer.resumePlayer();
        }
        super.onResume();
    }

    @OnClick({R.id.common_toolbar_title_right, R.id.tv_arrow, R.id.tv_click_retry,
            R.id.iv_no_spare_upload_img, R.id.share_linear,
            R.id.ll_clear_text_layout, R.id.download_linear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_text_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                OpenVipActivity.open(activity);
                break;
            case R.id.tv_click_retry:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                retryGenerate();
                break;
            case R.id.iv_no_spare_upload_img:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                CreateSpareActivity.start(activity);
                break;
            case R.id.share_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (null == presenter.getSourceItemImages()) {
                    return;
                }
                requestSharePermission();
                break;
            case R.id.download_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (null == presenter.getSourceItemImages()) {
                    return;
                }
                requestDownloadPermission();
                break;
            case R.id.common_toolbar_title_right:
                Bundle reportBundle = new Bundle();
                reportBundle.putString("type", "complain");
                ReportActivity.start(this, reportBundle);
                break;
            case R.id.tv_arrow:
                onBackPressed();
                break;
        }
    }

    /**
     * Works from the last stored status result. It refuses with a toast while any item is still
     * generating, and does nothing for an empty item list. Otherwise it resubmits the original
     * request, preferring the video request over the audio one.
     */
    private void retryGenerate() {
        ViewUtils.setVisibility(View.GONE, mNoDataLayout);
        GifGenerationResultResponse resultResponse = presenter.getGifResultResponse();
        List<SourceItemImages> items = resultResponse.getGeneratedVideos();
        if (hasGeneratingItem(items)) {
            ToastUtil.showToast(getString(R.string.generating_task_text));
            return;
        }
        if (!CollectionUtils.isEmpty(items)) {
            VideoTaskRequest req = presenter.getVideoTaskRequest();
            AudioDriverVideoTaskRequest req1 = presenter.getAudioDriverTaskRequest();
            if (req != null) {
                generateVideo(req);
            } else if (req1 != null) {
                generateAudioVideo(req1);
            }
        }
    }

    /**
     * Nothing happens without cached user info. VIP users go straight to the member task; others
     * need a positive remaining quota, limit − count. With limit 10 and count 10, 0 remains and
     * the exhausted-quota dialog opens; with count 7, 3 remain and the non-member task is sent.
     */
    private void generateVideo(VideoTaskRequest req) {
        AccountManager accountManager = AccountManager.getInstance();
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo != null) {
            if (accountManager.isVip()) {
                showLoading2(null);
                presenter.generateVideoMemberTask(req);
            } else {
                int limit = userInfo.getMonthlyGenerationLimit();
                int count = userInfo.getMonthlyGenerationCount();
                if (limit - count <= 0) {
                    dismissProgress();
                    showQuotaExhaustedDialog();
                } else {
                    showLoading2(null);
                    presenter.generateVideoNotMemberTask(req);
                }
            }
        }
    }

    /**
     * Unlike generateVideo, progress is shown before the quota check and dismissed again when the
     * quota is used up, and in that case the VIP page opens directly instead of the dialog.
     */
    private void generateAudioVideo(AudioDriverVideoTaskRequest req) {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            showLoading2(null);
            if (AccountManager.getInstance().isVip()) {
                presenter.generateVideoByAudioMemberTask(req);
            } else {
                int limit = userInfo.getMonthlyGenerationLimit();
                int count = userInfo.getMonthlyGenerationCount();
                if (limit - count <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(activity);
                } else {
                    presenter.generateVideoByAudioNotMemberTask(req);
                }
            }
        }
    }

    /**
     * Both buttons dismiss the dialog; only subscribe also opens the VIP page.
     */
    private void showQuotaExhaustedDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.use_up_dialog_window_layout, null);
        AlertDialog dialog = DialogUtils.createCenterDialog(this, view, false, false, false);
        LinearLayout subscribeBtn = view.findViewById(R.id.subscribe_btn);
        LinearLayout lookBtn = view.findViewById(R.id.look_btn);
        subscribeBtn.setOnClickListener(v -> onSubscribeClick(dialog, v));
        lookBtn.setOnClickListener(v -> onLookClick(dialog, v));
        DialogUtils.showDialogIfActive(activity, dialog);
    }

    private void onSubscribeClick(AlertDialog dialog, View v) {
        DialogUtils.dismissAlertDialog(dialog);
        OpenVipActivity.open(activity);
    }

    private static void onLookClick(AlertDialog dialog, View view) {
        DialogUtils.dismissAlertDialog(dialog);
    }

    /**
     * Shares only the main URL, with no no-word fallback, and downloads it with false as the flag
     * where downloadVideo passes true. The file is exposed through the FileProvider authority
     * "<packageName>.fileprovider" with a read grant, and an empty chooser title is passed.
     */
    private void shareVideo() {
        SourceItemImages sourceItemImages = presenter.getSourceItemImages();
        if (null == sourceItemImages) {
            return;
        }
        VideoModule gifVideoBean = sourceItemImages.getVideoDto();
        if (gifVideoBean == null) {
            LogUtils.debug(TAG, "无视频可分享");
            return;
        }
        showLoading2(getString(R.string.loading_txt_not_shengluehao));
        VideoDownloader.downloadVideo(activity, gifVideoBean.getUrl(), false, new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                LogUtils.debug(TAG, "视频下载失败");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.load_share_video_faild_text));
            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.debug(TAG, "视频下载成功");
                dismissProgress();
                Uri videoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, ""));
            }
        });
    }

    /**
     * The theme callback creates the rationale dialog 300 ms later, checking the activity state
     * because the delay can outlast it. A denial records the share intent and shows the grant
     * dialog.
     */
    private void requestSharePermission() {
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
                        showPermissionDialog(true);
                    }
                })
                .theme(activity -> MainHandler.getInstance().postDelayed(() -> {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    permissionDialog = DialogUtils.createPermissionAlertDialog(VideoGenerationResultActivity.this.activity,
                            getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                }, 300))
                .request();
    }

    /**
     * Same flow as requestSharePermission, but a grant starts the download and a denial records
     * download as the pending action.
     */
    private void requestDownloadPermission() {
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
                        showPermissionDialog(false);
                    }
                })
                .theme(activity -> {
                    MainHandler.getInstance().postDelayed(() -> {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        permissionDialog = DialogUtils.createPermissionAlertDialog(VideoGenerationResultActivity.this.activity,
                                getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                    }, 300);
                })
                .request();
    }

    /**
     * The dialog is built only once, but the confirm listener reads pendingShareAction when
     * clicked, so a reused dialog follows the latest requested action.
     */
    private void showPermissionDialog(boolean isShare) {
        pendingShareAction = isShare;
        if (grantAuthDialog == null) {
            View cancleAuth = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            cancleAuth.findViewById(R.id.tv_cancle).setOnClickListener(v -> onGrantCancel(v));
            cancleAuth.findViewById(R.id.tv_confirm).setOnClickListener(v -> onGrantConfirm(pendingShareAction, v));
            grantAuthDialog = DialogUtils.showCenterDialog(activity, cancleAuth);
        }
        DialogUtils.showDialogIfActive(activity, grantAuthDialog);
    }

    /**
     * Clearing the flag keeps onResume from re-running an action the user declined.
     */
    private void onGrantCancel(View v) {
        waitingForPermission = false;
        DialogUtils.dismissAlertDialog(grantAuthDialog);
    }

    /**
     * The dialog stays open while the user is in settings; onResume dismisses it once the
     * permission is found granted.
     */
    private void onGrantConfirm(boolean isShare, View v) {
        waitingForPermission = true;
        pendingShareAction = isShare;
        PermissionSettingsUtils.openAppSettings(activity);
    }
}
