/*
 * Shows the promotion held in the BannerActivityResponse intent extra, either as a looping pop
 * image or as a video, and routes the "next" tap into the matching generation flow. initData reads
 * that response, chooses video or image by the URL suffix and asks the presenter for user info.
 * The next button first checks the network and login, then openActivityTarget parses the JSON
 * activityData. From it, it opens a template screen directly, sends the user to create or upload a
 * character, or opens a dialog of spare models. Picking a model there calls onModelSelected, which
 * either starts an instant-ID task on this screen (the result arrives in
 * instantIdActiveTaskResult) or hands a Bundle to another generation screen. The paused and
 * resumeVideoOnResume flags coordinate video pausing across onPause, onResume and the player's
 * start callback.
 */
package com.belriria.animix.ui.active;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveDetailsContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.presenter.ActiveDetailsPresenter;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.SpareTaskManager;
import app.config.VideoPlayerRegistry;

import listener.ModelActionListener;
import listener.ModelSelectListener;

/**
 * 活动详情界面
 */
public class ActiveDetailsActivity extends BaseActivity<ActiveDetailsPresenter> implements ActiveDetailsContract.View, ModelSelectListener, ModelActionListener {

    private static final String TAG = "ActiveDetailsActivity";
    @BindView(R.id.iv_img)
    ImageView mImg;
    @BindView(R.id.iv_video_logo)
    ImageView mVideoLogoImg;
    @BindView(R.id.common_video_player)
    CommonRoundVideoPlayer mVideoPlayer;
    @BindView(R.id.rl_main_video_layout)
    RelativeLayout mMainVideoLayout;
    /**
     * Banner item read from the intent in initData; if it is null the screen finishes at once, and
     * most later methods read its image, id and activityData.
     */
    private BannerActivityResponse activityResponse;
    /**
     * Last tips dialog built by showTipsDialog; dismissTipsTask closes whichever dialog this field
     * holds when it runs.
     */
    private AlertDialog tipsDialog;
    /**
     * Registry handed to the player in playVideo and released by cancelPollingTask in onDestroy.
     */
    private VideoPlayerRegistry pollingTask;
    /**
     * "Add character" row inside the select dialog; it stays null until showSelectSpareDialog
     * runs, and setQueryResult does nothing while it is null.
     */
    private LinearLayout addLayout;
    private ModelSelectAdapter modelAdapter;
    private AlertDialog selectDialog;
    /**
     * Counts pop-image retries in loadPopImage and is never reset, so one activity instance
     * retries at most three times in total.
     */
    private int retryCount = 0;
    /**
     * Lets onVideoStart resize the video layout only from the first callback that reports a
     * positive size.
     */
    private boolean mMainVideoLoadFirst = true;

    /**
     * The extra key must match the one read back in initData, which casts it with
     * getSerializableExtra.
     */
    public static void start(Context activity, BannerActivityResponse activityItem) {
        Intent intent = new Intent(activity, ActiveDetailsActivity.class);
        intent.putExtra("key_to_active_details", activityItem);
        activity.startActivity(intent);
    }

    @Override
    protected ActiveDetailsPresenter createPresenter() {
        return new ActiveDetailsPresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_details;
    }

