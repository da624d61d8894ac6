/*
 * Screen for a two-character template. It shows the template's poses in a horizontal list, lets
 * the user fill slot A and slot B with a saved character model picked from a bottom dialog, and
 * submits a generation request. The presenter holds the shared state: the template, the pose list,
 * the selected pose, the style model and the slot map keyed "001" and "002". The activity writes
 * that state from clicks and reads it back in startTemplateTask. The template comes either
 * serialized in the extras or, by id, from presenter.templateDetails, which answers through
 * setTemplateDetails. Results come back through view callbacks such as setTemplateDailyResult,
 * updateUserInfo and updateBtn, and EventBus login and VIP events refresh the usage text and the
 * model list.
 */
package com.belriria.animix.ui.template;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.belriria.animix.contract.ActiveDoubleTemplateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.TemplateTaskModels;
import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.PoseList;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.GenerationResultActivity;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.template.adapter.SceneAdapter;
import com.belriria.animix.ui.template.adapter.SpaceAdapter;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import listener.ModelActionListener;
import listener.OnSpaceClickListener;

import org.greenrobot.eventbus.Subscribe;

import app.config.SpareTaskManager;
import app.presenter.ActiveDoubleTemplatePresenter;

/**
 * Also listens for pose taps from SceneAdapter. It is passed to each SpaceAdapter as the context
 * and as both listener arguments, so model taps, retries and task events from the picker arrive
 * here.
 */
