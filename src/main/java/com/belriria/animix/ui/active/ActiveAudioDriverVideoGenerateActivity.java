/*
 * Runs a screen where the user picks a video template from a horizontal list, optionally records a
 * voice clip, previews the video and the clip, and submits a generation task. The presenter holds
 * the selection state: the chosen template id (stored through its audio-path setter), the recorded
 * audio module, and the banner activity data. initData reads the launch extras, builds the views
 * and requests user info and the template list. getVideoListResult then selects a template and
 * starts its preview. A submit passes login, jump-data and quota checks before the presenter sends
 * the task, and gifTaskResult opens the result screen and closes this one.
 */
package com.belriria.animix.ui.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveAudioDriverVideoGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.manager.MusicController;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.VideoTemplateListResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.audio.ActiveAudioRecordDialogActivity;
import com.belriria.animix.ui.adapter.VideoTemplateListAdapter;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.AudioDurationUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.TimeUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import app.config.SpareTaskManager;
import app.config.VideoPlayerRegistry;
import app.presenter.ActiveAudioDriverVideoGeneratePresenter;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract view callbacks that the presenter calls: template list, task result,
 * user info, model query and opening the VIP page. The rest of the screen reacts to clicks,
 * lifecycle callbacks and EventBus events delivered on the main thread.
 */
public class ActiveAudioDriverVideoGenerateActivity extends BaseActivity<ActiveAudioDriverVideoGeneratePresenter> implements ActiveAudioDriverVideoGenerateContract.View {
    private static final String TAG = "ActiveAudioDriverVideoGenerateActivity";
    @BindView(R.id.rl_video_recycler_view)
    RecyclerView mTemplateRecyclerView;
    private VideoTemplateListAdapter templateAdapter;
    @BindView(R.id.rl_main_video_layout)
    RelativeLayout mMainVideoLayout;
    @BindView(R.id.common_video_player)
    CommonRoundVideoPlayer mVideoPlayer;
    @BindView(R.id.iv_video_logo)
    ImageView mVideoLogoImg;
    @BindView(R.id.rl_record_audio_layout)
    RelativeLayout mRecordAudioLayout;
    @BindView(R.id.tv_duration_txt)
    TextView mDuration;
    @BindView(R.id.rl_audio_play_layout)
    RelativeLayout mAudioPlayLayout;
    @BindView(R.id.iv_audio_play_img)
    ImageView mAudioPlayLogoImg;
    /**
     * Passed to setupVideo with each preview. Every new setup calls cancelTimer first, which calls
     * releaseAll on this registry, and onDestroy does the same. It is created in initData before
     * the list request, so it exists when the first result arrives.
     */
    private VideoPlayerRegistry timer;
    private MusicController musicController;
    /**
     * Tracks the audio icon state: true while the pause icon is shown. The play tap uses it to
     * choose between pausing and resuming. playAudio, pauseAudio, resetAudioPlayState, onPause and
     * onResume all keep it in step.
     */
    private boolean isAudioPlaying = false;
    private AlertDialog tipsDialog;
    /**
     * Posted 2.5 s after each tips dialog is shown. showTipsDialog removes any pending copy first,
     * so an older timer cannot close a newer dialog early. onDestroy also removes it.
     */
    private final Runnable dismissTipsRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    private AlertDialog generatingDialog;
    private LinearLayout spareLayout;
    private ModelSelectAdapter modelSelectAdapter;

    // 标记活动是否暂停
    private boolean videoPausedByActivity = false;
    /**
     * Set only when onPause stopped audio that was actually playing. onResume then restarts only
     * playback the lifecycle interrupted, not audio the user had paused.
     */
    private boolean audioPausedByActivity = false;
    /**
     * True between onPause and onResume. onVideoStart reads it so a video that finishes loading
     * while the page is in the background is paused at once.
     */
    private boolean isPaused = false;
    /**
     * Guards reportStatisticsOnce, so the analytics event is sent at most once per screen
     * instance.
     */
    private boolean hasReported; // 是否已上报过