    @Override
    public void onModelSelected(String modelId) {
        // Only a model the presenter knows and whose status is exactly "READY" is accepted; a
        // null, GENERATING or failed model gets the same toast.
        UserSpareModel userSpareModel = presenter.findUserSpareModel(modelId);
        if (userSpareModel == null) {
            ToastUtil.show(getResources().getString(R.string.please_select_spare));
            return;
        }
        String modelStatus = userSpareModel.getStatus();
        if (!TextUtils.equals(modelStatus, "READY")) {
            ToastUtil.show(getResources().getString(R.string.please_select_spare));
            return;
        }
        presenter.setPendingModelId(modelId);
        // Saved in preferences because startInstantIdActivation reads the model id back from
        // there, not from this parameter, so this write must come first.
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
        String data = activityResponse.getActivityData();
        // With empty or unparsable activityData the model id is still saved, but nothing launches
        // and the dialog stays open.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BannerActivityJumpData activityJumpData = JsonUtils.fromJson(data, BannerActivityJumpData.class);
        if (activityJumpData == null) {
            return;
        }
        String jumpType = activityJumpData.getJumpType();
        // The instant-ID case keeps the dialog open; it is dismissed in instantIdActiveTaskResult
        // once the task exists.
        if (TextUtils.equals(jumpType, "INSTANT_ID_ACTIVITY")) {
            //形象活动在当前activity执行生成
            startInstantIdActivation();
        } else {
            AnalyticsUtils.onEvent(activity, activityResponse.getActivityId(), "1123");
            Bundle activeData = new Bundle();
            activeData.putString("tagId", activityJumpData.getJumpData());
            activeData.putString("fromActivityId", activityResponse.getActivityId());
            activeData.putString("modelId", modelId);
            activeData.putString("gender", userSpareModel.getGender());
            activeData.putSerializable("activityItem", activityResponse);
            // Checks run in order: jumpType video template, jumpType video with audio, then
            // genType image-to-image, and anything else goes to ActiveGenerateActivity. For
            // example, jumpType "X" with genType INSTANT_ID_IMAGE_TO_IMAGE opens the template
            // image screen.
            if (TextUtils.equals(jumpType, "INSTANT_ID_VIDEO_TEMPLATE")) {
                ActiveVideoGenerateActivity.start(activity, activeData);
            } else if (TextUtils.equals(jumpType, "INSTANT_ID_VIDEO_TEMPLATE_WITH_AUDIO")) {
                ActiveAudioDriverVideoGenerateActivity.start(activity, activeData);
            } else if (TextUtils.equals(activityJumpData.getGenType(), "INSTANT_ID_IMAGE_TO_IMAGE")) {
                ActiveTemplateImageGenerateActivity.start(activity, activeData);
            } else {
                ActiveGenerateActivity.start(activity, activeData);
            }
            DialogUtils.dismissDialog(selectDialog);
        }
    }

    @Override
    protected void initData() {
        activityResponse = (BannerActivityResponse) getIntent().getSerializableExtra("key_to_active_details");
        if (activityResponse == null) {
            finish();
            return;
        }
        // Created before the empty-URL return; an empty pop image also skips presenter.getUserInfo
        // below.
        pollingTask = new VideoPlayerRegistry();
        String imgUrl = activityResponse.getPopImage();
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // Only the exact suffixes ".mp4" and ".MP4" count as video; any other URL, such as ".Mp4",
        // takes the image path.
        if (imgUrl.endsWith(".mp4") || imgUrl.endsWith(".MP4")) {
            ViewUtils.setVisibility(View.VISIBLE, mMainVideoLayout);
            ViewUtils.setVisibility(View.GONE, mImg);
            //在视频加载前先给视频布局设置高度
            mMainVideoLayout.getLayoutParams().height = DisplayUtils.getScreenHeight(activity);
            initVideoPlayer();
            playVideo(imgUrl);
        } else {
            ViewUtils.setVisibility(View.GONE, mMainVideoLayout);
            ViewUtils.setVisibility(View.VISIBLE, mImg);
            // The spinner is dismissed inside loadPopImage's callbacks, on success, when offline,
            // or after the last retry.
            showLoading2("");
            // 加载活动图片
            loadPopImage();
        }

        // 请求用户信息
        presenter.getUserInfo();

    }

