/*
 * Shows a preview video for a banner activity, lets the user pick one video template from a
 * horizontal list and starts a generation task from the selection. initData copies the intent
 * extras into the presenter and parses the banner's activity data as JSON jump data, finishing the
 * screen if either is missing. It then builds the views and asks the presenter for user info and
 * the template list. When the jump data's first jump is "TEMPLATE", generating either opens the
 * photo upload screen or a bottom dialog for choosing a saved model; otherwise a task is submitted
 * directly. Presenter callbacks and EventBus events refresh the quota text and the model list, and
 * a returned task opens the result screen and closes this one.
 */
package com.belriria.animix.ui.active;

import android.annotation.SuppressLint;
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveVideoGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.VideoTemplateListResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.adapter.VideoTemplateListAdapter;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import listener.ModelActionListener;
import listener.ModelSelectListener;

import org.greenrobot.eventbus.Subscribe;

import app.config.SpareTaskManager;
import app.config.VideoPlayerRegistry;

import app.presenter.ActiveVideoGeneratePresenter;

//活动预览视频生成界面
public class ActiveVideoGenerateActivity extends BaseActivity<ActiveVideoGeneratePresenter> implements ActiveVideoGenerateContract.View {
    /**
     * Log tag used by the video player callbacks below.
     */
    private static final String TAG = "ActiveVideoGenerateActivity";

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.rl_main_video_layout)
    RelativeLayout mMainVideoLayout;
    @BindView(R.id.common_video_player)
    CommonRoundVideoPlayer mVideoPlayer;
    @BindView(R.id.iv_video_logo)
    ImageView mVideoLogoImg;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.rl_video_recycler_view)
    RecyclerView mTemplateRecyclerView;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Created in initTemplateListRecycler; getVideoListResult marks one item as checked and hands
     * the list to it.
     */
    private VideoTemplateListAdapter templateAdapter;
    /**
     * Set by reportOnce, so its analytics event fires at most once per instance of this screen.
     */
    private boolean hasReported;


    /**
     * Copies the given bundle into an explicit intent; initData reads the keys "modelId",
     * "templateId", "tagId", "fromActivityId", "imageId", "gender" and "activityItem" from it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveVideoGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected ActiveVideoGeneratePresenter createPresenter() {
        return new ActiveVideoGeneratePresenter();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_video_generate;
    }

    /**
     * The back arrow closes the screen. The next button has a fast-click guard and starts
     * generation, logging the user in first when needed.
     */
    @OnClick({R.id.tv_arrow, R.id.generate_next_linear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                if (ClickUtil.isFastClick())
                    return;
                if (SpareTaskManager.getInstance().busy) {
                    showWaitTips(getString(R.string.wait_new_spare));
                    return;
                }
                CreateSpareActivity.start(this);
                break;
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.generate_next_linear:
                if (ClickUtil.isFastClick())
                    return;
                // Login is asynchronous, so generation runs only from onLoginSuccess, and the
                // return stops it from also running here; the loading dialog is closed on both
                // login outcomes.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    showLoading2("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginError(String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                            dismissProgress();
                        }

                        @Override
                        public void onLoginSuccess() {
                            //登录成功执行下一步
                            dismissProgress();
                            startGeneration();
                        }
                    });
                    return;
                }
                startGeneration();
                break;
        }
    }

    /**
     * Presenter callback for a model query. Results are dropped until showModelSelectDialog has
     * built the dialog, because both fields are null before that, and they are also dropped unless
     * the first jump is "TEMPLATE".
     */
    @Override
    public void setQueryResult(List<SpareModel> models) {
        if (modelSelectAdapter == null || addModelLayout == null)
            return;
        BannerActivityJumpData jumpData = presenter.getBannerJumpData();
        if (jumpData == null)
            return;
        if (!TextUtils.equals(jumpData.getFirstJump(), "TEMPLATE"))
            return;
        dismissProgress();
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isLoggedIn()) {
            User user = accountManager.getUserInfo().getUser();
            // The user's own face models decide whether the add entry is visible. A non-VIP user
            // sees it only when none of them is available; a VIP user sees it when the user's
            // character count is above zero.
            List<SpareModel> faceModels = presenter.filterUserCharacters(models);
            if (!CollectionUtils.isEmpty(faceModels)) {
                if (!accountManager.isVip()) {
                    List<SpareModel> selectModels = presenter.filterAvailableModels(faceModels);
                    if (selectModels.size() < 1) {
                        ViewUtils.setVisibility(View.VISIBLE, addModelLayout);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addModelLayout);
                    }
                } else if (user.getUsercharactercnt() > 0) {
                    ViewUtils.setVisibility(View.VISIBLE, addModelLayout);
                } else {
                    ViewUtils.setVisibility(View.GONE, addModelLayout);
                }
                // Moves face models to the front while keeping their order; for example, [A, B, C]
                // with face models [C] becomes [C, A, B].
                models.removeAll(faceModels);
                models.addAll(0, faceModels);
            }
            if (modelSelectAdapter != null) {
                modelSelectAdapter.setModels(models);
            }
        }
    }


    //生成视频任务
    private void startGeneration() {
        AnalyticsUtils.trackGenerate(activity, presenter.getAudioUrl(), presenter.getImageUrl(), "", "");
        BannerActivityJumpData jumpData = presenter.getBannerJumpData();
        if (jumpData == null)
            return;
        if (TextUtils.equals(jumpData.getFirstJump(), "TEMPLATE")) {
            // Reads the spare models cached in preferences rather than the last query result, so
            // the path depends on what was stored most recently.
            List<SpareModel> faceModels = presenter.filterUserCharacters(PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels());
            if (CollectionUtils.isEmpty(faceModels)) {
                // With no face model, the upload screen receives the banner response, getPrompt as
                // tag id and getImageUrl as template id.
                InstantIdActiveTaskRequest gifTaskRequest = new InstantIdActiveTaskRequest();
                gifTaskRequest.setActivityItem(presenter.getBannerResponse());
                gifTaskRequest.setTagId(presenter.getPrompt());
                gifTaskRequest.setTemplateId(presenter.getImageUrl());
                ActiveUploadPhotoActivity.start(activity, gifTaskRequest);
            } else {
                showModelSelectDialog();
            }
        } else {
            // For other jump types, a model id from the "modelId" extra selects the model task;
            // without one, only the selected template is used.
            String modelId = presenter.getTemplateId();
            if (!TextUtils.isEmpty(modelId)) {
                AnalyticsUtils.trackGenerate(activity, presenter.getAudioUrl(), presenter.getImageUrl(), modelId, "");
                generateModelTask();
            } else {
                generateTemplateTask();
            }
        }
    }

    /**
     * Needs a selected template and does nothing without one. VIP users submit at once. A non-VIP
     * user with limit 10 and count 10 has 0 left and is sent to the VIP screen; with count 7, 3
     * are left and the non-member task is sent.
     */
    private void generateTemplateTask() {
        GifTaskRequest gifTaskRequest = new GifTaskRequest();
        if (TextUtils.isEmpty(presenter.getImageUrl()))
            return;
        gifTaskRequest.setF2vTemplateId(presenter.getImageUrl());
        gifTaskRequest.setSourceImageId(presenter.getModelType());
        gifTaskRequest.setActivityItem(presenter.getBannerResponse());
        // The loading dialog stays up until gifTaskResult or until the quota check fails. When
        // user info is null, nothing is submitted.
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                presenter.memberGifTask(gifTaskRequest);
            } else {
                int total = userInfo.getMonthlyGenerationLimit();
                int used = userInfo.getMonthlyGenerationCount();
                if (total - used <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    presenter.nonMemberGifTask(gifTaskRequest);
                }
            }
        }
    }

    /**
     * Same quota rule as generateTemplateTask, but the request carries the model id last saved in
     * preferences by initData or by a selection in the model dialog.
     */
    private void generateModelTask() {
        GifTaskRequest gifTaskRequest = new GifTaskRequest();
        if (TextUtils.isEmpty(presenter.getImageUrl()))
            return;
        gifTaskRequest.setF2vTemplateId(presenter.getImageUrl());
        String modelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        // Stops with a prompt when no model has been stored yet, before the loading dialog is
        // shown.
        if (TextUtils.isEmpty(modelId)) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        gifTaskRequest.setModelId(modelId);
        gifTaskRequest.setActivityItem(presenter.getBannerResponse());
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                presenter.memberGifTask(gifTaskRequest);
            } else {
                int total = userInfo.getMonthlyGenerationLimit();
                int used = userInfo.getMonthlyGenerationCount();
                if (total - used <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    presenter.nonMemberGifTask(gifTaskRequest);
                }
            }
        }
    }

    /**
     * Reattaches the banner response to the request and passes task and request under the keys
     * "task" and "request". It then closes the model dialog and finishes, so Back from the result
     * screen does not return here.
     */
    @Override
    public void gifTaskResult(GifTaskRequest request, GifGenerationResponse response) {
        dismissProgress();
        GenerationTask task = response.getTask();
        request.setActivityItem(presenter.getBannerResponse());
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", request);
        ActiveVideoGenerationResultActivity.start(this, bundle);
        DialogUtils.dismissAlertDialog(selectModelDialog);
        finish();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The model id is also written to preferences because generateModelTask reads it from
            // there, not from the presenter.
            String modelId = bundle.getString("modelId");
            presenter.setTemplateId(modelId);
            if (!TextUtils.isEmpty(modelId)) {
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
            }
            // Each extra is passed only when non-empty, so presenter values set earlier are kept
            // when a key is missing.
            String templateId = bundle.getString("templateId");
            if (!TextUtils.isEmpty(templateId))
                presenter.setImageUrl(templateId);
            String tagId = bundle.getString("tagId");
            if (!TextUtils.isEmpty(tagId))
                presenter.setPrompt(tagId);
            String activityId = bundle.getString("fromActivityId");
            if (!TextUtils.isEmpty(activityId))
                presenter.setAudioUrl(activityId);
            String imageId = bundle.getString("imageId");
            if (!TextUtils.isEmpty(imageId))
                presenter.setModelType(imageId);
            String gender = bundle.getString("gender");
            if (!TextUtils.isEmpty(gender))
                presenter.setVoiceId(gender);
            // The banner response is replaced only when the extra has the expected type.
            Serializable serializable = bundle.getSerializable("activityItem");
            if (serializable instanceof BannerActivityResponse)
                presenter.setBannerResponse((BannerActivityResponse) serializable);
            BannerActivityResponse bannerResponse = presenter.getBannerResponse();
            String activityData = bannerResponse.getActivityData();
            // Without activity data there is no jump data to decide the generation path, so the
            // screen closes before any view is set up.
            if (TextUtils.isEmpty(activityData)) {
                finish();
                return;
            }
            BannerActivityJumpData model = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
            if (model == null) {
                finish();
                return;
            }
            presenter.setBannerJumpData(model);
        }
        // The registry must exist before getVideoListResult passes it to setupVideo.
        taskTimer = new VideoPlayerRegistry();
        initViews();
        initVideoPlayer();
        // This loading dialog is closed in getVideoListResult, even when the list comes back
        // empty.
        showLoading2(null);
        presenter.getUserInfo();
        presenter.getVideoList(presenter.getPrompt(), presenter.getVoiceId());
    }

    /**
     * isPaused lets onVideoStart pause a video that begins while the screen is in the background.
     * resumePlayback records that this screen did the pausing.
     */
    @Override
    protected void onPause() {
        isPaused = true;
        if (mVideoPlayer != null && mVideoPlayer.isPlaying()) {
            mVideoPlayer.pausePlayer();
            resumePlayback = true;
        }
        super.onPause();
    }

    /**
     * Resumes only a video that onPause or onVideoStart paused, and clears the flag so it resumes
     * once.
     */
    @Override
    protected void onResume() {
        isPaused = false;
        if (mVideoPlayer != null && resumePlayback) {
            resumePlayback = false;
            mVideoPlayer.resumePlayer();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /* 页面 view */
    private void initViews() {
        // Video width is the display width less 38dp on each side; the container height comes from
        // scaleDown with that width and 3 and 4.
        int screenWidth = DisplayUtils.getDisplayWidth(activity) - DensityUtils.dp2px(activity, 38.0F) * 2;
        int vHeight = YuvUtil2.scaleDown(screenWidth, 3, 4);
        mMainVideoLayout.getLayoutParams().height = vHeight;
        initTemplateListRecycler();
        initTemplateList();
    }

    /**
     * Despite the name, this only fills the usage text. It runs again after VIP activation, login
     * and user info updates.
     */
    @SuppressLint("StringFormatMatches")
    private void initTemplateList() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null) {
            UserInfo userInfo = accountManager.getUserInfo();
            if (accountManager.isVip()) {
                User user = userInfo.getUser();
                int totalTimes = user.getMemberTimes();
                int usageTimes = user.getMemberUse();
                // VIP uses are counted in groups of four. For example, memberTimes 10 and
                // memberUse 3 give 2.5 and 0.75; ceil(2.5) is 3 and ceil(1.75) is 2, so the text
                // shows 2 and 3.
                double memberTask = totalTimes / 4.0;
                double forMemberTask = usageTimes > 0 ? usageTimes / 4.0 : 0;
                int totalReal = (int) Math.ceil(memberTask);
                int availableReal = (int) Math.ceil(memberTask - forMemberTask);
                nonmemberScheduleText.setText(String.format(
                        getString(R.string.use_count_text), availableReal, totalReal));
            } else if (accountManager.isLoggedIn()) {
                // Logged-in non-VIP users see the monthly limit less the monthly count, and the
                // limit.
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                nonmemberScheduleText.setText(String.format(
                        getString(R.string.use_count_text), monthlyGenerationLimit - monthlyGenerationCount, monthlyGenerationLimit));
            } else {
                // Logged-out users see the fixed values 0 and 50.
                nonmemberScheduleText.setText(String.format(
                        getString(R.string.use_count_text), 0, 50));
            }
        }
    }


    /**
     * Shared by the lifecycle methods and the player callbacks on the main thread.
     */
    private boolean resumePlayback = false;
    private boolean isPaused = false;

    /**
     * The logo starts hidden with the pause icon, is shown once a video starts and is hidden again
     * on any error.
     */
    private void initVideoPlayer() {
        mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
        ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
        mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoStart(int videoWidth, int videoHeight) {
                LogUtils.log(TAG, "onVideoStart-->");
                ViewUtils.setVisibility(View.VISIBLE, mVideoLogoImg);
                if (mVideoPlayer != null) {
                    // Playback can start after onPause because setupVideo and switchVideo run
                    // asynchronously, so it is paused here and resumed in onResume.
                    if (isPaused) {
                        mVideoPlayer.pausePlayer();
                        resumePlayback = true;
                    }
                }
            }

            @Override
            public void onVideoRenderingStart() {
                LogUtils.log(TAG, "onVideoRenderingStart-->");
            }

            @Override
            public void onVideoComplete() {
                LogUtils.log(TAG, "onVideoComplete-->");
            }

            @Override
            public void onVideoClick() {
                LogUtils.log(TAG, "onVideoClick-->");
                // Tapping the video or the logo hands the logo view to the player through
                // setPlayImg.
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }

            @Override
            public void onVideoError(String errmag, String errUrl) {
                LogUtils.log(TAG, "onVideoError---errmag-->" + errmag);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // Retries only when the player reports a URL with the error.
                if (!TextUtils.isEmpty(errUrl)) {
                    mVideoPlayer.retryAfterError(errUrl);
                }
            }

            @Override
            public void onVideoExceptionError(String url) {
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
            }
        });
        mVideoLogoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }
        });
    }

    /**
     * After VIP activation, the usage text and the model list are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        //vip状态更新
        initTemplateList();
        presenter.queryModel();
    }

    /**
     * Horizontal template list; a tap selects a new template and swaps the preview video.
     */
    private void initTemplateListRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mTemplateRecyclerView.setLayoutManager(linearLayoutManager);
        mTemplateRecyclerView.setHasFixedSize(true);
        templateAdapter = new VideoTemplateListAdapter(activity, null);
        mTemplateRecyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Taps within 500 ms are ignored, and so is a tap on the template already
                // selected, so the current video does not restart.
                if (ClickUtil.isFastClickWithin(500))
                    return;
                GifResponse currTemplate = (GifResponse) templateAdapter.getItem(position);
                if (TextUtils.equals(currTemplate.getTemplateId(), presenter.getImageUrl())) {
                    return;
                }
                // Unchecks every item before checking the tapped one, keeping exactly one checked.
                List<GifResponse> gifResponses = templateAdapter.getItems();
                for (int i = 0; i < gifResponses.size(); i++) {
                    gifResponses.get(i).setChecked(false);
                }
                currTemplate.setChecked(true);
                presenter.setImageUrl(currTemplate.getTemplateId());
                templateAdapter.notifyDataSetChanged();
                mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // Playback stops before switching, and the logo is hidden until onVideoStart shows
                // it for the new video.
                mVideoPlayer.stopPlayback();
                mVideoPlayer.switchVideo(currTemplate.getVideoUrl());
            }
        });
    }

    /**
     * Closes the loading dialog before any early return, so an empty or null response still clears
     * it.
     */
    @Override
    public void getVideoListResult(VideoTemplateListResponse response) {
        dismissProgress();
        if (response == null)
            return;
        List<GifResponse> gifResponses = response.getTemplateList();
        if (CollectionUtils.isEmpty(gifResponses))
            return;
        if (templateAdapter != null) {
            if (!CollectionUtils.isEmpty(gifResponses)) {
                boolean currExists = false;
                // Checks the template whose id matches the current image URL and starts its video.
                // For example, current id "b" in [a, b, c] checks b only.
                for (int i = 0; i < gifResponses.size(); i++) {
                    GifResponse template = gifResponses.get(i);
                    if (TextUtils.equals(template.getTemplateId(), presenter.getImageUrl())) {
                        template.setChecked(true);
                        currExists = true;
                        // Registry entries are released before each new setupVideo.
                        cancelTaskTimer();
                        mVideoPlayer.setupVideo(template.getVideoUrl(), taskTimer);
                    } else {
                        template.setChecked(false);
                    }
                }
                // When no template matches, the first one becomes the selection and the image URL,
                // and the single analytics report is sent for it.
                if (!currExists) {
                    GifResponse template = gifResponses.get(0);
                    template.setChecked(true);
                    presenter.setImageUrl(template.getTemplateId());
                    cancelTaskTimer();
                    mVideoPlayer.setupVideo(template.getVideoUrl(), taskTimer);
                    reportOnce(presenter.getImageUrl());
                }
            }
            templateAdapter.updateItems(gifResponses);
        }
    }

    /**
     * Passed to setupVideo; released by cancelTaskTimer before each setup and in onDestroy.
     */
    private VideoPlayerRegistry taskTimer;

    /**
     * These three fields are set in showModelSelectDialog and stay null until it first runs.
     */
    private LinearLayout addModelLayout;
    private ModelSelectAdapter modelSelectAdapter;
    private AlertDialog selectModelDialog;

    /**
     * Closes the model dialog, then opens the model creation screen, or shows a wait tip while
     * SpareTaskManager reports busy.
     */
    private void onAddModelClick(View view) {
        if (ClickUtil.isFastClick())
            return;
        DialogUtils.dismissAlertDialog(selectModelDialog);
        if (SpareTaskManager.getInstance().busy) {
            showWaitTips(getString(R.string.wait_new_spare));
            return;
        }
        CreateSpareActivity.start(this);
    }

    private void cancelTaskTimer() {
        if (taskTimer != null)
            taskTimer.releaseAll();
    }

    /**
     * Each call inflates a new dialog view and replaces the layout, adapter and dialog fields, so
     * setQueryResult always fills the latest dialog.
     */
    private void showModelSelectDialog() {
        View windowView = null;
        LayoutInflater inflater = LayoutInflater.from(activity);
        windowView = inflater.inflate(R.layout.window_select_space_model_layout, null);
        TextView titleText = windowView.findViewById(R.id.title_text);
        titleText.setText(getString(R.string.option_doppelganger_text));
        addModelLayout = windowView.findViewById(R.id.add_linear);
        addModelLayout.setOnClickListener(view -> onAddModelClick(view));
        RecyclerView selectModelRecycler = windowView.findViewById(R.id.select_model_recycler);
        ModelSelectListener selectListener = new ModelSelectListener() {
            @Override
            public void onModelSelected(String modelId) {
                // A selection counts only when the presenter finds the model and its status is
                // "READY"; otherwise a prompt asks the user to choose one.
                UserSpareModel userSpareModel = presenter.findUserSpareModel(modelId);
                if (userSpareModel == null) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }
                if (!TextUtils.equals(userSpareModel.getStatus(), "READY")) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }
                presenter.setTemplateId(modelId);
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
                // Reads the value back from preferences, because generateModelTask reads the model
                // id from there.
                if (TextUtils.isEmpty(PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId())) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }
                AnalyticsUtils.trackGenerate(activity, presenter.getAudioUrl(), presenter.getImageUrl(), modelId, "");
                generateModelTask();
            }

            @Override
            public void onItemBound(View view, int position) {
            }
        };
        ModelActionListener actionListener = new ModelActionListener() {
            @Override
            public void onRetry(SpareModel spareModel) {
                // Retry asks SpareTaskManager to create the model again, then queries so the list
                // shows the new state.
                SpareTaskManager.getInstance().createSpareModel(spareModel);
                presenter.queryModel();

            }

            @Override
            public void onGenerating(SpareModel spareModel) {
            }
        };
        modelSelectAdapter = new ModelSelectAdapter(activity, selectListener, actionListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        selectModelRecycler.setLayoutManager(linearLayoutManager);
        selectModelRecycler.setHasFixedSize(true);
        selectModelRecycler.setAdapter(modelSelectAdapter);
        //查询模型列表
        presenter.queryModel();
        selectModelDialog = DialogUtils.showBottomDialog(activity, windowView, true, true);
        DialogUtils.showDialogIfActive(activity, selectModelDialog);
    }

    /**
     * Posted 2500 ms after a wait tip appears; it closes whichever dialog tipsDialog holds at that
     * moment.
     */
    private final Runnable dismissTipsTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };

    /**
     * Removes any pending dismissal first, so an earlier timer cannot close this new tip early.
     */
    private void showWaitTips(String tips) {
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        View windowView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView tvTiles = windowView.findViewById(R.id.tv_dialog_title);
        tvTiles.setText(tips);
        tipsDialog = DialogUtils.createCenterDialog(activity, windowView, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipsDialog);
        MainHandler.getInstance().postDelayed(dismissTipsTask, 2500);
    }

    private AlertDialog tipsDialog;

    /**
     * Refreshes the model list whenever a spare model task event arrives.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent taskEvent) {
        presenter.queryModel();
    }

    /**
     * Presenter callback that sends the user to the VIP screen.
     */
    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }


    /**
     * Dismisses both dialogs, cancels the pending tip dismissal so it does not run after destroy,
     * and releases the video registry.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(tipsDialog);
        DialogUtils.dismissAlertDialog(selectModelDialog);
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        cancelTaskTimer();
        super.onDestroy();
    }

    /**
     * After login, the usage text and the model list are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        initTemplateList();
        presenter.queryModel();
    }

    /**
     * A finished image task changes the quota; the new user info reaches updateUserInfo, which
     * redraws the usage text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent taskEvent) {
        //获取最新的用户额度
        presenter.getUserInfo();
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        initTemplateList();
    }


    /**
     * Synchronized with a flag, so only the first template chosen by default is reported.
     */
    private synchronized void reportOnce(String templateId) {
        if (hasReported)
            return;
        hasReported = true;
        AnalyticsUtils.trackEvent(activity, templateId, "1115");
    }
}