    /**
     * 页面点击事件
     */
    @OnClick({2131297318, 2131296566, 2131297108, 2131296674, 2131296673})
    public void onViewClick(View view) {
        // Handles back, adding a spare, opening the recorder, deleting the clip, toggling clip
        // playback, and generating.
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.add_btn:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // While a spare task is in progress, the user gets a short auto-closing tip
                // instead of the creation screen.
                if (SpareTaskManager.getInstance().busy) {
                    showTipsDialog(getString(R.string.wait_new_spare));
                    return;
                }
                CreateSpareActivity.start(this);
                break;
            case R.id.rl_record_audio_layout:
                // Request code 108 is the only one that onActivityResult accepts.
                ActiveAudioRecordDialogActivity.launchForResult(activity, 108);
                break;

            case R.id.iv_audio_play_delete:
                ViewUtils.setVisibility(View.GONE, mAudioPlayLayout);
                ViewUtils.setVisibility(View.VISIBLE, mRecordAudioLayout);
                // Resetting releases the controller and empties its URL, so the next play tap
                // takes the fresh-play branch. Clearing the presenter's module and deleting the
                // recorded file keep the removed clip out of later submits.
                resetAudioPlayState();
                presenter.setAudioModule(null);
                FileUtils.delete(new File(FileUtils.getRecordAudioPath(activity)));
                break;
            case R.id.iv_audio_play_img:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                AudioModule module = presenter.getAudioModule();
                if (null == module) {
                    return;
                }
                // An empty URL means nothing has been loaded since init or the last reset, so
                // playback starts from the local file. Otherwise the tap toggles pause and resume.
                // The video is paused each time audio starts, so the two never play together.
                if (TextUtils.isEmpty(musicController.getUrl())) {
                    isAudioPlaying = true;
                    mAudioPlayLogoImg.setImageResource(R.mipmap.ic_video_pause);
                    musicController.play(module.getLocalAudioPath());
                    pauseVideo();
                } else {
                    if (isAudioPlaying) {
                        pauseAudio();
                    } else {
                        playAudio();
                        pauseVideo();
                    }
                }
                break;
            case R.id.generate_next_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                // A logged-out user is logged in first. On success, checkLoginAndSubmit continues
                // the same flow. On error, the message is shown and loading is dismissed. The
                // return stops the submit from also running right away.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    showLoading2("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            checkLoginAndSubmit();
                        }