public class ActiveDoubleTemplateActivity extends BaseActivity<ActiveDoubleTemplatePresenter> implements ActiveDoubleTemplateContract.View,
        SceneAdapter.OnItemCheckListener, OnSpaceClickListener,
        ModelActionListener {

    @BindView(R.id.common_toolbar_title_tv)
    TextView titleTv;
    @BindView(R.id.style_img)
    ImageView styleImg;
    @BindView(R.id.scene_recycler)
    RecyclerView sceneRecycler;
    @BindView(R.id.object_a_add)
    ImageView objectAAdd;
    @BindView(R.id.object_a_show)
    RelativeLayout objectAShow;
    @BindView(R.id.object_a_img)
    ImageView objectAImg;
    @BindView(R.id.object_b_add)
    ImageView objectBAdd;
    @BindView(R.id.object_b_show)
    RelativeLayout objectBShow;
    @BindView(R.id.object_b_img)
    ImageView objectBImg;
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.generate_linear)
    LinearLayout generateSameLinear;
    @BindView(R.id.style_name)
    TextView styleName;
    /**
     * Value of the "form" extra, read in initData.
     */
    private String form;
    /**
     * Adapter of the picker dialog that is open now. onSpaceModelClick sets it back to null, and
     * updateBtn refreshes the picker only while it is non-null.
     */
    private SpaceAdapter spaceAdapter;
    private SceneAdapter sceneAdapter;
    /**
     * The open model picker dialog, or null. It is dismissed and cleared when a model is chosen or
     * when the create-character button is used.
     */
    private AlertDialog spaceDialog;
    /**
     * Create-character button inside the current picker. refreshSpaceModels and updateBtn show or
     * hide it.
     */
    private LinearLayout addLinear;

    /**
     * Starts this screen with the given extras, which initData reads. It uses "templateid" to
     * fetch the template, or else falls back to a serialized "template".
     */
    public static void launch(Context context, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveDoubleTemplateActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
        if (context instanceof Activity) {
            String templateid = extras.getString("templateid");
            String imageid = extras.getString("imageid");
            if (TextUtils.isEmpty(templateid)) {
                Template template = (Template) extras.getSerializable("template");
                if (template != null) {
                    templateid = template.getTemplateId();
                }
            }
        }
    }

    @Override
    protected ActiveDoubleTemplatePresenter createPresenter() {
        return new ActiveDoubleTemplatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_double_template_layout;
    }

    /**
     * Runs when a pose in the scene list is tapped. It shows that pose's image, marks only that
     * position as checked, stores the pose as selected, and hands the list back to the adapter so
     * the check marks redraw. position must be a valid index into the presenter's pose list.
     */
    @Override
    public void itemCheckListener(int position) {
        List<PoseList> poseList = presenter.getPoseList();
        PoseList selectPose = poseList.get(position);
        loadPoseImage(selectPose);
        checkPose(poseList, position);
        presenter.setSelectedPose(selectPose);
        sceneAdapter.updateData(poseList);
    }

    @OnClick({R.id.object_a_add, R.id.object_a_clear, R.id.object_b_add, R.id.object_b_clear, R.id.generate_linear, R.id.tv_arrow
            , R.id.common_toolbar_title_right
    })
    public void onViewClick(View view) {
        // Slot A passes spaceType 0 and slot B passes 1. The same values come back as modelType in
        // onSpaceModelClick.
        switch (view.getId()) {
            case R.id.object_a_add:
                showSelectSpaceDialog(getResources().getString(R.string.select_object_a_text), 0);
                break;
            case R.id.object_a_clear:
                clearObjectA();
                break;
            case R.id.object_b_add:
                showSelectSpaceDialog(getResources().getString(R.string.select_object_b_text), 1);
                break;
            case R.id.object_b_clear:
                clearObjectB();
                break;
            // Generation is gated in this order: repeated fast clicks are dropped, no network
            // shows a toast, and a logged-out user is logged in first, with startTemplateTask run
            // only if login succeeds.
            case R.id.generate_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!NetworkUtils.isConnected(activity)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    // The progress shown here is dismissed in both login callbacks.
                    showLoading2("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            startTemplateTask();
                        }

                        @Override
                        public void onLoginError(String loginResult) {
                            dismissProgress();
                        }
                    });
                } else {
                    startTemplateTask();
                }
                break;
            case R.id.tv_arrow:
                finish();
                break;
            // Opens the report screen with type "complain".
            case R.id.common_toolbar_title_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", "complain");
                ReportActivity.start(this, bundle);
                break;
        }
    }

    /**
     * Builds the template task request from the selected pose and models and submits it.
     */
    private void startTemplateTask() {
        // When the channel matches and checkGoogleBinding returns true, the method returns before
        // any request is built.
        if (TextUtils.equals(DeviceInfo.getUmengChannel(activity), "Android_hw") && AccountManager.getInstance().checkGoogleBinding(activity)) {
            return;
        }
        Template template = presenter.getTemplate();
        // Without a template there is nothing to request, so the screen closes.
        if (template == null) {
            finish();
            return;
        }

        TemplateTaskRequest request = new TemplateTaskRequest();
        // The style model is stored on the presenter so that setTemplateDailyResult can pass it on
        // to the result screen.
        StyleModelResponse model = new StyleModelResponse();
        model.setStyleid(template.getStyleId());
        model.setStylename(template.getStyleName());
        presenter.setStyleModel(model);
        PoseList pose = presenter.getSelectedPose();
        if (pose != null) {
            request.setPrompt(pose.getPrompt());
        }
        request.setShape(template.getShape());
        request.setTemplateId(template.getTemplateId());
        Map<String, UserSpareModel> map = presenter.getSpareModelMap();
        // Both slots must be filled. The map holds at most the keys "001" and "002", written in
        // onSpaceModelClick and removed by the clear actions.
        if (map.size() != 2) {
            ToastUtil.showToast(getResources().getString(R.string.select_space_model_text));
            return;
        }
        PoseList selectPose = presenter.getSelectedPose();
        Set<Map.Entry<String, UserSpareModel>> entrySet = map.entrySet();
        Iterator<Map.Entry<String, UserSpareModel>> iterator = entrySet.iterator();
        List<TemplateTaskModels> templateTaskModels = new ArrayList<>();
        // Each filled slot becomes one model entry, and the entry's model number is the slot key,
        // "001" or "002".
        while (iterator.hasNext()) {
            Map.Entry<String, UserSpareModel> entry = iterator.next();
            TemplateTaskModels templateTaskModel = new TemplateTaskModels();
            UserSpareModel userSpareModel = entry.getValue();
            templateTaskModel.setModelId(userSpareModel.getModelid());
            templateTaskModel.setModelNo(entry.getKey());
            templateTaskModel.setcModelUrl(userSpareModel.getHeadImageUrl());
            templateTaskModels.add(templateTaskModel);
        }
        request.setModels(templateTaskModels);
        if (selectPose != null) {
            request.setPoseId(selectPose.getPoseId());
            request.setPoseViewId(selectPose.getPoseViewId());
        }
        request.setCount(4);
        String objectAId = "";
        String objectBId = "";
        // The slot model ids are read by key only for the analytics event. The size check above
        // already guarantees that both slots are present.
        UserSpareModel objectAModel = map.get("001");
        if (objectAModel != null) {
            objectAId = objectAModel.getModelid();
        }
        UserSpareModel objectBModel = map.get("002");
        if (objectBModel != null) {
            objectBId = objectBModel.getModelid();
        }
        AnalyticsUtils.trackTemplateEvent(activity, template.getTemplateId(), objectAId, objectBId, "1108");
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null) {
            // The progress started here is closed in setTemplateDailyResult, or straight away on
            // the no-quota branch below.
            showLoading2(null);
            UserInfo userInfo = accountManager.getUserInfo();
            // VIP users submit directly. Other users submit only while their monthly allowance has
            // room. Example: a limit of 50 with a count of 50 leaves 0, so the progress closes and
            // the VIP purchase page opens instead.
            boolean vip = accountManager.isVip();
            if (vip) {
                presenter.memberTemplateTask(request);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();

                if ((monthlyGenerationLimit - monthlyGenerationCount) <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    presenter.nonMemberTemplateTask(request);
                }

            }

        }
    }

    /**
     * Fills the picker with the given models, user characters first, and decides whether to show
     * the create button. It does nothing when the user is logged out. For non-VIP users the button
     * is shown only while none of their characters is READY or GENERATING. For VIP users the
     * button depends on the user record's character count being above zero. If there are no user
     * characters, the button's visibility is left as it was. The list passed in is reordered in
     * place and then handed to the adapter.
     */
    private void refreshSpaceModels(List<SpareModel> models, LinearLayout addLinear, RecyclerView selectModelRecycler, SpaceAdapter SpaceAdapter) {
        AccountManager accountManager = AccountManager.getInstance();
        boolean loggedIn = accountManager.isLoggedIn();
        if (loggedIn) {
            UserInfo userInfo = accountManager.getUserInfo();
            com.belriria.animix.model.bean.User userInfoUser = userInfo.getUser();
            List<SpareModel> userModels = filterUserCharacters(models);
            if (!CollectionUtils.isEmpty(userModels)) {
                boolean vip = accountManager.isVip();
                if (!vip) {
                    List<SpareModel> modelList = filterReadyModels(userModels);
                    int readyCnt = modelList.size();
                    if (readyCnt < 1) {
                        ViewUtils.setVisibility(View.VISIBLE, addLinear);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addLinear);
                    }
                } else {
                    int Usercharactercnt = userInfoUser.getUsercharactercnt();
                    if (Usercharactercnt > 0) {
                        ViewUtils.setVisibility(View.VISIBLE, addLinear);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addLinear);
                    }
                }
                // Moves the user characters to the front and keeps their order. For example, [X,
                // U1, Y, U2] becomes [U1, U2, X, Y].
                models.removeAll(userModels);
                // 添加所有的新元素到原列表的开头
                models.addAll(0, userModels);
            }
            SpaceAdapter.updateData(models);
            selectModelRecycler.invalidate();
        }
    }

    /**
     * Writes the remaining and total uses into use_count_text, taking the numbers from the account
     * data.
     */
    @SuppressLint("StringFormatMatches")
    private void updateScheduleText() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager != null) {
            UserInfo userInfo = accountManager.getUserInfo();
            boolean vip = accountManager.isVip();
            if (vip) {
                User userInfoUser = userInfo.getUser();
                int memberTimes = userInfoUser.getMemberTimes();
                int memberUse = userInfoUser.getMemberUse();
                // VIP counts are shown in groups of four, rounded up. For example, memberTimes 10
                // and memberUse 3 give ceil(2.5) = 3 in total and ceil(2.5 - 0.75) = 2 remaining.
                double memberCnts = (double) memberTimes / 4;
                double memberUses = 0;
                if (memberUse > 0) {
                    memberUses = (double) memberUse / 4;
                }
                int Allcount = (int) Math.ceil(memberCnts);
                int UseCount = (int) Math.ceil(memberCnts - memberUses);
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), UseCount, Allcount));
            } else {
                boolean loggedIn = accountManager.isLoggedIn();
                if (loggedIn) {
                    int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                    int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                    // For non-VIP users, remaining is the limit minus the count. For example, a
                    // limit of 50 and a count of 12 show 38 of 50.
                    String scheduleStr = String.format(getString(R.string.use_count_text), monthlyGenerationLimit - monthlyGenerationCount, monthlyGenerationLimit);
                    nonmemberScheduleText.setText(scheduleStr);
                } else {
                    // A logged-out user sees the fixed values 0 and 50.
                    nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
                }
            }

        }
    }

    /**
     * Builds a new adapter over the given list on every call. That list object is what
     * itemCheckListener later marks and passes back through updateData.
     */
    private void setupSceneRecycler(List<PoseList> poseList) {
        // Set layout manager for horizontal scrolling
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sceneRecycler.setLayoutManager(layoutManager);

        // Do not keep recycled views of view type 1
        sceneRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);

        // Create and set adapter
        sceneAdapter = new SceneAdapter(this, poseList);
        sceneAdapter.setListener(this);
        sceneRecycler.setAdapter(sceneAdapter);
        sceneAdapter.notifyDataSetChanged();

    }

    /**
     * Applies a template to the screen. It stores the template on the presenter before the null
     * check, so a null template is stored too before the screen closes. It then selects the first
     * pose if there is one, builds the pose list and loads the first pose's image. An empty pose
     * list leaves the selected pose null, and startTemplateTask then leaves the prompt and pose
     * ids unset.
     */
    private void showTemplate(Template template) {
        presenter.setTemplate(template);
        if (template == null) {
            finish();
            return;
        }
        String templateName = template.getName();
        titleTv.setText(templateName);
        List<PoseList> posePrompts = template.getPoseList();
        ((ActiveDoubleTemplatePresenter) presenter).setPoseList(posePrompts);
        checkPose(posePrompts, 0);
        presenter.setSelectedPose(CollectionUtils.isEmpty(posePrompts) ? null : posePrompts.get(0));
        setupSceneRecycler(posePrompts);
        if (!CollectionUtils.isEmpty(posePrompts)) {
            loadPoseImage(posePrompts.get(0));
        }
        styleName.setText(template.getStyleName());

    }

    /**
     * Closes the picker, then opens the create-character screen. Fast repeated taps are ignored.
     */
    private void onCreateSpareClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (spaceDialog != null) {
            spaceDialog.dismiss();
            spaceDialog = null;
        }
        CreateSpareActivity.start(this);
        presenter.getTemplate();
    }

    /**
     * Keeps, in their original order, the models whose type is "USER_CHARACTER". It returns null
     * instead of an empty list when CollectionUtils reports the input as empty.
     */
    private List<SpareModel> filterUserCharacters(List<SpareModel> modelList) {
        List<SpareModel> resultList = new ArrayList<>();
        if (CollectionUtils.isEmpty(modelList)) {
            return null;
        }
        for (int i = 0; i < modelList.size(); i++) {
            SpareModel spareModel = modelList.get(i);
            UserSpareModel model = spareModel.getModel();
            String modeltype = model.getModeltype();
            if (modeltype.equals("USER_CHARACTER")) {
                resultList.add(spareModel);
            }
        }
        return resultList;
    }

    /**
     * Keeps the models whose status is "READY" or "GENERATING". Callers use only the size, to tell
     * whether the user has a usable character.
     */
    private List<SpareModel> filterReadyModels(List<SpareModel> models) {
        List<SpareModel> resultList = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            SpareModel spareModel = models.get(i);
            UserSpareModel model = spareModel.getModel();
            String status = model.getStatus();
            if (status.equals("READY") || status.equals("GENERATING")) {
                resultList.add(spareModel);
            }
        }
        return resultList;
    }

    /**
     * Empties slot A in the presenter map and shows its add button again. startTemplateTask
     * refuses to submit until the slot is filled again.
     */
    private void clearObjectA() {
        presenter.removeSpareModel("001");
        ViewUtils.setVisibility(View.VISIBLE, objectAAdd);
        ViewUtils.setVisibility(View.GONE, objectAShow);
    }

    private void clearObjectB() {
        presenter.removeSpareModel("002");
        ViewUtils.setVisibility(View.VISIBLE, objectBAdd);
        ViewUtils.setVisibility(View.GONE, objectBShow);
    }

    /**
     * Sets the check flag on every pose, true only at clickPosition. A position outside the list
     * leaves every pose unchecked.
     */
    private void checkPose(List<PoseList> posePrompts, int clickPosition) {
        if (!CollectionUtils.isEmpty(posePrompts)) {
            for (int i = 0; i < posePrompts.size(); i++) {
                PoseList posePrompt = posePrompts.get(i);
                posePrompt.setCheck(clickPosition == i);
            }
        }
    }

    /**
     * Loads the pose image with corner radius 10 and records the pose on the presenter as both the
     * selected pose and the pending pose.
     */
    private void loadPoseImage(final PoseList pose) {
        presenter.setSelectedPose(pose);
        final String poseImageUrl = pose.getPoseImageUrl();
        ImageLoader.loadRounded(activity, poseImageUrl, 10, styleImg);
        presenter.setPendingPose(pose);
    }

    /**
     * Builds a fresh dialog and adapter on each open. addLinear and spaceAdapter are kept in
     * fields so updateBtn can refresh the open dialog; onSpaceModelClick clears them again.
     */
    private void showSelectSpaceDialog(String title, int spaceType) {
        @SuppressLint("InflateParams") final View customView = LayoutInflater.from(this).inflate(R.layout.window_select_space_model_layout, null);
        TextView titleText = customView.findViewById(R.id.title_text);
        titleText.setText(title);
        addLinear = customView.findViewById(R.id.add_linear);
        addLinear.setOnClickListener(this::onCreateSpareClick);
        RecyclerView selectModelRecycler = customView.findViewById(R.id.select_model_recycler);
        spaceAdapter = new SpaceAdapter(this, spaceType, this, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectModelRecycler.setLayoutManager(layoutManager);

        selectModelRecycler.setAdapter(spaceAdapter);
        PreferenceHelperImpl preferenceHelper = PreferenceHelperImpl.getPreferenceHelperImpl();
        // Models are read from the preference helper. updateBtn later refreshes this same dialog
        // through the spaceAdapter field.
        List<SpareModel> models = preferenceHelper.getSpareModels();
        refreshSpaceModels(models, addLinear, selectModelRecycler, spaceAdapter);
        spaceDialog = DialogUtils.showBottomDialog(this, customView, true, true);
    }

    /**
     * After VIP activation, the usage text switches to the VIP counts and the model list is
     * queried again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        updateScheduleText();
        presenter.queryModel();
    }

    /**
     * User info is requested every time the screen resumes. The updateUserInfo callback then
     * redraws the usage text.
     */
    @Override
    protected void onResume() {
        presenter.getUserInfo();
        super.onResume();
    }

    @Override
    protected void initData() {
        // The pose image is as wide as the screen minus two dp_28 margins and is 3:4 in
        // proportion. Its height is computed from that width.
        int imageWidth = DensityUtils.getScreenWidth(this);
        int imageWidth2 = imageWidth - getResources().getDimensionPixelSize(R.dimen.dp_28) * 2;
        // 步骤2：设置宽高比为3:4，计算图片的高度
        int imageHeight = YuvUtil2.scaleHeight(imageWidth2, 3, 4);

        // 步骤3：创建 LayoutParams 对象，并设置宽度和高度
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);

        // 步骤4：设置 ImageView 的布局参数
        styleImg.setLayoutParams(layoutParams);
        Bundle extras = getIntent().getExtras();
        form = extras.getString("form");

        String templateId = extras.getString("templateid");
        updateScheduleText();
        // Without an id, the serialized template is shown at once. With an id, a loading indicator
        // is shown and the details arrive in setTemplateDetails.
        if (TextUtils.isEmpty(templateId)) {
            Template template = (Template) extras.getSerializable("template");
            showTemplate(template);
        } else {
            showLoading2(null);
            presenter.templateDetails(templateId);
        }
    }

    /**
     * Called when a model is tapped in the picker. It closes and forgets the dialog, its adapter
     * and its create button. It then stores the model in slot A ("001") for type 0 or in slot B
     * ("002") for type 1, and shows the model's head image in place of that slot's add button.
     * Picking again for a slot replaces the earlier model under the same key. Any other type only
     * closes the dialog.
     */
    @Override
    public void onSpaceModelClick(int modelType, UserSpareModel model) {
        if (spaceDialog != null) {
            spaceDialog.dismiss();
            spaceDialog = null;
        }
        if (spaceAdapter != null) {
            spaceAdapter = null;
        }
        if (addLinear != null) {
            addLinear = null;
        }
        Template template = presenter.getTemplate();
        if (modelType == 0) {
            presenter.putSpareModel("001", model);
            ViewUtils.setVisibility(View.VISIBLE, objectAShow);
            ViewUtils.setVisibility(View.GONE, objectAAdd);
            ImageLoader.loadImage(activity, model.getHeadImageUrl(), objectAImg);
            if (template != null) {
                AnalyticsUtils.trackTemplateEvent(activity, template.getTemplateId(), model.getModelid(), "", "1105");
            }
        } else if (modelType == 1) {
            presenter.putSpareModel("002", model);
            ViewUtils.setVisibility(View.VISIBLE, objectBShow);
            ViewUtils.setVisibility(View.GONE, objectBAdd);
            ImageLoader.loadImage(activity, model.getHeadImageUrl(), objectBImg);
            if (template != null) {
                AnalyticsUtils.trackTemplateEvent(activity, template.getTemplateId(), "", model.getModelid(), "1106");
            }
        }
    }

    @Override
    public void errorFinish() {
        finish();
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        updateScheduleText();
    }

    /**
     * Refreshes the screen after the model list changes. If either slot is filled, both slots are
     * cleared. If a picker adapter still exists, its list and create button are refreshed with the
     * same rules as refreshSpaceModels.
     */
    @Override
    public void updateBtn() {
        //刷新弹框弹框
        PreferenceHelperImpl preferenceHelper = PreferenceHelperImpl.getPreferenceHelperImpl();
        List<SpareModel> models = preferenceHelper.getSpareModels();
        if (((ActiveDoubleTemplatePresenter) presenter).getSpareModelMap() != null && ((ActiveDoubleTemplatePresenter) presenter).getSpareModelMap().size() > 0) {
            clearObjectA();
            clearObjectB();
        }
        if (spaceAdapter != null) {
            AccountManager accountManager = AccountManager.getInstance();
            boolean loggedIn = accountManager.isLoggedIn();
            if (loggedIn) {
                UserInfo userInfo = accountManager.getUserInfo();
                com.belriria.animix.model.bean.User userInfoUser = userInfo.getUser();
                List<SpareModel> userModels = filterUserCharacters(models);
                if (!CollectionUtils.isEmpty(userModels)) {
                    boolean vip = accountManager.isVip();
                    if (!vip) {
                        List<SpareModel> modelList = filterReadyModels(userModels);
                        int readyCnt = modelList.size();
                        if (readyCnt < 1) {
                            ViewUtils.setVisibility(View.VISIBLE, addLinear);
                        } else {
                            ViewUtils.setVisibility(View.GONE, addLinear);
                        }
                    } else {
                        int Usercharactercnt = userInfoUser.getUsercharactercnt();
                        if (Usercharactercnt > 0) {
                            ViewUtils.setVisibility(View.VISIBLE, addLinear);
                        } else {
                            ViewUtils.setVisibility(View.GONE, addLinear);
                        }
                    }
                    models.removeAll(userModels);
                    // 添加所有的新元素到原列表的开头
                    models.addAll(0, userModels);
                }
                spaceAdapter.updateData(models);
            }
        }
    }

    /**
     * Closes the progress and opens the result screen. It passes the request, the style model
     * stored in startTemplateTask and the returned task.
     */
    @Override
    public void setTemplateDailyResult(TemplateTaskRequest request, GenerationResponse response) {
        dismissProgress();
        GenerationTask task = response.getTask();
        Bundle extras = new Bundle();
        extras.putSerializable("request", request);
        StyleModelResponse styleModel = presenter.getStyleModel();
        extras.putSerializable("styleModel", styleModel);
        extras.putSerializable("task", task);
        GenerationResultActivity.start(this, extras);
    }

    /**
     * Hands the model back to SpareTaskManager to be created again, then queries the model list
     * again.
     */
    @Override
    public void onRetry(SpareModel spareModel) {
        SpareTaskManager.getInstance().createSpareModel(spareModel);
        presenter.queryModel();
    }

    /**
     * Every character task event triggers a fresh model query.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    @Override
    public void setTemplateDetails(Template template) {
        dismissProgress();
        showTemplate(template);
    }

    @Override
    public void onGenerating(SpareModel spareModel) {

    }

    /**
     * After login, it shows a loading indicator, redraws the usage text and queries the models
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        showLoading2("");
        updateScheduleText();
        presenter.queryModel();
    }
}