    private void loadPopImage() {
        // The presenter first reports the image's pixel size, so the view height is fixed before
        // ImageLoader draws into it and the layout does not jump.
        presenter.loadImage(activityResponse.getPopImage(), new ActiveDetailsPresenter.GetImageListener() {
            @Override
            public void getImageSuccess(int w, int h) {
                dismissProgress();
                // mImg becomes null once the view binding is unbound, so a callback arriving after
                // destruction stops here.
                if (mImg == null) {
                    return;
                }
                LogUtils.debug(TAG, "图片的宽高度--width-->" + w + "--height-->" + h);
                ViewGroup.LayoutParams lp = mImg.getLayoutParams();
                // Height comes from YuvUtil2.calculateHeight using the screen width and the
                // reported image width and height.
                lp.height = YuvUtil2.calculateHeight(DisplayUtils.getScreenWidth(activity), w, h);
                mImg.requestLayout();
                //加载显示图片
                ImageLoader.loadImage(activity, activityResponse.getPopImage(), mImg, 1);
            }

            @Override
            public void getImageError(String message) {
                LogUtils.debug(TAG, "onError下载失败------>" + message);
                // When offline it gives up at once, with no retry and no fallback load.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    dismissProgress();
                    ToastUtil.show(getResources().getString(R.string.network_error));
                    return;
                }
                if (mImg == null) {
                    return;
                }
                // Up to three retries, so four presenter attempts in all. After that ImageLoader
                // loads the image into mImg at whatever height it already has.
                if (retryCount < 3) {
                    retryCount++;
                    loadPopImage();
                } else {
                    dismissProgress();
                    ImageLoader.loadImage(activity, activityResponse.getPopImage(), mImg, 1);
                }
            }
        });
    }

    // 只保留用户形象模型
    private List<SpareModel> getUserCharacterModels(List<SpareModel> spareModelList) {
        // Null or empty input returns null rather than an empty list; setQueryResult's
        // CollectionUtils.isEmpty check covers both.
        List<SpareModel> userModels = new ArrayList<>();
        if (CollectionUtils.isEmpty(spareModelList)) {
            return null;
        }
        for (int i = 0; i < spareModelList.size(); i++) {
            SpareModel spareModel = spareModelList.get(i);
            if (spareModel.getModel().getModeltype().equals("USER_CHARACTER")) {
                userModels.add(spareModel);
            }
        }
        return userModels;
    }

    /**
     * Keeps characters that are READY or still GENERATING. setQueryResult uses it to decide
     * whether a non-VIP user sees the add row. The input list must not be null.
     */
    private List<SpareModel> filterReadySpares(List<SpareModel> spareModelList) {
        List<SpareModel> spareModels = new ArrayList<>();
        for (int i = 0; i < spareModelList.size(); i++) {
            SpareModel spareModel = spareModelList.get(i);
            UserSpareModel userSpareModel = spareModel.getModel();
            if (userSpareModel.getStatus().equals("READY") || userSpareModel.getStatus().equals("GENERATING")) {
                spareModels.add(spareModel);
            }
        }
        return spareModels;
    }

    @OnClick({R.id.tv_arrow, R.id.tv_next_txt})
    public void onViewClick(View view) {

        // Hides the keyboard before either button acts.
        KeyboardUtils.hideKeyboard(this);

        int id = view.getId();
        if (id == R.id.tv_arrow) {//返回
            finish();
        } else if (id == R.id.tv_next_txt) {//下一步
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtil.show(getResources().getString(R.string.network_error));
                return;
            }
            // On the "Android_hw" channel, a true result from checkGoogleBinding ends the tap
            // here.
            if (TextUtils.equals(DeviceInfo.getChannel(activity), "Android_hw") && AccountManager.getInstance().checkGoogleBinding(activity)) {
                return;
            }
            if (AccountManager.getInstance().isLoggedIn()) {
                openActivityTarget();
            } else {
                // The spinner stays until the login callback fires; on success the flow continues
                // as if the user had already been logged in.
                showLoading2("");
                AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        dismissProgress();
                        openActivityTarget();

                    }

                    @Override
                    public void onLoginError(String errStr) {
                        ToastUtil.show(errStr);
                        dismissProgress();
                    }
                });
            }

        }

    }


    /**
     * Does nothing if activityData is empty or fails to parse as BannerActivityJumpData.
     */
    private void openActivityTarget() {
        String data = activityResponse.getActivityData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        BannerActivityJumpData activityJumpData = JsonUtils.fromJson(data, BannerActivityJumpData.class);
        if (activityJumpData == null) {
            return;
        }
        String firstJump = activityJumpData.getFirstJump();
        String jumpType = activityJumpData.getJumpType();
        // A TEMPLATE first jump opens a template screen without choosing a model.
        // INSTANT_ID_ACTIVITY and any unmatched jumpType do nothing on this path.
        if (TextUtils.equals(firstJump, "TEMPLATE")) {
            if (TextUtils.equals(jumpType, "INSTANT_ID_ACTIVITY")) {
                return;
            } else {
                Bundle activeData = new Bundle();
                activeData.putString("tagId", activityJumpData.getJumpData());
                activeData.putString("fromActivityId", activityResponse.getActivityId());
                activeData.putSerializable("activityItem", activityResponse);
                if (TextUtils.equals(jumpType, "INSTANT_ID_VIDEO_TEMPLATE")) {
                    ActiveVideoGenerateActivity.start(activity, activeData);
                } else if (TextUtils.equals(jumpType, "PHOTO_SERIES_LIST")) {
                    ActiveNineGridGenerateActivity.start(activity, activeData);
                } else if (TextUtils.equals(activityJumpData.getGenType(), "INSTANT_ID_IMAGE_TO_IMAGE")) {
                    ActiveTemplateImageGenerateActivity.start(activity, activeData);
                }
            }

        } else {
            // With no user characters stored, the audio-driven type goes to character creation and
            // every other type goes to photo upload with the banner item attached; otherwise the
            // user picks a model in the dialog.
            List<SpareModel> spareModels = presenter.filterUserCharacters(PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels());
            if (CollectionUtils.isEmpty(spareModels)) {
                if (TextUtils.equals(jumpType, "INSTANT_ID_VIDEO_TEMPLATE_WITH_AUDIO")) {
                    CreateSpareActivity.start(activity);
                } else {
                    InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
                    request.setActivityItem(activityResponse);
                    ActiveUploadPhotoActivity.start(activity, request);
                }
            } else {
                showSelectSpareDialog();
            }
        }


    }

    /**
     * Reads the model id saved by onModelSelected; if none is saved it shows a toast and sends no
     * request.
     */
    private void startInstantIdActivation() {
        InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
        String modelid = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (TextUtils.isEmpty(modelid)) {
            ToastUtil.show(getResources().getString(R.string.please_select_spare));
            return;
        }
        request.setModelId(modelid);
        request.setActivityId(activityResponse.getActivityId());
        request.setFromActivityId(activityResponse.getActivityId());
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // VIP users always get a paid task. Others need remaining quota: limit 5 with 5 used
            // gives 0 and opens the subscription page, while limit 5 with 3 used gives 2 and sends
            // a free task.
            if (AccountManager.getInstance().isVip()) {
                // VIP用户直接创建生成任务
                request.setFree(false);
                presenter.instantIdActiveTaskByModelForGaoda(request);
            } else {
                // 非VIP用户根据本月生成次数判断是打开订阅页面还是创建免费任务
                int total = userInfo.getMonthlyGenerationLimit();
                int used = userInfo.getMonthlyGenerationCount();
                int remain = total - used;
                int text = remain;
                if (text <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    request.setFree(true);
                    presenter.instantIdActiveTaskByModelForGaoda(request);
                }
            }
        }
    }

    @Override
    public void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, List<GenerationResponse> response) {
        dismissProgress();
        if (CollectionUtils.isEmpty(response)) {
            return;
        }
        GenerationTask task = response.get(0).getTask();
        request.setActivityItem(activityResponse);
        Bundle args = new Bundle();
        args.putSerializable("task", task);
        args.putSerializable("request", request);
        ActiveGenerationResultActivity.start(activity, args);
        DialogUtils.dismissDialog(selectDialog);
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(activity);
    }

    /**
     * 初始化VideoView
     */
    private void initVideoPlayer() {
        // The play logo starts hidden; onVideoClick and taps on the logo toggle it through
        // togglePlayImg.
        ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
        mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoComplete() {
                LogUtils.debug(TAG, "onVideoComplete-->");
            }

            @Override
            public void onVideoError(String errMag, String extra) {
                LogUtils.debug(TAG, "onVideoError---errmag-->" + errMag);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // A retry is asked for only when the player supplies a non-empty extra value;
                // otherwise the error just hides the logo.
                if (!TextUtils.isEmpty(extra)) {
                    mVideoPlayer.retryAfterError(extra);
                }
            }

            @Override
            public void onVideoStart(int width, int height) {
                LogUtils.debug(TAG, "onVideoStart-->");
                //设置视频宽高
                if (width > 0 && height > 0 && mMainVideoLoadFirst) {
                    mMainVideoLoadFirst = false;
                    // Replaces the full-screen placeholder height from initData with one computed
                    // from the screen width and the video's width and height.
                    ViewGroup.LayoutParams vp = mMainVideoLayout.getLayoutParams();
                    vp.height = YuvUtil2.calculateHeight(DisplayUtils.getScreenWidth(activity), width, height);
                    mMainVideoLayout.requestLayout();
                }

                // Playback can begin while the activity is in the background; pausing here and
                // setting the flag lets onResume restart it.
                if (mVideoPlayer != null && paused) {
                    mVideoPlayer.pausePlayer();
                    resumeVideoOnResume = true;
                }
            }

            @Override
            public void onVideoClick() {
                LogUtils.debug(TAG, "onVideoClick-->");
                mVideoPlayer.togglePlayImg(mVideoLogoImg, R.mipmap.ic_active_video_play);
            }

            @Override
            public void onVideoExceptionError(String errMag) {
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
            }

            @Override
            public void onVideoRenderingStart() {
                LogUtils.debug(TAG, "onVideoRenderingStart-->");
            }
        });
        // Tapping the logo has the same effect as tapping the video.
        mVideoLogoImg.setOnClickListener(v -> mVideoPlayer.togglePlayImg(mVideoLogoImg, R.mipmap.ic_active_video_play));
    }


    @Override
    public void setQueryResult(List<SpareModel> spareModels) {
        dismissProgress();
        if (modelAdapter != null && addLayout != null) {
            AccountManager accountManager = AccountManager.getInstance();
            if (accountManager.isLoggedIn()) {
                UserInfo info = accountManager.getUserInfo();
                User user = info.getUser();
                // 显示的排序为, 先把用户形象放在最前面, 添加形象是否显示需要看用户的形象列表和是否是VIP
                List<SpareModel> userModels = getUserCharacterModels(spareModels);
                if (!CollectionUtils.isEmpty(userModels)) {
                    // Non-VIP users see the add row only when none of their characters is READY or
                    // GENERATING. VIP users see it when the user's character count is above zero.
                    if (!accountManager.isVip()) {
                        List<SpareModel> availiableModels = filterReadySpares(userModels);
                        if (availiableModels.size() < 1) {
                            ViewUtils.setVisibility(View.VISIBLE, addLayout);
                        } else {
                            ViewUtils.setVisibility(View.GONE, addLayout);
                        }
                    } else {
                        if (user.getUsercharactercnt() > 0) {
                            ViewUtils.setVisibility(View.VISIBLE, addLayout);
                        } else {
                            ViewUtils.setVisibility(View.GONE, addLayout);
                        }
                    }
                    // Moves user characters to the front of the passed list in their original
                    // order: [A, B*, C, D*] with starred characters becomes [B*, D*, A, C]. The
                    // caller's list is changed in place.
                    spareModels.removeAll(userModels);
                    spareModels.addAll(0, userModels);
                }
                if (modelAdapter != null) {
                    modelAdapter.setModels(spareModels);
                }
            }
        }
    }

    private void cancelPollingTask() {
        // Null check covers the case where initData finished before creating the registry.
        if (pollingTask != null) {
            pollingTask.releaseAll();
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(String inputPath) {
        //设置播放链接
        mVideoPlayer.setupVideo(inputPath, pollingTask);
    }

    @Override
    public void onGenerating(SpareModel object) {
        // nothing to do
    }

    @Override
    public void onItemBound(View v, int i) {
        // nothing to do
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Delivered on the main thread; re-queries so an open dialog reflects the new login state.
        // The ActivateVIPEvent handler below does the same for VIP state.
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        presenter.queryModel();
    }

    @Override
    public void onRetry(SpareModel model) {
        // Restarts creation of the failed character, then re-queries so the list shows its new
        // status.
        SpareTaskManager.getInstance().createSpareModel(model);
        presenter.queryModel();
    }

    /**
     * Each call builds a new dialog, adapter and add row and replaces the old references.
     */
    private void showSelectSpareDialog() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.window_select_space_model_layout, null);
        TextView textView = layout.findViewById(R.id.title_text);
        textView.setText(getString(R.string.option_doppelganger_text));
        addLayout = layout.findViewById(R.id.add_linear);
        addLayout.setOnClickListener(this::onAddSpareClick);

        // set adapter
        RecyclerView recyclerView = layout.findViewById(R.id.select_model_recycler);
        modelAdapter = new ModelSelectAdapter(activity, this, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(modelAdapter);
        // modelAdapter and addLayout are assigned above before this call, since setQueryResult
        // ignores results while either is null.
        presenter.restoreSpareModels();

        selectDialog = DialogUtils.createDialog(activity, layout, true, true);
        DialogUtils.showDialog(activity, selectDialog);

    }

    private void onAddSpareClick(View view) {
        // Fast repeated taps are ignored; otherwise the select dialog is closed before the busy
        // check.
        if (ClickUtil.isFastClick()) {
            return;
        }
        DialogUtils.dismissDialog(selectDialog);

        // While SpareTaskManager reports busy, a tip is shown instead of opening character
        // creation.
        if (SpareTaskManager.getInstance().busy) {
            showTipsDialog(getString(R.string.wait_new_spare));
            return;
        }
        CreateSpareActivity.start(this);
    }

    private void showTipsDialog(String title) {
        // Removes a pending dismiss first so an earlier timer cannot close this new tip too soon;
        // the new tip closes after 2500 ms.
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView textv = layout.findViewById(R.id.tv_dialog_title);
        textv.setText(title);
        tipsDialog = DialogUtils.createCustomDialog(activity, layout, true, true, false);
        DialogUtils.showDialog(activity, tipsDialog);
        MainHandler.getInstance().postDelayed(dismissTipsTask, 2500L);
    }

    /**
     * Reads tipsDialog when it runs, so it closes the most recently shown tip.
     */
    private final Runnable dismissTipsTask = () -> DialogUtils.dismissDialog(tipsDialog);

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    @Override
    protected void onDestroy() {
        // Closes both dialogs and removes the pending dismiss so nothing touches this activity
        // after destruction.
        DialogUtils.dismissDialog(tipsDialog);
        DialogUtils.dismissDialog(selectDialog);
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        cancelPollingTask();
        super.onDestroy();
    }


    /**
     * Set when onPause or onVideoStart pauses the player; onResume consumes it once.
     */
    private boolean resumeVideoOnResume = false;
    /**
     * True between onPause and onResume; onVideoStart reads it to catch playback that starts in
     * the background.
     */
    private boolean paused = false;

    @Override
    protected void onPause() {
        paused = true;
        // 播放器正在播放时, 暂停
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlayer();
            resumeVideoOnResume = true;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Cleared first so a later onVideoStart no longer treats the screen as paused.
        paused = false;
        // 暂停后视频在回到当前界面需要重新播放
        if (mVideoPlayer != null) {
            if (resumeVideoOnResume) {
                resumeVideoOnResume = false;
                mVideoPlayer.resumePlayer();
            }
        }
        super.onResume();
    }
}
