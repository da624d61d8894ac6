/*
 * Runs a screen where the user checks up to four activity templates and turns them into video
 * generation tasks with a chosen character model. initData copies the launch extras into the
 * presenter and requests user info and the template list. When the template result arrives, items
 * are pre-checked. The generate button logs the user in if needed, then either opens a model
 * picker or routes to character creation. Picking a ready model starts a chain: submitActiveTasks
 * sends one request, and each success or failure callback advances requestIndex and calls it
 * again, collecting answers in taskRequestMap until every checked template has answered.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveTemplateVideoGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.Halloween24Gens;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouter;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouterList;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.adapter.ActiveTemplateAdapter;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.config.SpareTaskManager;
import app.network.NetException;
import app.presenter.ActiveTemplatePresenter2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import listener.ModelActionListener;
import listener.ModelSelectListener;

import org.greenrobot.eventbus.Subscribe;

public class ActiveTemplateVideoGenerateActivity extends BaseActivity<ActiveTemplatePresenter2> implements ActiveTemplateVideoGenerateContract.View, ModelSelectListener, ModelActionListener {

    /**
     * ButterKnife assigns these fields from the matching ids, so the layout must contain each of
     * these ids.
     */
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.rl_video_recycler_view)
    RecyclerView mTemplateRecyclerView;
    @BindView(R.id.tv_next)
    TextView mNextView;
    @BindView(R.id.generate_next_linear)
    LinearLayout generateLinear;
    /**
     * Created in initTemplateRecyclerView; while it is still null, getCheckedTemplates returns an
     * empty list.
     */
    private ActiveTemplateAdapter templateAdapter;
    /**
     * Recreated each time the model picker opens; setQueryResult does nothing while it is null.
     */
    private ModelSelectAdapter modelSelectAdapter;
    private AlertDialog selectModelDialog;
    private AlertDialog tipsDialog;
    /**
     * The add-character row inside the picker dialog; showModelSelectDialog sets it, and
     * setQueryResult shows or hides it.
     */
    private LinearLayout addLinear;
    /**
     * Position in presenter.getTemplates() of the next template to submit; onModelSelected resets
     * it to 0 and each task callback advances it.
     */
    private int requestIndex;
    /**
     * Keyed by template id. A success stores its router entry and a failure stores null, so the
     * map size counts the templates that have answered.
     */
    private Map<String, MultiActiveTaskRequestRouterList> taskRequestMap = new HashMap<>();
    /**
     * Becomes true when a submission after the first fails with code 52011, 52006 or 52007, and is
     * passed on to the result screen; nothing in this class resets it.
     */
    private boolean generateDiscontent = false;

    // Submits one task per selected template in turn; once all have answered, opens the result screen.
    private synchronized void submitActiveTasks() {
        // onModelSelected sets the template list before the chain starts, and only the result
        // callbacks move the index forward, so this method runs once per answer.
        List<Template> templates = presenter.getTemplates();
        // Past the last template, the screen finishes only if every template has an entry;
        // otherwise it is left as it is.
        if (requestIndex >= templates.size()) {
            dismissProgress();
            if (taskRequestMap.size() < templates.size()) {
                return;
            }
            MultiActiveTaskRequestRouter requestRouter = new MultiActiveTaskRequestRouter();
            List<MultiActiveTaskRequestRouterList> taskList = new ArrayList<>();
            Set<Map.Entry<String, MultiActiveTaskRequestRouterList>> entries = taskRequestMap.entrySet();
            // Failed templates were stored as null and are dropped here; for example, three
            // templates with the second one failing yield a two-item task list.
            for (Map.Entry<String, MultiActiveTaskRequestRouterList> entry : entries) {
                MultiActiveTaskRequestRouterList routerList = entry.getValue();
                if (routerList != null) {
                    taskList.add(routerList);
                }
            }
            BannerActivityJumpData bannerActivityJumpData = presenter.getBannerJump();
            String genType = bannerActivityJumpData.getGenType();
            dismissProgress();
            requestRouter.setDataList(taskList);
            requestRouter.setVideo(true);
            requestRouter.setGenerateDiscontent(generateDiscontent);
            requestRouter.setActiveItemForMultiTask(presenter.getBannerActivity());
            requestRouter.setGenType(genType);
            // The router reaches the result screen through a serializable extra, after which the
            // picker is closed and this screen is finished.
            Bundle bundle = new Bundle();
            bundle.putSerializable("requestRouter", requestRouter);
            Active4ImageGenerationResultActivity.launch(activity, bundle);
            DialogUtils.dismissAlertDialog(selectModelDialog);
            finish();
            return;
        }
        Template template = templates.get(requestIndex);
        String templateId = template.getTemplateId();
        InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
        // An empty template id stops the chain here, and the remaining templates are not
        // submitted.
        if (TextUtils.isEmpty(templateId)) {
            dismissProgress();
            return;
        } else {
            request.setTemplateId(templateId);
        }
        // The model id comes from preferences, which onModelSelected writes just before the chain
        // starts.
        String selectedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        request.setModelId(selectedModelId);
        request.setTagId(presenter.getSessionId());
        request.setActivityId(presenter.getTemplateName());
        request.setFromActivityId(presenter.getTemplateName());
        AccountManager manager = AccountManager.getInstance();
        UserInfo userInfo = manager.getUserInfo();
        BannerActivityJumpData bannerActivityJumpData = presenter.getBannerJump();
        String genType = bannerActivityJumpData.getGenType();
        // Nothing is submitted when no user info is cached.
        if (userInfo != null) {
            if (manager.isVip()) {
                request.setFree(false);
                // The gen type picks the presenter call: LORA_IMAGE_TO_VIDEO goes to
                // crossDressActiveTaskByModel and any other value goes to
                // swapFaceActiveTaskByModel.
                if (TextUtils.equals(genType, "LORA_IMAGE_TO_VIDEO")) {
                    presenter.crossDressActiveTaskByModel(request);
                } else {
                    presenter.swapFaceActiveTaskByModel(request);
                }
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                // Remaining free generations are the limit minus the count. With a limit of 50 and
                // 50 used the result is 0, so the VIP page opens and the chain stops.
                if (monthlyGenerationLimit - monthlyGenerationCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    // Non-VIP requests are marked free and VIP requests are not.
                    request.setFree(true);
                    if (TextUtils.equals(genType, "LORA_IMAGE_TO_VIDEO")) {
                        presenter.crossDressActiveTaskByModel(request);
                    } else {
                        presenter.swapFaceActiveTaskByModel(request);
                    }
                }
            }
        }
    }

    /**
     * The enabled and selected states always change together, so the button's look matches whether
     * it can be clicked.
     */
    private void setGenerateButtonState(boolean enabled) {
        if (enabled) {
            generateLinear.setEnabled(true);
            generateLinear.setSelected(true);
        } else {
            generateLinear.setSelected(false);
            generateLinear.setEnabled(false);
        }
    }

    /**
     * Returns a new list of the adapter's checked templates in adapter order; it is empty, never
     * null, when there is no adapter or no items.
     */
    private List<Template> getCheckedTemplates() {
        List<Template> checkedTemplates = new ArrayList<>();
        if (templateAdapter == null) {
            return checkedTemplates;
        }
        List<Template> templates = templateAdapter.getItems();
        if (CollectionUtils.isEmpty(templates)) {
            return checkedTemplates;
        }
        for (int i = 0; i < templates.size(); i++) {
            Template template = templates.get(i);
            if (template.isChecked()) {
                checkedTemplates.add(template);
            }
        }
        return checkedTemplates;
    }

    /**
     * Builds a request that holds one Halloween24Gens entry per checked template, in list order,
     * each tagged with the presenter's template name as its activity id.
     */
    @NonNull
    private InstantIdActiveTaskRequest buildActiveTaskRequest(List<Template> checkedTemplates) {
        List<Halloween24Gens> cusHalloween24Gens = new ArrayList<>();
        for (int i = 0; i < checkedTemplates.size(); i++) {
            Template template = checkedTemplates.get(i);
            Halloween24Gens halloween24Gen = new Halloween24Gens();
            halloween24Gen.setTemplateId(template.getTemplateId());
            halloween24Gen.setActivityId(presenter.getTemplateName());
            cusHalloween24Gens.add(halloween24Gen);
        }
        InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
        request.setCusHalloween24Gens(cusHalloween24Gens);
        return request;
    }

    /**
     * Fills the usage text from account data, passing two numbers to the same format string in
     * every branch.
     */
    @SuppressLint("StringFormatMatches")
    private void updateScheduleText() {
        AccountManager manager = AccountManager.getInstance();
        if (manager == null) {
            return;
        }
        UserInfo userInfo = manager.getUserInfo();
        if (manager.isVip()) {
            User user = userInfo.getUser();
            int memberTimes = user.getMemberTimes();
            int memberUse = user.getMemberUse();
            // VIP figures are divided by 4 and rounded up. With memberTimes 10 and memberUse 3,
            // the total is 2.5 and what is left is 0.75, which gives 2 used of 3. A memberUse of 0
            // or less counts as nothing left, so used equals the total.
            double allMinutes = (double) memberTimes / 4d;
            double leftMinutes = memberUse > 0 ? memberUse / 4d : 0;
            int memberTimeMins = (int) Math.ceil(allMinutes);
            int usedMemberTimeMins = (int) Math.ceil(allMinutes - leftMinutes);
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), usedMemberTimeMins, memberTimeMins));
        } else {
            // Logged-in non-VIP users see the remaining count and then the limit; for example, a
            // limit of 50 and a count of 12 shows 38 and 50. Logged-out users see 0 and 50.
            if (manager.isLoggedIn()) {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), (monthlyGenerationLimit - monthlyGenerationCount), monthlyGenerationLimit));
            } else {
                String useCountText = String.format(getString(R.string.use_count_text), 0, 50);
                nonmemberScheduleText.setText(useCountText);
            }
        }
    }

    /**
     * Sets up a two-column grid with 16dp spacing and an adapter that starts with no items;
     * templates arrive later through getTemplateStoreListResult.
     */
    private void initTemplateRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        mTemplateRecyclerView.setLayoutManager(gridLayoutManager);
        mTemplateRecyclerView.setHasFixedSize(true);
        int recyclerViewPadding = getResources().getDimensionPixelSize(R.dimen.dp_16);
        mTemplateRecyclerView.addItemDecoration(new ItemSpacingDecoration(recyclerViewPadding));
        templateAdapter = new ActiveTemplateAdapter(activity, null);
        mTemplateRecyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // contains checks the tapped template against the currently checked set, using the
                // template's equals method.
                Template template = templateAdapter.getItem(position);
                List<Template> templates = getCheckedTemplates();
                boolean contains = templates.contains(template);
                // At most four templates can be checked at once
                if (templates.size() < 4 || contains) {
                    // Toggling is allowed while fewer than four templates are checked, or when
                    // unchecking one. With four checked, tapping a fifth does nothing and tapping
                    // a checked one unchecks it.
                    template.setChecked(!template.isChecked());
                    templateAdapter.notifyDataSetChanged();
                    // The generate button stays enabled only while at least one template is
                    // checked.
                    setGenerateButtonState(!CollectionUtils.isEmpty(getCheckedTemplates()));
                }
            }
        });
    }

    private void initView() {
        // The button starts enabled before any templates load; the first item click recomputes its
        // state.
        setGenerateButtonState(true);
        initTemplateRecyclerView();
        updateScheduleText();
    }

    /**
     * Opens the model picker when the user already has characters; otherwise sends the checked
     * templates on to a screen that produces a character first.
     */
    private void generateWithSpareModel() {
        PreferenceHelperImpl preferencesHelper = PreferenceHelperImpl.getPreferenceHelperImpl();
        List<SpareModel> userUploadedModels = preferencesHelper.getSpareModels();
        List<SpareModel> modelList = presenter.filterUserCharacters(userUploadedModels);
        boolean isEmpty = CollectionUtils.isEmpty(modelList);
        if (!isEmpty) {
            showModelSelectDialog();
            return;
        }

        BannerActivityJumpData bannerActivityJumpData = presenter.getBannerJump();
        final String[] genType = {bannerActivityJumpData.getGenType()};
        List<Template> checkedTemplates = getCheckedTemplates();
        // With no checked template, nothing happens.
        if (CollectionUtils.isEmpty(checkedTemplates)) {
            return;
        }
        presenter.setTemplates(checkedTemplates);
        InstantIdActiveTaskRequest request = buildActiveTaskRequest(checkedTemplates);
        // For LORA_IMAGE_TO_VIDEO the request goes to character creation; other gen types go to
        // photo upload with the banner activity and the session tag attached.
        if (TextUtils.equals(genType[0], "LORA_IMAGE_TO_VIDEO")) {
            CreateSpareActivity.startWithRequest(activity, request);
        } else {
            request.setActivityItem(presenter.getBannerActivity());
            request.setTagId(presenter.getSessionId());
            ActiveUploadPhotoActivity.start(activity, request);
        }

    }

    /**
     * Click handler for the picker's add row; ClickUtil makes rapid repeat taps do nothing.
     */
    private void onAddSpareClick(View view) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // The picker closes first, so the busy tip or the next screen replaces it.
        DialogUtils.dismissAlertDialog(selectModelDialog);
        final SpareTaskManager manager = SpareTaskManager.getInstance();
        boolean busy = manager.busy;
        // While SpareTaskManager reports a character job in progress, only a tip is shown.
        if (busy) {
            showTipsDialog(getString(R.string.wait_new_spare));
            return;
        }

        BannerActivityJumpData bannerActivityJumpData = presenter.getBannerJump();
        final String[] genType = {bannerActivityJumpData.getGenType()};
        List<Template> checkedTemplates = getCheckedTemplates();
        if (CollectionUtils.isEmpty(checkedTemplates)) {
            return;
        }
        presenter.setTemplates(checkedTemplates);
        InstantIdActiveTaskRequest request = buildActiveTaskRequest(checkedTemplates);
        // Unlike generateWithSpareModel, only the LORA_IMAGE_TO_VIDEO path carries the request;
        // other gen types open character creation without one.
        if (TextUtils.equals(genType[0], "LORA_IMAGE_TO_VIDEO")) {
            CreateSpareActivity.startWithRequest(activity, request);
        } else {
            CreateSpareActivity.start(activity);
        }
    }

    /**
     * Keeps models of type USER_CHARACTER in input order; returns null, not an empty list, for
     * null or empty input.
     */
    private List<SpareModel> filterUserCharacterModels(List<SpareModel> models) {
        List<SpareModel> resultModels = new ArrayList<>();
        boolean isEmpty = CollectionUtils.isEmpty(models);
        if (isEmpty) {
            return null;
        }
        for (int i = 0; i < models.size(); i++) {
            SpareModel spareModel = models.get(i);
            UserSpareModel userSpareModel = spareModel.getModel();
            String modelType = userSpareModel.getModeltype();
            if (modelType.equals("USER_CHARACTER")) {
                resultModels.add(spareModel);
            }
        }
        return resultModels;
    }

    /**
     * Keeps models whose status is READY or GENERATING, so a character still being built counts as
     * available.
     */
    private List<SpareModel> filterReadyModels(List<SpareModel> models) {
        List<SpareModel> resultModels = new ArrayList<>();
        for (int i = 0; i < models.size(); i++) {
            SpareModel spareModel = models.get(i);
            UserSpareModel userSpareModel = spareModel.getModel();
            String status = userSpareModel.getStatus();
            if (status.equals("READY") || status.equals("GENERATING")) {
                resultModels.add(spareModel);
            }
        }
        return resultModels;
    }

    /**
     * Builds the bottom-sheet picker with an empty list. setQueryResult fills it later and needs
     * the modelSelectAdapter and addLinear assigned here.
     */
    private void showModelSelectDialog() {
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.window_select_space_model_layout, null);
        final TextView titleText = dialogView.findViewById(R.id.title_text);
        titleText.setText(getString(R.string.option_doppelganger_text));
        addLinear = dialogView.findViewById(R.id.add_linear);
        // The add row uses onAddSpareClick, which closes this dialog before moving on.
        addLinear.setOnClickListener(this::onAddSpareClick);
        final RecyclerView recyclerView = dialogView.findViewById(R.id.select_model_recycler);
        // This activity is both the select listener and the action listener, so picks arrive in
        // onModelSelected and retries arrive in onRetry.
        modelSelectAdapter = new ModelSelectAdapter(activity, this, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(modelSelectAdapter);
        presenter.loadUserCharacters();
        selectModelDialog = DialogUtils.showBottomDialog(activity, dialogView, true, true);
        DialogUtils.showDialogIfActive(activity, selectModelDialog);
    }

    /**
     * A single shared task, so each new tip can cancel the pending dismissal of the previous one.
     */
    private final Runnable dismissTipsTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };

    private void showTipsDialog(String tips) {
        // Removing the old callback first gives each tip its full 2.5 seconds, even when tips are
        // shown back to back.
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView textDescTv = dialogView.findViewById(R.id.tv_dialog_title);
        String tipsStr = tips;
        textDescTv.setText(tipsStr);
        tipsDialog = DialogUtils.createCenterDialog(activity, dialogView, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipsDialog);
        MainHandler.getInstance().postDelayed(dismissTipsTask, 2500L);
    }

    /**
     * Launches this screen with the caller's bundle as extras; initData reads the keys
     * activityItem, tagId, fromActivityId and imageId.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveTemplateVideoGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_template_generate;
    }

    @Override
    protected ActiveTemplatePresenter2 createPresenter() {
        return new ActiveTemplatePresenter2();
    }

    @Override
    public void onItemBound(View view, int position) {

    }

    @Override
    public void onModelSelected(String modelId) {
        UserSpareModel model = presenter.findUserModel(modelId);
        // A missing model and a model that is not yet READY both get the same toast and stop here.
        if (model == null) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        boolean ready = TextUtils.equals(model.getStatus(), "READY");
        if (!ready) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }

        // Stored in preferences because submitActiveTasks reads the model id from there for every
        // request.
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);

        BannerActivityJumpData bannerActivityJumpData = presenter.getBannerJump();
        if (bannerActivityJumpData == null) {
            return;
        }
        // Read back after writing, so an empty id passed in still stops here.
        String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (TextUtils.isEmpty(usedModelId)) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        List<Template> checkedTemplates = getCheckedTemplates();
        if (CollectionUtils.isEmpty(checkedTemplates)) {
            return;
        }
        // The loading indicator stays up until submitActiveTasks reaches an end or a failure
        // callback stops the chain.
        showLoading2(null);

        // The chain state is reset before the first submission, so answers from an earlier run are
        // not counted.
        taskRequestMap.clear();
        presenter.setTemplates(checkedTemplates);
        requestIndex = 0;
        submitActiveTasks();
    }

    @Override
    public void getTemplateStoreListResult(List<NewTemplateListResponse> newTemplateListResponses) {
        // Only the first response is used, and up to its first four templates are pre-checked. For
        // example, six templates leave the first four checked, which matches the four-item limit
        // on clicks.
        dismissProgress();
        boolean isEmpty = CollectionUtils.isEmpty(newTemplateListResponses);
        if (isEmpty) {
            return;
        }
        NewTemplateListResponse listResponse = newTemplateListResponses.get(0);
        List<Template> templateList = listResponse.getTemplateList();
        if (!CollectionUtils.isEmpty(templateList)) {
            int length = templateList.size();
            if (length > 4) {
                length = 4;
            }
            for (int i = 0; i < length; i++) {
                Template template = templateList.get(i);
                template.setChecked(true);
            }
            if (templateAdapter != null) {
                templateAdapter.updateItems(templateList);
            }
        }
    }

    /**
     * Asks SpareTaskManager to create the model again, then reloads the model list.
     */
    @Override
    public void onRetry(SpareModel model) {
        SpareTaskManager.getInstance().createSpareModel(model);
        presenter.queryModel();
    }

    /**
     * Success callback for one submission. It records the task id under the template id, keeping
     * the first answer if one already exists, then moves the chain on.
     */
    @Override
    public synchronized void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse generationResponse) {
        GenerationTask task = generationResponse.getTask();
        // The banner activity is attached here so that the stored request carries it into the
        // router.
        request.setActivityItem(presenter.getBannerActivity());
        String templateId = request.getTemplateId();
        if (!taskRequestMap.containsKey(templateId)) {
            MultiActiveTaskRequestRouterList router = new MultiActiveTaskRequestRouterList();
            router.setRequest(request);
            router.setTaskId(task.getTaskid());
            taskRequestMap.put(templateId, router);
        }
        requestIndex++;
        submitActiveTasks();
    }

    /**
     * Failure callback; the template is recorded as null so that it still counts as answered.
     */
    @Override
    public synchronized void instantIdActiveTaskResultFail(InstantIdActiveTaskRequest request, NetException e) {
        String templateId = request.getTemplateId();
        if (!taskRequestMap.containsKey(templateId)) {
            taskRequestMap.put(templateId, null);
        }
        // On the first template, code 52007 opens the VIP page and codes 52011 or 52006 only show
        // the message; both cases stop the chain. Any other code skips to the next template.
        if (requestIndex == 0) {
            if (e.getCode() == 52007) {
                ToastUtil.showToast(e.getMessage());
                dismissProgress();
                openVIPPager();
            } else if (e.getCode() == 52011 || e.getCode() == 52006) {
                ToastUtil.showToast(e.getMessage());
                dismissProgress();
            } else {
                requestIndex++;
                submitActiveTasks();
            }
        } else {
            // After the first template these codes no longer stop the chain; they only set
            // generateDiscontent, and every failure advances the index.
            if (e.getCode() == 52011 || e.getCode() == 52006) {
                generateDiscontent = true;
            } else if (e.getCode() == 52007) {
                generateDiscontent = true;
            }
            requestIndex++;
            submitActiveTasks();
        }
    }

    @Override
    public void onBackPressed() {
        // Back just finishes the screen.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed and the pending tip dismissal is removed, so nothing runs against
        // this activity after it is destroyed.
        DialogUtils.dismissAlertDialog(tipsDialog);
        DialogUtils.dismissAlertDialog(selectModelDialog);
        MainHandler.getInstance().removeCallbacks(dismissTipsTask);
        super.onDestroy();
    }

    /**
     * A VIP change affects both the usage text and the add-row rules in setQueryResult, so both
     * are refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        updateScheduleText();
        presenter.queryModel();
    }

    @OnClick({R.id.generate_next_linear, R.id.tv_arrow})
    public void onViewClick(View v) {
        // The generate click runs its checks in this order: fast click, network, the Android_hw
        // channel's binding check, then login.
        if (v.getId() == R.id.generate_next_linear) {
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (!NetworkUtils.isNetworkConnected(activity)) {
                ToastUtil.showToast(getResources().getString(R.string.network_error));
                return;
            }
            // On the Android_hw channel, a true result from the binding check stops the click.
            if (TextUtils.equals(DeviceInfo.getUmengChannel(activity), "Android_hw")) {
                if (AccountManager.getInstance().checkGoogleBinding(activity)) {
                    return;
                }
            }
            boolean isLoggedIn = AccountManager.getInstance().isLoggedIn();
            // Logged-out users are logged in first. Generation continues only on success, and
            // errors are shown as a toast.
            if (!isLoggedIn) {
                showLoading2("");
                AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                    @Override
                    public void onLoginError(String message) {
                        ToastUtil.showToast(message);
                        dismissProgress();
                    }

                    @Override
                    public void onLoginSuccess() {
                        dismissProgress();
                        generateWithSpareModel();
                    }
                });
                return;
            }
            generateWithSpareModel();
        } else if (v.getId() == R.id.tv_arrow) {
            onBackPressed();
        }
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    /**
     * Copies launch extras into the presenter and finishes the screen if the banner activity or
     * its JSON jump data is missing or cannot be parsed.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String sessionId = bundle.getString("tagId");
            if (!TextUtils.isEmpty(sessionId)) {
                presenter.setSessionId(sessionId);
            }
            String fromActivityId = bundle.getString("fromActivityId");
            if (!TextUtils.isEmpty(fromActivityId)) {
                presenter.setTemplateName(fromActivityId);
            }
            String imageId = bundle.getString("imageId");
            if (!TextUtils.isEmpty(imageId)) {
                presenter.setCoverUrl(imageId);
            }

            Serializable serializable = bundle.getSerializable("activityItem");
            if (serializable == null) {
                finish();
                return;
            }
            // A value of another type is not stored, and the presenter's current banner activity
            // is used below.
            if (serializable instanceof BannerActivityResponse) {
                BannerActivityResponse bannerActivity = (BannerActivityResponse) serializable;
                presenter.setBannerActivity(bannerActivity);
            }
            BannerActivityResponse bannerActivity = presenter.getBannerActivity();
            String jsonString = bannerActivity.getActivityData();
            if (TextUtils.isEmpty(jsonString)) {
                finish();
                return;
            }
            // The parsed jump data supplies the gen type that every later branch checks.
            BannerActivityJumpData bannerActivityJumpData = JsonUtils.fromJson(jsonString, BannerActivityJumpData.class);
            if (bannerActivityJumpData == null) {
                finish();
                return;
            }
            presenter.setBannerJump(bannerActivityJumpData);
            mNextView.setText(R.string.genarate_video_txt);
        }

        // Views are set up even when there are no extras; the loading indicator then stays up
        // until the template list arrives.
        initView();
        showLoading2(null);
        presenter.getUserInfo();
        presenter.getTemplateStoreList(presenter.getSessionId(), "");
    }

    /**
     * Fills the picker with models and decides whether its add row is shown. It does nothing while
     * the picker has not been built or the user is logged out.
     */
    @Override
    public void setQueryResult(List<SpareModel> spareModels) {
        dismissProgress();
        if (modelSelectAdapter == null || addLinear == null) {
            return;
        }
        AccountManager manager = AccountManager.getInstance();
        boolean loggedIn = manager.isLoggedIn();
        if (loggedIn) {
            UserInfo userInfo = manager.getUserInfo();
            User user = userInfo.getUser();
            List<SpareModel> userModels = filterUserCharacterModels(spareModels);
            if (!CollectionUtils.isEmpty(userModels)) {
                boolean isVip = manager.isVip();
                // Non-VIP users see the add row only when none of their characters is READY or
                // GENERATING.
                if (!isVip) {
                    List<SpareModel> readyModels = filterReadyModels(userModels);
                    int size = readyModels.size();
                    if (size < 1) {
                        ViewUtils.setVisibility(View.VISIBLE, addLinear);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addLinear);
                    }
                } else {
                    // VIP users see the add row when the account's user character count is above
                    // zero.
                    int userCharacterCnt = user.getUsercharactercnt();
                    if (userCharacterCnt > 0) {
                        ViewUtils.setVisibility(View.VISIBLE, addLinear);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addLinear);
                    }
                }

                // User-created characters are listed first
                spareModels.removeAll(userModels);
                // The passed-in list is reordered in place: removeAll drops the user characters
                // and addAll puts them back at index 0 in filtered order.
                spareModels.addAll(0, userModels);
            }
            if (modelSelectAdapter != null) {
                modelSelectAdapter.setModels(spareModels);
            }
        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        // Any user info update only redraws the usage text.
        updateScheduleText();
    }

    @Override
    public void onGenerating(SpareModel spareSwapSpace) {

    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        // Each character task event reloads the model list.
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        updateScheduleText();
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        // After an image generation task event, the user info is requested again.
        presenter.getUserInfo();
    }
}
