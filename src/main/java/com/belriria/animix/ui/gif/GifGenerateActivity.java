/*
 * Runs the screen that makes a GIF from a chosen template video and one of the user's models.
 * Intent extras can preselect a model, which is saved in preferences, and a template, which is
 * held by the presenter. The presenter's results come back through setQueryResult and
 * getGifListResult, which fill two horizontal lists and start the preview player. The text switch
 * decides whether the text or no-text cover and video URLs are used, and it reloads the template
 * list. Generating checks network, login, template, a READY model and, for non-VIP users, monthly
 * quota; then the presenter submits and gifTaskResult opens the result screen.
 */
package com.belriria.animix.ui.gif;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.GifGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.adapter.GenerateSelectVideoAdapter;
import com.belriria.animix.ui.custom.GenerationResultActivity;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import app.config.SpareTaskManager;
import app.config.VideoPlayerRegistry;
import app.presenter.GifGeneratePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import listener.ModelActionListener;
import listener.ModelSelectListener;

import org.greenrobot.eventbus.Subscribe;

public class GifGenerateActivity extends BaseActivity<GifGeneratePresenter> implements GifGenerateContract.View,
        ModelSelectListener, ModelActionListener,
        CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.select_model_recycler)
    RecyclerView selectModeRecycler;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView   scrollView;
    @BindView(R.id.generate_linear)
    LinearLayout generateLinear;
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.ll_switch_button_layout)
    LinearLayout mSwitchLayout;
    @BindView(R.id.switch_compat)
    SwitchCompat mSwitchCompat;
    @BindView(R.id.rl_video_recycler_view)
    RecyclerView mVideoRecyclerView;
    @BindView(R.id.add_btn)
    ImageView addBtn;
    @BindView(R.id.space_text_linear)
    TextView spaceLinearText;
    @BindView(R.id.space_linear)
    LinearLayout spaceLinear;
    @BindView(R.id.common_video_player)
    CommonRoundVideoPlayer mVideoPlayer;
    @BindView(R.id.iv_video_logo)
    ImageView mVideoLogoImg;
    @BindView(R.id.rl_main_video_layout)
    RelativeLayout mMainVideoLayout;

    private final static String TAG = GifGenerateActivity.class.getSimpleName();

    private ModelSelectAdapter       modelSelectAdapter;
    private GenerateSelectVideoAdapter videoSelectAdapter;
    /**
     * Passed to each setupVideo call and released before a new preview is set up, so only one
     * template preview stays alive.
     */
    private VideoPlayerRegistry              playerController;
    /**
     * Set by trackTemplateOnce after its first report, so later template-list reloads do not send
     * the view event again.
     */
    private boolean                page1066Tracked;
    /**
     * Holds the most recent dialog from showWaitDialog, so dismissTask and onDestroy can close it.
     */
    private AlertDialog tipDialog;

    /**
     * Posted by showWaitDialog with a 2500 ms delay; one shared instance lets removeCallbacks
     * cancel a pending close.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipDialog);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gif_generate;
    }

    @Override
    protected GifGeneratePresenter createPresenter() {
        return new GifGeneratePresenter();
    }

    @Override
    protected void initData() {
        // The modelId is written before the lists load, because submitGifTask reads the model id
        // from preferences. The templateId is stored in the presenter before getGifList runs, so
        // getGifListResult can match and highlight it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String modelId = bundle.getString("modelId");
            if (!TextUtils.isEmpty(modelId)) {
                onModelSelected(modelId);
            }
            String templateId = bundle.getString("templateId");
            if (!TextUtils.isEmpty(templateId)) {
                presenter.setSelectedPrompt(templateId);
            }
            // A withText of "YES" checks the switch, any other non-empty value unchecks it, and a
            // missing or empty value leaves it checked. This is set before setupSwitch attaches
            // the listener, so it does not trigger a list reload.
            if (TextUtils.equals("Android_CN", "Android_CN")) {
                String withText = bundle.getString("withText");
                if (!TextUtils.isEmpty(withText)) {
                    if (TextUtils.equals("YES", withText)) {
                        mSwitchCompat.setChecked(true);
                    } else {
                        mSwitchCompat.setChecked(false);
                    }
                } else {
                    mSwitchCompat.setChecked(true);
                }
            } else {
                mSwitchCompat.setChecked(true);
            }
        }

        // Created before the list setup and getGifListResult, which hand this registry to the
        // player and release through it.
        playerController = new VideoPlayerRegistry();
        setupSwitch();
        setupRecyclers();

        refreshScheduleText();

        setupVideoPlayer();
        presenter.loadSpareModels();
        presenter.refreshGifList();

        // This loading is dismissed in setQueryResult when the model query answers.
        showLoading2(null);
        presenter.queryModel();
        presenter.getGifList();
    }

    private void setupVideoPlayer() {
        // The play/pause overlay stays hidden until onVideoStart reports that playback has begun.
        mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
        ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
        mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoStart(int videoWidth, int videoHeight) {
                LogUtils.debug(TAG, "onVideoStart-->");
                ViewUtils.setVisibility(View.VISIBLE, mVideoLogoImg);
            }

            @Override
            public void onVideoExceptionError(String error) {

                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
            }

            @Override
            public void onVideoRenderingStart() {
                LogUtils.debug(TAG, "onVideoRenderingStart-->");
            }

            @Override
            public void onVideoComplete() {
                LogUtils.debug(TAG, "onVideoComplete-->");
            }

            @Override
            public void onVideoClick() {
                LogUtils.debug(TAG, "onVideoClick-->");
                mVideoPlayer.setPlayImg(mVideoLogoImg);
            }

            // Hides the overlay and retries the same URL only when the player reports a non-empty
            // one, so an error without a URL leaves the player stopped.
            @Override
            public void onVideoError(String errmag, String videoUrl) {
                LogUtils.debug(TAG, "onVideoError---errmag-->" + errmag);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                if (!TextUtils.isEmpty(videoUrl)) {
                    mVideoPlayer.retryAfterError(videoUrl);
                }
            }
        });
        mVideoLogoImg.setOnClickListener((v) ->
                mVideoPlayer.setPlayImg(mVideoLogoImg)
        );
    }

    @OnClick({R.id.tv_arrow, R.id.generate_linear, R.id.add_btn})
    public void onViewClick(View view) {
        // The keyboard is hidden for every click before the branch runs.
        KeyboardUtils.hideKeyboardFromActivity(this);
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;

            case R.id.generate_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (!NetworkUtils.isConnected(this)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                // A user who is not logged in is logged in first, and the task is submitted from
                // the success callback. A login error shows its message and sends nothing.
                if (!AccountManager.getInstance().isLoggedIn()) {
                    showLoading2("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            submitGifTask();
                        }

                        @Override
                        public void onLoginError(String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                            dismissProgress();
                        }
                    });
                } else {
                    submitGifTask();
                }
                break;

            case R.id.add_btn:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // While SpareTaskManager reports a model creation in progress, a short dialog is
                // shown instead of opening the creation screen.
                if (SpareTaskManager.getInstance().busy) {
                    showWaitDialog(getString(R.string.wait_new_spare));
                    return;
                }
                CreateSpareActivity.start(this);
                break;
        }
    }

    private void showWaitDialog(String msg) {
        // A pending close from an earlier dialog is cancelled, so it cannot close the new dialog
        // before its own 2.5 seconds have passed.
        MainHandler.getInstance().removeCallbacks(dismissTask);

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView textView = view.findViewById(R.id.tv_dialog_title);
        textView.setText(msg);

        tipDialog = DialogUtils.createDialog(activity, view, true, true, false);
        DialogUtils.showDialog(activity, tipDialog);

        MainHandler.getInstance().postDelayed(dismissTask, 2500);
    }

    /**
     * Each check that fails returns before any request is sent: channel binding, no template, no
     * model id, a model the presenter does not know, or a model whose status is not READY. The
     * last three show the same toast.
     */
    private void submitGifTask() {
        // On the Android_hw channel, a true result from checkGoogleBinding stops the submit here,
        // before the loading is shown.
        if (TextUtils.equals(DeviceInfo.getUmengChannel(activity), "Android_hw")
                && AccountManager.getInstance().checkGoogleBinding(activity)) {
            return;
        }
        GifTaskRequest request = new GifTaskRequest();
        String template = presenter.getSelectedPrompt();
        if (TextUtils.isEmpty(template)) {
            return;
        }
        // Reads the template and style the presenter holds, which getGifListResult or a list click
        // set, so the cover URL already matches the text switch.
        request.setF2vTemplateId(presenter.getSelectedPrompt());
        request.setcTemplateUrl(presenter.getSelectedStyle());
        // The model id comes from preferences, which initData and onModelSelected write, not from
        // the adapter.
        String modelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (TextUtils.isEmpty(modelId)) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        UserSpareModel model = presenter.findUserSpareModel(modelId);
        if (model == null) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        if (!TextUtils.equals(model.getStatus(), "READY")) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            // The switch state is sent as "YES" or "NO", the same values initData accepts in the
            // withText extra.
            request.setWithText(mSwitchCompat.isChecked() ? "YES" : "NO");
        }
        request.setModelId(modelId);
        request.setcModelUrl(model.getHeadImageUrl());

        // The loading shown here is dismissed in this method only on the VIP-page path and when
        // user info is missing.
        showLoading2(null);
        // The click is tracked after every check has passed, so rejected taps are not counted.
        AnalyticsUtils.trackGenerateClick(activity, presenter.getSelectedPrompt(), modelId, "1116");
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {

            // VIP users submit without a quota check. Non-VIP users spend the monthly limit minus
            // the monthly count, e.g. a limit of 5 and a count of 3 leaves 2 and the request goes
            // through.
            if (AccountManager.getInstance().isVip()) {
                presenter.memberGifTask(request);
            } else {
                int monthlyVideoGenerationLimit = userInfo.getMonthlyVideoGenerationLimit();
                int allocation = monthlyVideoGenerationLimit - userInfo.getMonthlyVideoGenerationCount();
                // A user with nothing left this month gets the VIP page, and no request is sent.
                if (allocation <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    presenter.nonMemberGifTask(request);
                }
            }
        } else {
            dismissProgress();
        }
    }

    /**
     * The bundle is copied into the intent extras; initData reads modelId, templateId and withText
     * from it.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, GifGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @SuppressLint("StringFormatMatches")
    private void refreshScheduleText() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager == null) {
            return;
        }
        UserInfo user = accountManager.getUserInfo();
        // VIP usage is shown in units of four member times, rounded up. For example memberTimes 10
        // and memberUse 3 give 2.5 and 0.75, so the text shows ceil(1.75)=2 of ceil(2.5)=3.
        if (accountManager.isVip()) {
            User userVO = user.getUser();
            int memberTimes = userVO.getMemberTimes();
            int memberUse = userVO.getMemberUse();
            double allValue = memberTimes / 4.0;
            double usedValue = 0;
            if (memberUse > 0) {
                usedValue = memberUse / 4.0;
            }
            int times = (int) Math.ceil(allValue);
            int allocation = (int) Math.ceil(allValue - usedValue);
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), allocation, times));
        } else if (accountManager.isLoggedIn()) {
            int monthlyVideoGenerationLimit = user.getMonthlyVideoGenerationLimit();
            int count = user.getMonthlyVideoGenerationCount();
            int allocation = monthlyVideoGenerationLimit - count;
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), allocation, monthlyVideoGenerationLimit));

        } else {
            // A user who is not logged in sees a fixed 0 of 50.
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
        }
    }

    private void setupRecyclers() {
        modelSelectAdapter = new ModelSelectAdapter(activity, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectModeRecycler.setLayoutManager(layoutManager);
        selectModeRecycler.setHasFixedSize(true);
        selectModeRecycler.setAdapter(modelSelectAdapter);
        // The preview is a square of screen width less 44dp on each side. For example, at density
        // 3 a 1080px screen gives 1080 - 2*132 = 816px.
        int width = DisplayUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 44.0F)*2;
        mMainVideoLayout.getLayoutParams().width = width;
        mMainVideoLayout.getLayoutParams().height = width;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVideoRecyclerView.setLayoutManager(linearLayoutManager);
        mVideoRecyclerView.setHasFixedSize(true);
        videoSelectAdapter = new GenerateSelectVideoAdapter(activity, null);
        videoSelectAdapter.setShowText(true);
        mVideoRecyclerView.setAdapter(videoSelectAdapter);
        videoSelectAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Taps within 500 ms of the previous one are ignored, and so is a tap on the
                // template that is already selected.
                if (ClickUtil.isFastClickWithin(500)) {
                    return;
                }
                GifResponse bean = videoSelectAdapter.getItem(position);
                if (TextUtils.equals(bean.getTemplateId(),presenter.getSelectedPrompt())){
                    return;
                }
                List<GifResponse> items = videoSelectAdapter.getItems();
                // Every item is unchecked before the tapped one is checked, so exactly one row
                // shows as selected after notifyDataSetChanged.
                for (int i = 0; i < items.size(); i++) {
                    GifResponse color = items.get(i);
                    color.setChecked(false);
                }
                bean.setChecked(true);
                presenter.setSelectedPrompt(bean.getTemplateId());
                // The style and video URLs follow the switch at tap time. If the switch changes
                // later, the list reload in onCheckedChanged picks them again.
                presenter.setSelectedStyle(mSwitchCompat.isChecked() ? bean.getCoverUrl() : bean.getCoverUrlNoText());
                videoSelectAdapter.notifyDataSetChanged();
                mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
                ViewUtils.setVisibility(View.GONE, mVideoLogoImg);
                // Stops the current preview and resets the overlay before switching, so the pause
                // icon comes back only when onVideoStart fires for the new video.
                mVideoPlayer.stopPlayback();
                mVideoPlayer.switchVideo(mSwitchCompat.isChecked() ? bean.getVideoUrl() : bean.getVideoUrlNoText());
                // A tap reports a template view every time, unlike the first automatic selection,
                // which goes through trackTemplateOnce.
                AnalyticsUtils.trackTemplateView(activity, bean.getTemplateId(), "1115");
            }
        });
    }

    private void setupSwitch() {
        // The switch row is shown and given its listener; onCheckedChanged then reloads the
        // template list whenever it flips.
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            ViewUtils.setVisibility(View.VISIBLE, mSwitchLayout);
            mSwitchCompat.setOnCheckedChangeListener(this);
        } else {
            ViewUtils.setVisibility(View.GONE, mSwitchLayout);
        }
    }

    @Override
    protected void onResume() {
        // Asks the presenter for fresh user info on each resume; the view callback updateUserInfo
        // then redraws the quota text.
        presenter.getUserInfo();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Players are released and the pending dialog close is removed before super, so
        // dismissTask cannot run after the screen is gone.
        releaseAllPlayers();
        DialogUtils.dismissAlertDialog(tipDialog);
        MainHandler.getInstance().removeCallbacks(dismissTask);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Keeps only models of type USER_CHARACTER, in their original order. An empty or missing input
     * returns null rather than an empty list, and setQueryResult tests the result with
     * CollectionUtils.isEmpty.
     */
    private List<SpareModel> filterCharacterModels(List<SpareModel> models) {
        List<SpareModel> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(models)) {
            return null;
        }
        for (int i = 0; i < models.size(); i++) {
            SpareModel model = models.get(i);
            if (model.getModel().getModeltype().equals("USER_CHARACTER")) {
                result.add(model);
            }
        }
        return result;
    }

    /**
     * Keeps models that are READY or still GENERATING; setQueryResult uses the size to decide
     * whether the add button is shown.
     */
    private List<SpareModel> filterReadyModels(List<SpareModel> models) {
        List<SpareModel> result = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            SpareModel model = models.get(i);
            UserSpareModel userSpareModel = model.getModel();
            if (userSpareModel.getStatus().equals("READY") ||
                    userSpareModel.getStatus().equals("GENERATING")) {
                result.add(model);
            }
        }
        return result;
    }

    @Override
    public void setQueryResult(List<SpareModel> models) {
        // Dismisses the loading shown by initData or the login event, before the login check, so a
        // logged-out user does not keep a spinner.
        dismissProgress();
        AccountManager accountManager = AccountManager.getInstance();
        if (!accountManager.isLoggedIn()) {
            return;
        }
        User user = accountManager.getUserInfo().getUser();
        // Only character models decide the add button. A non-VIP user sees it only while none of
        // them is ready or generating; a VIP user sees it while the user character count is above
        // zero.
        List<SpareModel> characterModels = filterCharacterModels(models);
        if (!CollectionUtils.isEmpty(characterModels)) {
            if (!accountManager.isVip()) {
                List<SpareModel> temp = filterReadyModels(characterModels);
                if (temp.size() < 1) {
                    ViewUtils.setVisibility(View.VISIBLE, addBtn);
                } else {
                    ViewUtils.setVisibility(View.GONE, addBtn);
                }
            } else {
                if (user.getUsercharactercnt() > 0) {
                    ViewUtils.setVisibility(View.VISIBLE, addBtn);
                } else {
                    ViewUtils.setVisibility(View.GONE, addBtn);
                }
            }
            // character models are listed first
            models.removeAll(characterModels);
            // removeAll followed by addAll at index 0 moves the character models to the front in
            // their original relative order, with the rest following.
            models.addAll(0, characterModels);
        }
        // With no character models the list is shown as the presenter returned it, and the add
        // button keeps its previous visibility.
        modelSelectAdapter.setModels(models);
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        refreshScheduleText();
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    public void onModelSelected(String modelId) {
        // Only preferences are updated; submitGifTask reads the id back and looks the model up in
        // the presenter.
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
    }

    /**
     * Called after each getGifList, including the reload from the switch. It marks the item whose
     * templateId equals the held prompt, then sets the style and preview URL from the switch
     * state.
     */
    @Override
    public void getGifListResult(List<GifResponse> list) {
        if (videoSelectAdapter != null) {
            boolean selectdTemplate = false;
            if (!CollectionUtils.isEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    GifResponse temp = list.get(i);
                    if (TextUtils.equals(temp.getTemplateId(), presenter.getSelectedPrompt())) {
                        temp.setChecked(true);
                        selectdTemplate = true;
                        // Each match releases earlier players before setupVideo, so the registry
                        // only ever holds the current preview.
                        releaseAllPlayers();
                        presenter.setSelectedStyle(mSwitchCompat.isChecked() ? temp.getCoverUrl() : temp.getCoverUrlNoText());
                        mVideoPlayer.setupVideo(mSwitchCompat.isChecked() ? temp.getVideoUrl() : temp.getVideoUrlNoText(), playerController);
                        // Only the first automatic selection in this screen's life sends the view
                        // event.
                        trackTemplateOnce(presenter.getSelectedPrompt());
                    } else {
                        temp.setChecked(false);
                    }
                }
                // no template matched the selection: fall back to the first one
                if (!selectdTemplate) {
                    // The list is known to be non-empty here, so the first template becomes the
                    // selection and its id replaces the prompt held by the presenter.
                    GifResponse temp = list.get(0);
                    temp.setChecked(true);
                    presenter.setSelectedPrompt(temp.getTemplateId());
                    presenter.setSelectedStyle(mSwitchCompat.isChecked() ? temp.getCoverUrl() : temp.getCoverUrlNoText());
                    releaseAllPlayers();
                    mVideoPlayer.setupVideo(mSwitchCompat.isChecked() ? temp.getVideoUrl() : temp.getVideoUrlNoText(), playerController);
                    trackTemplateOnce(presenter.getSelectedPrompt());
                }
            }
            // An empty or null list still reaches the adapter, along with the current switch state
            // for the text labels.
            videoSelectAdapter.setShowText(mSwitchCompat.isChecked());
            videoSelectAdapter.updateItems(list);
        }
    }

    @Override
    public void gifTaskResult(GifTaskRequest request, GifGenerationResponse response) {
        // The generated task and the request that produced it are passed together to the result
        // screen.
        GenerationTask generationTask = response.getTask();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", generationTask);
        bundle.putSerializable("request", request);
        GenerationResultActivity.start(this, bundle);
    }

    @Override
    public void onRetry(SpareModel model) {
        // Restarts model creation for the failed model, then re-queries so the list shows its new
        // status.
        SpareTaskManager.getInstance().createSpareModel(model);
        presenter.queryModel();
    }

    @Override
    public void onGenerating(SpareModel model) {

    }

    @Override
    public void onItemBound(View v, int action) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The reload runs 100 ms later and is skipped if the activity is no longer alive by then.
        // getGifListResult then picks the text or no-text URLs for the new state.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!ActivityUtils.isActivityAlive(activity)){
                    return;
                }
                showLoading2("");
                presenter.getGifList();
            }
        },100);


    }

    private void releaseAllPlayers() {
        if (playerController != null) {
            playerController.releaseAll();
        }
    }

    /**
     * A model-creation task event re-queries the models, so status and add-button visibility
     * follow the task.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    /**
     * After a login the quota text is redrawn and the models are re-queried, with a loading that
     * setQueryResult dismisses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        refreshScheduleText();
        showLoading2("");
        presenter.queryModel();
    }

    /**
     * After activating VIP the quota switches to the VIP formula, and the model query re-decides
     * the add button under the VIP rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        refreshScheduleText();
        presenter.queryModel();
    }

    /**
     * Synchronized with a flag so the automatic template view is reported once per activity
     * instance; repeated getGifListResult calls return early.
     */
    private synchronized void trackTemplateOnce(String templateId) {
        if (page1066Tracked) {
            return;
        }
        page1066Tracked = true;
        AnalyticsUtils.trackTemplateView(activity,templateId,"1115");
    }
}