                        @Override
                        public void onLoginError(String msg) {
                            ToastUtil.showToast(msg);
                            dismissProgress();
                        }
                    });
                    return;
                }
                checkLoginAndSubmit();
                break;
        }
    }

    /**
     * Needs a non-empty selected template id, read through getAudioPath, and a stored used model
     * id; the audio id is optional. VIP users go to memberGifTask. Other users go to
     * nonMemberGifTask only while quota remains, otherwise to the VIP page.
     */
    private void submitGifTask() {
        GifTaskRequest gifTaskRequest = new GifTaskRequest();
        if (TextUtils.isEmpty(presenter.getAudioPath())) {
            return;
        }
        //传音频
        AudioModule module = presenter.getAudioModule();
        if (null != module) {
            gifTaskRequest.setAudioId(module.getAudioid());
        }
        gifTaskRequest.setF2vTemplateId(presenter.getAudioPath());
        // This is the id that initData persisted from the "modelId" extra.
        String modelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (TextUtils.isEmpty(modelId)) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        gifTaskRequest.setModelId(modelId);
        //传banner信息
        gifTaskRequest.setActivityItem(presenter.getBannerActivity());
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (null != userInfo) {
            if (AccountManager.getInstance().isVip()) {
                presenter.memberGifTask(gifTaskRequest);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                // Example: limit 50 and count 50 give 0, which opens the VIP page. Limit 50 and
                // count 48 give 2, which submits.
                int time = monthlyGenerationLimit - monthlyGenerationCount;
                if (time <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    presenter.nonMemberGifTask(gifTaskRequest);
                }
            }
        }
    }

    private void resetAudioPlayState() {
        // Returns early when the views are not bound, leaving the controller untouched.
        if (mAudioPlayLogoImg == null) return;
        isAudioPlaying = false;
        mAudioPlayLogoImg.setImageResource(R.mipmap.ic_video_play);
        // The release happens before the URL is emptied. The empty URL is the signal the play tap
        // checks to start a fresh playback.
        releaseMusicController();
        musicController.setUrl("");
    }

    @SuppressLint("StringFormatMatches")
    private void refreshScheduleText() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null) {
            UserInfo userInfo = accountManager.getUserInfo();
            if (accountManager.isVip()) {
                int totalTimes;
                User user = userInfo.getUser();
                int originalTimes = user.getMemberTimes();
                int originalUsedTimes = user.getMemberUse();

                double usedTimes = 0.0;
                // A zero or negative used value leaves usedTimes at 0.0, so remaining equals the
                // total.
                if (originalUsedTimes > 0) {
                    usedTimes = originalUsedTimes / 4.0;
                }

                double totalTimesDouble = originalTimes / 4.0;
                totalTimes = (int) Math.ceil(totalTimesDouble);    // 向上取整得到总次数

                double remainTimesDouble = totalTimesDouble - usedTimes;
                // 剩余次数向上取整
                int remainTimes = (int) Math.ceil(remainTimesDouble);

                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), remainTimes, totalTimes));
            } else {
                // 非会员逻辑: 基于后端返回的剩余次数
                if (accountManager.isLoggedIn()) {
                    int totalTimes = userInfo.getMonthlyGenerationLimit(); // 总次数
                    int usedTimes = userInfo.getMonthlyGenerationCount(); // 已用次数
                    int remainTimes = totalTimes - usedTimes;          // 计算剩余次数

                    nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), remainTimes, totalTimes));
                } else {
                    nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
                }
            }
        }
    }

    /**
     * Only the completion callback acts: it rewinds, then resets the icon and flag. After that,
     * the next tap replays the clip from the start.
     */
    private void initMusicController() {
        musicController = new MusicController(activity);
        musicController.setAudioListener(new MusicController.OnAudioLisenter() {
            @Override
            public void onAudioStart() {

            }

            @Override
            public void onAudioError(String msg) {

            }

            @Override
            public void onAudioExceptionError() {

            }

            @Override
            public void onAudioComplete() {
                // The seek comes before the reset because the reset releases the controller.
                musicController.seekTo(0);
                resetAudioPlayState();
            }
        });
    }

    /**
     * The adapter starts with no items; getVideoListResult fills it. Each tap switches the preview
     * video and updates the presenter's selected template id.
     */
    private void initTemplateList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTemplateRecyclerView.setLayoutManager(linearLayoutManager);
        mTemplateRecyclerView.setHasFixedSize(true);

        templateAdapter = new VideoTemplateListAdapter(activity, null);
        mTemplateRecyclerView.setAdapter(templateAdapter);

        templateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps within 500 ms of the previous one are ignored, so rapid taps cannot start
                // several video switches.
                if (ClickUtil.isFastClickWithin(500L)) {
                    return; // 直接跳过重复点击
                }
                GifResponse template = templateAdapter.getItem(position);
                // Tapping the template that is already selected does nothing, so its video is not
                // restarted.
                if (TextUtils.equals(template.getTemplateId(), (presenter.getAudioPath()))) {
                    return;
                }
                // Every item is unchecked before the tapped one is checked, so exactly one item
                // shows as selected after notifyDataSetChanged.
                List<GifResponse> list = templateAdapter.getItems();
                for (int i = 0; i < list.size(); i++) {
                    GifResponse template1 = list.get(i);
                    template1.setChecked(false);
                }
                template.setChecked(true);
                presenter.setAudioPath(template.getTemplateId());
                templateAdapter.notifyDataSetChanged();
                // The icon is hidden until onVideoStart shows it again for the new source.
                mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // 重新设置视频源
                mVideoPlayer.stopPlayback(); // 停止当前播放
                mVideoPlayer.switchVideo(template.getVideoUrl()); // 设置新的视频源
                pauseAudio();
            }
        });
    }

    /**
     * Wires player callbacks and the overlay icon. The icon stays hidden until a video actually
     * starts.
     */
    private void initVideoPlayer() {
        mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
        ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
        // 设置监听器
        mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoStart(int videoWidth, int videoHeight) {
                LogUtils.d(TAG, "onVideoStart-->");
                ViewUtils.setVisibility(View.VISIBLE, mVideoLogoImg);
                // 如果页面已暂停，立即暂停播放
                if (mVideoPlayer != null && isPaused) {
                    mVideoPlayer.pausePlayer();
                    videoPausedByActivity = true; // 标记为活动暂停
                }
            }

            @Override
            public void onVideoError(String errmag, String videoUrl) {
                LogUtils.d(TAG, "onVideoError---errmag-->" + errmag);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // Retries only non-empty URLs that do not end in ".gif". In every error case the
                // icon is just hidden.
                if (!TextUtils.isEmpty(videoUrl) && !videoUrl.endsWith(".gif")) {
                    mVideoPlayer.retryAfterError(videoUrl);
                }
            }

            @Override
            public void onVideoExceptionError(String errMsg) {
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
            }

            @Override
            public void onVideoClick() {
                LogUtils.d(TAG, "onVideoClick-->");
                // When the video is not playing, the tap will start it, so the audio is paused
                // first. The same logic runs for a tap on the overlay icon below.
                if (!mVideoPlayer.isPlaying()) {
                    pauseAudio();
                }
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }

            @Override
            public void onVideoComplete() {
                LogUtils.d(TAG, "onVideoComplete-->");
            }

            @Override
            public void onVideoRenderingStart() {
                LogUtils.d(TAG, "onVideoRenderingStart-->");
            }
        });

        // 设置播放按钮点击事件
        mVideoLogoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mVideoPlayer.isPlaying()) {
                    pauseAudio();
                }
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }
        });
    }

    private void initMainVideoLayout() {
        int width = DisplayUtils.getDisplayWidth(activity);
        // Height comes from the screen width minus a 38 dp margin on each side, passed through
        // YuvUtil2.scaleDown with 3 and 4. The template list and the usage counts are also set up
        // here, before initVideoPlayer runs.
        int height = YuvUtil2.scaleDown(width - DensityUtils.dp2px(activity, 38f) * 2, 3, 4);
        mMainVideoLayout.getLayoutParams().height = height;
        initTemplateList();
        refreshScheduleText();
    }

    /**
     * 校验跳转数据与模型后提交任务
     */
    private void checkLoginAndSubmit() {
        // Submits only when banner jump data was parsed from the activityItem extra in initData
        // and the "modelId" extra gave a video template id. Otherwise it returns with no message.
        if (presenter.getBannerJumpData() == null) {
            return;
        }
        if (TextUtils.isEmpty(presenter.getVideoTemplateId())) {
            return;
        }
        submitGifTask();
    }

    /**
     * Sets the play icon and clears the flag even when nothing is playing, which keeps the UI
     * consistent after a video tap.
     */
    private void pauseAudio() {
        if (musicController != null) {
            isAudioPlaying = false;
            mAudioPlayLogoImg.setImageResource(R.mipmap.ic_video_play);
            musicController.pause();
        }
    }

    /**
     * Shows the play icon on the video overlay before pausing the player.
     */
    private void pauseVideo() {
        if (mVideoPlayer != null) {
            mVideoLogoImg.setImageResource(R.mipmap.ic_video_play);
            mVideoPlayer.pausePlayer();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.releaseAll();
        }
    }

    private void showTipsDialog(String title) {
        // Any pending dismissal is removed first, so it cannot close the dialog being created now.
        MainHandler.getInstance().removeCallbacks(dismissTipsRunnable);
        View topView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView tips = topView.findViewById(R.id.tv_dialog_title);
        tips.setText(title);
        tipsDialog = DialogUtils.createCenterDialog(activity, topView, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipsDialog);

        // 2.5秒后自动隐藏弹窗
        MainHandler.getInstance().postDelayed(dismissTipsRunnable, 2500L);
    }

    /**
     * initData reads these bundle keys: modelId, templateId, tagId, fromActivityId, imageId,
     * gender and activityItem.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveAudioDriverVideoGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Resumes from the paused position; a first play from the start goes through
     * musicController.play in the click handler.
     */
    private void playAudio() {
        if (musicController != null) {
            isAudioPlaying = true;
            mAudioPlayLogoImg.setImageResource(R.mipmap.ic_video_pause);
            musicController.resume();
        }
    }

    @Override
    protected ActiveAudioDriverVideoGeneratePresenter createPresenter() {
        return new ActiveAudioDriverVideoGeneratePresenter();
    }

    @Override
    public void getVideoListResult(VideoTemplateListResponse result) {
        dismissProgress();
        if (null == result) {
            return;
        }
        List<GifResponse> list = result.getTemplateList();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (templateAdapter != null) {
            if (!CollectionUtils.isEmpty(list)) {
                boolean hasMatchingItem = false;
                for (int i = 0; i < list.size(); i++) {
                    GifResponse item = list.get(i);
                    if (TextUtils.equals(item.getTemplateId(), presenter.getAudioPath())) {
                        item.setChecked(true);
                        hasMatchingItem = true;
                        // Releases the registry before each setupVideo, so earlier players it
                        // holds are freed before the new one is set up.
                        cancelTimer();
                        mVideoPlayer.setupVideo(item.getVideoUrl(), timer);
                    } else {
                        item.setChecked(false);
                    }
                }
                // 如果没有匹配的item，默认选择第一个
                if (!hasMatchingItem) {
                    GifResponse firstItem = list.get(0);
                    firstItem.setChecked(true);
                    presenter.setAudioPath(firstItem.getTemplateId()); // 更新templateId为第一个item的ID
                    cancelTimer();
                    mVideoPlayer.setupVideo(firstItem.getVideoUrl(), timer);
                    reportStatisticsOnce(presenter.getAudioPath());
                }
            }
            templateAdapter.updateItems(list);
        }
    }

    @Override
    public void gifTaskResult(GifTaskRequest request, GifGenerationResponse result) {
        dismissProgress();
        GenerationTask generationResult = result.getTask();
        request.setActivityItem(presenter.getBannerActivity());
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", generationResult);
        bundle.putSerializable("request", request);
        ActiveVideoGenerationResultActivity.start(this, bundle);
        DialogUtils.dismissAlertDialog(generatingDialog);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a successful result for request code 108, the recorder launched from the
        // record layout.
        if (resultCode != Activity.RESULT_OK || requestCode != 108) {
            return;
        }
        if (null == data) {
            return;
        }
        // The result must carry an "AudioModule" extra with a non-empty local path. Only then is
        // the record layout swapped for the playback layout and the duration shown with a ″
        // suffix.
        AudioModule module = (AudioModule) data.getSerializableExtra("AudioModule");
        if (null == module) {
            return;
        }
        String audioPath = module.getLocalAudioPath();
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        presenter.setAudioModule(module);
        ViewUtils.setVisibility(View.GONE, mRecordAudioLayout);
        ViewUtils.setVisibility(View.VISIBLE, mAudioPlayLayout);
        long duration = AudioDurationUtil.getDuration(audioPath);
        mDuration.setText(TimeUtils.formatDuration(duration) + '″');
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(tipsDialog);
        DialogUtils.dismissAlertDialog(generatingDialog);
        MainHandler.getInstance().removeCallbacks(dismissTipsRunnable);
        cancelTimer();
        releaseMusicController();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        refreshScheduleText();
        presenter.queryModel();
    }

    @Override
    protected void onPause() {
        isPaused = true;
        //视频暂停
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlayer();
            videoPausedByActivity = true; // 标记为活动暂停
        }
        if (musicController != null && musicController.isPlaying()) {
            isAudioPlaying = false;
            musicController.pause();
            audioPausedByActivity = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        isPaused = false;
        if (mVideoPlayer != null && videoPausedByActivity) {
            videoPausedByActivity = false;
            mVideoPlayer.resumePlayer();
        }
        if (musicController != null && audioPausedByActivity) {
            audioPausedByActivity = false;
            isAudioPlaying = true;
            musicController.resume();
        }
        super.onResume();
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_audio_driver_video_generate;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String templateId = bundle.getString("modelId");
            presenter.setVideoTemplateId(templateId);
            if (!TextUtils.isEmpty(templateId)) {
                // 存储用户选中的spareId
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(templateId);
            }

            String f2vTemplateId = bundle.getString("templateId");
            if (!TextUtils.isEmpty(f2vTemplateId)) {
                presenter.setAudioPath(f2vTemplateId);
            }
            String tagId = bundle.getString("tagId");
            if (!TextUtils.isEmpty(tagId)) {
                presenter.setImageUrl(tagId);
            }
            String fromActivityId = bundle.getString("fromActivityId");
            if (!TextUtils.isEmpty(fromActivityId)) {
                presenter.setSourceUrl(fromActivityId);
            }
            String taskId = bundle.getString("imageId");
            if (!TextUtils.isEmpty(taskId)) {
                presenter.setTaskId(taskId);
            }
            String modelId = bundle.getString("gender");
            if (!TextUtils.isEmpty(modelId)) {
                presenter.setModelId(modelId);
            }
            Serializable object = bundle.getSerializable("activityItem");
            if (object instanceof BannerActivityResponse) {
                presenter.setBannerActivity((BannerActivityResponse) object);
            }
            String activityData = presenter.getBannerActivity().getActivityData();
            if (!TextUtils.isEmpty(activityData)) {
                BannerActivityJumpData dataBean = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
                if (dataBean != null) {
                    presenter.setBannerJumpData(dataBean);
                }
            }
        }
        // The registry is created before any setup, and the views are initialized before loading
        // starts. User info is requested before the template list.
        timer = new VideoPlayerRegistry();
        initMainVideoLayout();
        initVideoPlayer();
        initMusicController();
        showLoading2(null);
        presenter.getUserInfo();
        presenter.getVideoList(presenter.getImageUrl(), presenter.getModelId());
    }

    @Override
    public void setQueryResult(List<SpareModel> models) {
        if (null == modelSelectAdapter || null == spareLayout) {
            return;
        }
        BannerActivityJumpData dataBean = presenter.getBannerJumpData();
        if (null == dataBean) {
            return;
        }
        String options = dataBean.getFirstJump();
        if (!TextUtils.equals(options, "TEMPLATE")) {
            return;
        }

        dismissProgress();
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isLoggedIn()) {
            UserInfo userInfo = accountManager.getUserInfo();
            User user = userInfo.getUser();
            List<SpareModel> userModels = presenter.filterUserCharacterModels(models);
            if (!CollectionUtils.isEmpty(userModels)) {
                if (!accountManager.isVip()) {
                    if (presenter.filterReadyModels(userModels).size() < 1) {
                        //显示创建按钮
                        ViewUtils.setVisibility(View.VISIBLE, spareLayout);
                    } else {
                        ViewUtils.setVisibility(View.GONE, spareLayout);
                    }
                } else {
                    if (user.getUsercharactercnt() > 0) {
                        ViewUtils.setVisibility(View.VISIBLE, spareLayout);
                    } else {
                        ViewUtils.setVisibility(View.GONE, spareLayout);
                    }
                }
                models.removeAll(userModels);
                models.addAll(0, userModels);
            }
            if (null != modelSelectAdapter) {
                modelSelectAdapter.setModels(models);
            }
        }
    }

    /**
     * Synchronized so two callers cannot both see hasReported as false. The template id is sent
     * with the event id "1115".
     */
    private synchronized void reportStatisticsOnce(String templateId) {
        if (!hasReported) {
            hasReported = true;
            AnalyticsUtils.onEvent(activity, templateId, "1115");
        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        refreshScheduleText();
    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        refreshScheduleText();
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        presenter.getUserInfo();
    }

    /**
     * 释放 MusicController 资源
     */
    private void releaseMusicController() {
        if (musicController != null) {
            musicController.release();
        }
    }
}
