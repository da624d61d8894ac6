/*
 * Shows a set of nine-grid photo series as ViewPager2 pages, with one radio button per series, and
 * starts a generation task for the series on the selected page. initData copies the launch bundle
 * into the presenter, then asks it for user info and the series list. Results come back through
 * get9GridPhotoSeriesResult, updateUserInfo, setQueryResult and setNineGridPhotoSeriesTaskResult.
 * The presenter holds the shared state: the page index set by updateRadioStyles, the two quota
 * numbers written by updateScheduleText and read by checkAndGenerate, and the series list read by
 * generateTask. Pressing generate goes through login and a quota check, then opens either the
 * photo upload screen or a model picker whose selection calls generateTask.
 */
package com.belriria.animix.ui.active;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveNineGridGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouterList;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesRequest;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.fragment.ActiveNineGridGenerateFragment;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.custom.adapter.ViewPager2FragmentAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import listener.ModelActionListener;
import listener.ModelSelectListener;

import org.greenrobot.eventbus.Subscribe;

import app.config.SpareTaskManager;

import app.presenter.NineGridGeneratePresenter;

public class ActiveNineGridGenerateActivity extends BaseActivity<NineGridGeneratePresenter> implements ActiveNineGridGenerateContract.View {

    private static final String TAG = "ActiveNineGridGenerateActivity";
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.generate_next_linear)
    LinearLayout generateLinear;
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    private ViewPager2FragmentAdapter pagerAdapter;
    private AlertDialog imgTipsDialog;
    private AlertDialog discontentDialog;
    private ModelSelectAdapter modelAdapter;
    private AlertDialog selectModelDialog;
    private LinearLayout addLinear;

    private Map<String, MultiActiveTaskRequestRouterList> requestMap = new HashMap<>();
    private boolean isLoaded = false;

    /**
     * Builds one RadioButton per series name and gives each an id equal to its index, so the check
     * listener can map a button back to a page. Each button's minimum width is the screen width
     * divided by the count: 1080 px over 3 series gives 360 px. setupPager only calls this with a
     * non-empty list, so the division is never by zero. The first button is checked before
     * setupPager installs the change listener, so that initial check does not trigger a page
     * switch.
     */
    private void addRadioButtons(String[] seriesNames) {
        // Calculate the button width based on screen width and number of buttons
        int buttonWidth = ScreenUtils.getScreenWidth(activity) / seriesNames.length;

        for (int i = 0; i < seriesNames.length; i++) {
            RadioButton radioButton = new RadioButton(activity);
            radioButton.setText(seriesNames[i]);
            radioButton.setId(i);
            radioButton.setTextColor(ContextCompat.getColorStateList(activity, R.color.btn_text_works));
            radioButton.setBackgroundResource(R.drawable.selector_button_works);
            radioButton.setButtonDrawable(null);
            radioButton.setChecked(i == 0);
            radioButton.setMinWidth(buttonWidth);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // Set layout parameters for the RadioButton
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Add the RadioButton to the RadioGroup
            mRadioGroup.addView(radioButton, params);
        }
    }

    /**
     * Builds the request for the series at the presenter's current page index, using the model id
     * kept in preferences. The picker dialog writes that id just before calling here. Returns with
     * the progress dismissed if there is no series list or no user info. The task result arrives
     * in setNineGridPhotoSeriesTaskResult.
     */
    private synchronized void generateTask() {
        List<NineGridPhotoSeriesResponse> photoSeries = presenter.getPhotoSeriesList();
        if (CollectionUtils.isEmpty(photoSeries)) {
            dismissProgress();
            return;
        }

        NineGridPhotoSeriesTaskRequest request = new NineGridPhotoSeriesTaskRequest();
        String checkedId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        request.setModelId(checkedId);
        NineGridPhotoSeriesResponse photoSeriesResponse = photoSeries.get(presenter.getPageIndex());
        request.setSeriesId(photoSeriesResponse.getSeriesid());
        request.setPhotoSeriesResponse(photoSeriesResponse);
        request.setFromActivityId(presenter.getModelId());

        LogUtils.debug(TAG, "createTaskByModel1---setSeriesId--->" + request.getSeriesId());

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();

        if (userInfo == null) {
            dismissProgress();
            return;
        }

        if (AccountManager.getInstance().isVip()) {
            presenter.member9GridPhotoSeriesTask(request);
        } else {
            // For non-members, temp is the remaining monthly count. When none is left, the VIP
            // page opens instead of a request.
            int max = userInfo.getMonthlyGenerationLimit();
            int temp = max - userInfo.getMonthlyGenerationCount();

            // For example, a limit of 10 with 10 used gives 0 here.
            if (temp <= 0) {
                dismissProgress();
                OpenVipActivity.open(this);
            } else {
                presenter.nonMember9GridPhotoSeriesTask(request);
            }
        }
    }

    /**
     * Sets enabled and selected together so the bar's selector drawable matches whether clicks are
     * accepted.
     */
    private void setGenerateEnabled(boolean enabled) {
        if (enabled) {
            generateLinear.setEnabled(true);
            generateLinear.setSelected(true);
        } else {
            generateLinear.setSelected(false);
            generateLinear.setEnabled(false);
        }
    }

    /**
     * Creates one fragment per series in list order, so fragment i, radio button i and series i
     * line up; an empty or null list gives an empty list.
     */
    private List<Fragment> createFragments(List<NineGridPhotoSeriesResponse> photoSeries) {
        List<Fragment> fragments = new ArrayList<>();

        if (!CollectionUtils.isEmpty(photoSeries)) {
            for (int i = 0; i < photoSeries.size(); i++) {
                ActiveNineGridGenerateFragment customFragment = (ActiveNineGridGenerateFragment) ActiveNineGridGenerateFragment.newInstance(photoSeries.get(i));
                fragments.add(customFragment);
            }
        }

        return fragments;
    }

    /**
     * Fills the usage text and stores the two numbers that checkAndGenerate compares. For VIPs,
     * member times and uses are divided by 4 and rounded up: 10 times with 3 used gives 2.5 and
     * 0.75, so queryPage is 3 and pageSize is ceil(1.75) = 2, shown as 2 of 3. Logged-in
     * non-members store the monthly limit and the used count and show limit minus used. A guest
     * gets 50 and 0.
     */
    @SuppressLint("StringFormatMatches")
    private void updateScheduleText() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null) {
            UserInfo info = accountManager.getUserInfo();

            if (accountManager.isVip()) {
                User user = info.getUser();

                int total = user.getMemberTimes();
                int haveUsed = user.getMemberUse();

                double remainingValue = total / 4.0;
                double gValue = haveUsed > 0 ? haveUsed / 4.0 : 0d;

                int max = (int) Math.ceil(remainingValue);
                int temp = (int) Math.ceil(remainingValue - gValue);

                presenter.setQueryPage(max);
                presenter.setPageSize(temp);

                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), temp, max));
            } else if (accountManager.isLoggedIn()) {
                int max = info.getMonthlyGenerationLimit();
                int temp = info.getMonthlyGenerationCount();
                presenter.setQueryPage(max);
                presenter.setPageSize(temp);
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), max - temp, max));
            } else {
                presenter.setQueryPage(50);
                presenter.setPageSize(0);
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
            }
        }
    }

    /**
     * Does nothing for an empty list. Each check change stores the page index, bolds the chosen
     * button and jumps the pager to that page without animation.
     */
    private void setupPager(List<NineGridPhotoSeriesResponse> photoSeries) {
        if (CollectionUtils.isEmpty(photoSeries)) {
            return;
        }

        String[] seriesNames = getSeriesNames(photoSeries);

        addRadioButtons(seriesNames);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = group.findViewById(checkedId);
                int index = group.indexOfChild(radioButton);
                LogUtils.debug(TAG, "onCheckedChanged---index-->" + index);
                updateRadioStyles(index);
                // Switch ViewPager2 page
                mViewPager.setCurrentItem(index, false);
                pagerAdapter.createFragment(index);
            }
        });

        List<Fragment> fragmentList = createFragments(photoSeries);

        pagerAdapter = new ViewPager2FragmentAdapter(this, fragmentList);

        // An offscreen limit equal to the page count keeps every series fragment alive while pages
        // are switched. Swiping is turned off in initViews, so pages change through the radio
        // group.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
    }

    /**
     * Runs from initData before any query returns, so the schedule text first reflects whatever
     * AccountManager already holds; updateUserInfo redraws it once user info arrives.
     */
    private void initViews() {
        mViewPager.setUserInputEnabled(false);
        setGenerateEnabled(true);
        updateScheduleText();
    }

    /**
     * Both the VIP and non-VIP branches show the quota dialog when queryPage minus pageSize is
     * below 6; a non-member with limit 50 and 10 used gives 40 and continues. If filtering the
     * stored spare models leaves none, it opens the photo upload screen with a request for the
     * current page's series. Otherwise it opens the model picker.
     */
    private void checkAndGenerate() {
        int maxPage = presenter.getQueryPage();
        int pageSize = presenter.getPageSize();

        if (AccountManager.getInstance().isVip()) {
            if (maxPage - pageSize < 6) {
                showDiscontentDialog();
                return;
            }
        } else {
            if (maxPage - pageSize < 6) {
                showDiscontentDialog();
                return;
            }
        }

        List<SpareModel> readyModels = presenter.filterUserCharacters(PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels());
        if (CollectionUtils.isEmpty(readyModels)) {
            InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
            request.setActivityItem(presenter.getBannerActivity());
            request.setTagId(presenter.getPhotoSeriesId());
            request.setFromActivityId(presenter.getModelId());

            List<NineGridPhotoSeriesResponse> photoSeries = presenter.getPhotoSeriesList();

            // Without a loaded series list there is no page to send, so nothing opens.
            if (CollectionUtils.isEmpty(photoSeries)) {
                return;
            }

            request.setPhotoSeriesResponse(photoSeries.get(presenter.getPageIndex()));
            
            ActiveUploadPhotoActivity.start(activity, request);
        } else {
            showSelectModelDialog();
        }
    }

    /**
     * Closes the picker first. While SpareTaskManager reports busy, a short tips dialog appears
     * instead of the create screen.
     */
    private void onAddSpareClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }

        DialogUtils.dismissAlertDialog(selectModelDialog);

        if (SpareTaskManager.getInstance().busy) {
            showGeneratingDialog(getString(R.string.wait_new_spare));
            return;
        }

        CreateSpareActivity.start(this);
    }

    /**
     * Names follow list order, index for index with the fragments from createFragments.
     */
    private String[] getSeriesNames(List<NineGridPhotoSeriesResponse> photoSeries) {
        String[] seriesNames = new String[photoSeries.size()];
        if (!CollectionUtils.isEmpty(photoSeries)) {
            for (int i = 0; i < photoSeries.size(); i++) {
                seriesNames[i] = photoSeries.get(i).getName();
            }
        }
        return seriesNames;
    }

    /**
     * Stores the page index in the presenter, where generateTask and checkAndGenerate read it to
     * pick the series, then bolds only the chosen button.
     */
    private void updateRadioStyles(int index) {
        presenter.setPageIndex(index);

        // Update the RadioGroup to show the selected page
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
            if (i == index) {
                radioButton.setTypeface(null, Typeface.BOLD); // Bold if selected
            } else {
                radioButton.setTypeface(null, Typeface.NORMAL); // Normal if not selected
            }
        }
    }

    /**
     * Inflates the bottom picker and keeps modelAdapter and addLinear in fields. setQueryResult
     * ignores results until both are set, so the list fills once loadSpareModels answers.
     */
    private void showSelectModelDialog() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.window_select_space_model_layout, null);
        TextView tvTitle = layout.findViewById(R.id.title_text);
        tvTitle.setText(getString(R.string.option_doppelganger_text));
        addLinear = (LinearLayout) layout.findViewById(R.id.add_linear);
        addLinear.setOnClickListener(view -> onAddSpareClick(view));

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.select_model_recycler);

        modelAdapter = new ModelSelectAdapter(activity, new ModelSelectListener() {
            @Override
            public void onModelSelected(String modelId) {
                UserSpareModel model = presenter.findModelById(modelId);
                if (model == null) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }

                // Only a model whose status is exactly "READY" can be used; any other status gets
                // the same toast as a missing model.
                if (!TextUtils.equals(model.getStatus(), "READY")) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }

                presenter.setTaskId(modelId);
                // generateTask reads the model id back from preferences, so it must be stored
                // before that call.
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);

                if (TextUtils.isEmpty(PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId())) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }

                showLoading2(null);
                generateTask();
            }

            @Override
            public void onItemBound(View view, int position) {

            }
        }, new ModelActionListener() {
            @Override
            public void onRetry(SpareModel model) {
                // Retrying re-submits the spare model and re-queries so the list shows its new
                // state.
                SpareTaskManager.getInstance().createSpareModel(model);
                presenter.queryModel();
            }

            @Override
            public void onGenerating(SpareModel model) {

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(modelAdapter);

        presenter.loadSpareModels();

        selectModelDialog = DialogUtils.showBottomDialog(activity, layout, true, true);
        DialogUtils.showDialogIfActive(activity, selectModelDialog);
    }

    /**
     * Quota dialog. Its next button opens the VIP page, and ActivateVIPEvent dismisses it after
     * activation.
     */
    private void showDiscontentDialog() {
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_generate_discontent_layout, null);
        discontentDialog = DialogUtils.createCenterDialog(activity, layout, false, false, false);
        layout.findViewById(R.id.tv_next_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenVipActivity.open(activity);
            }
        });
        layout.findViewById(R.id.iv_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(discontentDialog);
            }
        });
        DialogUtils.showDialogIfActive(activity, discontentDialog);
    }

    /**
     * Dismisses whichever dialog imgTipsDialog points to when it runs, not necessarily the one
     * shown when it was posted.
     */
    private final Runnable dismissRunnable2 = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(imgTipsDialog);
        }
    };

    /**
     * Removing the pending dismiss first means a dialog shown twice in a row stays up a full 2500
     * ms, instead of being closed early by the earlier post.
     */
    private void showGeneratingDialog(String tips) {
        MainHandler.getInstance().removeCallbacks(dismissRunnable2);
        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView tvTips = (TextView) layout.findViewById(R.id.tv_dialog_title);
        tvTips.setText(tips);
        imgTipsDialog = DialogUtils.createCenterDialog(activity, layout, true, true, false);
        DialogUtils.showDialogIfActive(activity, imgTipsDialog);
        MainHandler.getInstance().postDelayed(dismissRunnable2, 2500);
    }

    /**
     * initData reads the bundle under the keys modelId, tagId, fromActivityId, imageId, gender and
     * activityItem; without activityItem the screen closes at once.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveNineGridGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected NineGridGeneratePresenter createPresenter() {
        return new NineGridGeneratePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_nine_grid_generate;
    }

    /**
     * Stores the list in the presenter before building the pager, since generateTask and
     * checkAndGenerate read it from there. An empty result leaves the pager without an adapter.
     */
    @Override
    public void get9GridPhotoSeriesResult(List<NineGridPhotoSeriesResponse> photoSeries) {
        dismissProgress();
        if (CollectionUtils.isEmpty(photoSeries)) {
            return;
        }
        presenter.setPhotoSeriesList(photoSeries);
        setupPager(photoSeries);
    }

    /**
     * Finishes directly instead of going through the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Removing the callback keeps the delayed dismiss from running after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(discontentDialog);
        DialogUtils.dismissAlertDialog(imgTipsDialog);
        DialogUtils.dismissAlertDialog(selectModelDialog);
        MainHandler.getInstance().removeCallbacks(dismissRunnable2);
        super.onDestroy();
    }

    /**
     * After VIP activation the quota dialog closes, the quota numbers are recomputed and the model
     * list is requeried.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        DialogUtils.dismissAlertDialog(discontentDialog);
        updateScheduleText();

        // Refresh the list
        presenter.queryModel();
    }

    /**
     * Generate passes a fast-click guard and a network check. A guest is logged in first, and
     * checkAndGenerate runs only on login success; a failure just shows the error.
     */
    @OnClick({R.id.tv_arrow, R.id.generate_next_linear})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_arrow) {
            onBackPressed();
        } else if (id == R.id.generate_next_linear) {
            if (ClickUtil.isFastClick()) {
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtil.showToast(getResources().getString(R.string.network_error));
                return;
            }

            if (!AccountManager.getInstance().isLoggedIn()) {
                showLoading2("");
                AccountManager.getInstance().login(
                        new AccountManager.OnAccountLoginListener() {
                            @Override
                            public void onLoginSuccess() {
                                dismissProgress();
                                checkAndGenerate();
                            }

                            @Override
                            public void onLoginError(String error) {
                                ToastUtil.showToast(error);
                                dismissProgress();
                            }
                        });
                return;
            }
            checkAndGenerate();
        }
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    /**
     * Copies the launch extras into the presenter. modelId is also written to preferences as the
     * used model, which generateTask reads.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String modelId = bundle.getString("modelId");
            presenter.setTaskId(modelId);

            if (!TextUtils.isEmpty(modelId)) {
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
            }

            String tagId = bundle.getString("tagId");
            if (!TextUtils.isEmpty(tagId)) {
                presenter.setPhotoSeriesId(tagId);
            }

            String modelId2 = bundle.getString("fromActivityId");
            if (!TextUtils.isEmpty(modelId2)) {
                presenter.setModelId(modelId2);
            }

            String imageId = bundle.getString("imageId");
            if (!TextUtils.isEmpty(imageId)) {
                presenter.setCharacterName(imageId);
            }

            String gender = bundle.getString("gender");
            if (!TextUtils.isEmpty(gender)) {
                // For this one fromActivityId, the gender is ignored and the model type is set to
                // an empty string.
                if (TextUtils.equals(modelId2, "4971392521451513856")) {
                    presenter.setModelType("");
                } else {
                    presenter.setModelType(gender);
                }
            }

            Serializable tagData = bundle.getSerializable("activityItem");

            // Without the banner item there is nothing to generate from, so the screen closes.
            if (tagData == null) {
                finish();
                return;
            }

            if (tagData instanceof BannerActivityResponse) {
                presenter.setBannerActivity((BannerActivityResponse) tagData);
            }

            // These returns, for empty or unparseable activity data, skip everything below,
            // including initViews and the series query.
            String data = presenter.getBannerActivity().getActivityData();
            if (TextUtils.isEmpty(data)) {
                return;
            }

            BannerActivityJumpData tempData = JsonUtils.fromJson(data, BannerActivityJumpData.class);

            if (tempData == null) {
                return;
            }

            presenter.setBannerJumpData(tempData);
        }

        initViews();

        showLoading2(null);

        // Query Data
        presenter.getUserInfo();

        // tagId may hold several series ids joined by commas: "a,b" becomes two ids. With no
        // tagId, a null array is sent.
        String seriesId = presenter.getPhotoSeriesId();

        NineGridPhotoSeriesRequest request = new NineGridPhotoSeriesRequest();

        String[] seriesIds = null;
        if (!TextUtils.isEmpty(seriesId)) {
            seriesIds = seriesId.split(",");
        }

        request.setSeriesIds(seriesIds);
        presenter.query9GridPhotoSeries(request);
    }

    /**
     * Hands both the request and the generation response to the result screen, then closes this
     * one so going back does not return here.
     */
    @Override
    public void setNineGridPhotoSeriesTaskResult(NineGridPhotoSeriesTaskRequest request,
                                                 NineGridPhotoSeriesGenerationResponse response) {
        dismissProgress();

        Bundle bundle = new Bundle();
        bundle.putSerializable("taskResponse", response);
        bundle.putSerializable("request", request);

        ActiveNineGridGenerationResultActivity.start(this, bundle);
        finish();
    }

    /**
     * Acts only after the picker has set its views, only when initData has parsed the banner jump
     * data, and only for a logged-in user. Non-VIPs see the add button only when none of their
     * models is ready; VIPs see it when their usercharactercnt is above 0.
     */
    @Override
    public void setQueryResult(List<SpareModel> models) {
        if (modelAdapter == null || addLinear == null) {
            return;
        }

        if (presenter.getBannerJumpData() == null) {
            return;
        }

        dismissProgress();

        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isLoggedIn()) {
            User user = accountManager.getUserInfo().getUser();
            List<SpareModel> userModels = presenter.filterUserCharacters(models);

            if (!CollectionUtils.isEmpty(userModels)) {
                if (!accountManager.isVip()) {
                    List<SpareModel> readyModels = presenter.filterReadyModels(userModels);
                    if (readyModels.size() < 1) {
                        // Add button
                        ViewUtils.setVisibility(View.VISIBLE, addLinear);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addLinear);
                    }
                } else {
                    if (user.getUsercharactercnt() > 0) {
                        ViewUtils.setVisibility(View.VISIBLE, addLinear);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addLinear);
                    }
                }

                // Moves the user's models to the front of the passed list in place, keeping their
                // order: [A, B, C] with user models [C, A] becomes [C, A, B].
                models.removeAll(userModels);
                models.addAll(0, userModels);
            }

            if (modelAdapter != null) {
                modelAdapter.setModels(models);
            }
        }

    }

    /**
     * Called after presenter.getUserInfo, which initData and ImgGenerateTaskEvent trigger; it
     * recomputes the quota numbers and the schedule text.
     */
    @Override
    public void updateUserInfo(UserInfo userInfo) {
        updateScheduleText();
    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        // Refresh the list
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        updateScheduleText();

        // Refresh the list
        presenter.queryModel();
    }

    /**
     * Refetches user info; the answer reaches updateUserInfo, which redraws the schedule text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        presenter.getUserInfo();
    }
}
