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

import app.config.SpareTaskManager;
import app.network.NetException;
import app.presenter.ActiveTemplatePresenter;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveTemplateImageGenerateContract;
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
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.ModelActionListener;
import listener.ModelSelectListener;

/**
 * Implements the contract's View, so the presenter (the base class's presenter field) reports
 * template lists, user info, model queries and per-template task outcomes through the overridden
 * methods below.
 */
public class ActiveTemplateImageGenerateActivity extends BaseActivity<ActiveTemplatePresenter> implements ActiveTemplateImageGenerateContract.View {
    /**
     * Its label becomes the image-generation text only after initData has parsed the banner jump
     * data.
     */
    @BindView(R.id.tv_next)
    TextView mNextView;
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.rl_video_recycler_view)
    RecyclerView mTemplateRecyclerView;

    /**
     * Selection lives in each Template's checked flag inside this adapter; getCheckedTemplates
     * reads the flags back rather than keeping a separate list.
     */
    private ActiveTemplateAdapter templateAdapter;
    /**
     * Both modelSelectAdapter and addSpareLayout are assigned only in showModelSelectDialog, and
     * setQueryResult ignores results while either is still null.
     */
    private ModelSelectAdapter modelSelectAdapter;
    /**
     * tipsDialog is shown by showWaitTipsDialog and closed by dismissTipsRunnable after 2.5
     * seconds or in onDestroy.
     */
    private AlertDialog modelSelectDialog, tipsDialog;
    private LinearLayout addSpareLayout;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.generate_next_linear)
    LinearLayout generateLinear;

    //========vip===========//
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;


    /**
     * Index into presenter.getTemplates() of the next template to submit. Both task callbacks
     * increment it, and a value at or past the list size makes the generate methods assemble the
     * results instead of sending a request.
     */
    private int templateIndex;
    /**
     * Keyed by template id. A success stores the request and its task id, a failure stores null,
     * so the map's size counts answered templates and is compared with the template count before
     * the result screen opens.
     */
    private Map<String, MultiActiveTaskRequestRouterList> taskRequests = new HashMap<>();
    /**
     * Set only by failures after the first template that carry codes 52011, 52006 or 52007; it
     * reaches the result screen as the router's generateDiscontent flag.
     */
    private boolean hasGenerateFailure = false;

    /**
     * Copies the whole bundle into the intent extras; initData reads the keys modelId, tagId,
     * fromActivityId, imageId, gender and activityItem.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveTemplateImageGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_template_generate;
    }

    @Override
    protected ActiveTemplatePresenter createPresenter() {
        return new ActiveTemplatePresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // The modelId extra becomes the presenter's template id, even when empty; a non-empty
            // value is also saved as the used model id, which sends startGeneration down the model
            // route instead of the image route.
            String templateId = bundle.getString("modelId");
            presenter.setTemplateId(templateId);
            if (!TextUtils.isEmpty(templateId)) {
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(templateId);
            }
            // Key mapping as the code uses it: tagId goes to templateName, fromActivityId to
            // prompt, imageId to styleName and gender to negativePrompt.
            String tagId = bundle.getString("tagId");
            if (!TextUtils.isEmpty(tagId)) {
                presenter.setTemplateName(tagId);
            }
            String fromPrompt = bundle.getString("fromActivityId");
            if (!TextUtils.isEmpty(fromPrompt)) {
                presenter.setPrompt(fromPrompt);
            }
            String styleName = bundle.getString("imageId");
            if (!TextUtils.isEmpty(styleName)) {
                presenter.setStyleName(styleName);
            }
            String templateNegate = bundle.getString("gender");
            if (!TextUtils.isEmpty(templateNegate)) {
                // For this one fixed fromActivityId value the negative prompt is forced to an
                // empty string instead of the gender extra.
                if (TextUtils.equals(fromPrompt, "4971392521451513856")) {
                    presenter.setNegativePrompt("");
                } else {
                    presenter.setNegativePrompt(templateNegate);
                }
            }
            Serializable serializable = bundle.getSerializable("activityItem");
            // Without an activityItem the screen finishes at once and nothing is loaded.
            if (null == serializable) {
                finish();
                return;
            }
            if (serializable instanceof BannerActivityResponse) {
                BannerActivityResponse bannerActivityResponse = (BannerActivityResponse) serializable;
                presenter.setBannerResponse(bannerActivityResponse);
            }
            // An empty activityData or unparsable JSON returns here, before initViews and the
            // template request, so the grid is never set up; startGeneration and setQueryResult
            // also need the jump data stored just below.
            String activityData = presenter.getBannerResponse().getActivityData();
            if (TextUtils.isEmpty(activityData)) {
                return;
            }
            BannerActivityJumpData jumpData = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
            if (null == jumpData) {
                return;
            }
            presenter.setBannerJumpData(jumpData);
            mNextView.setText(R.string.general_img_text);
        }
        // A missing bundle skips the extras entirely but still builds the views and requests data.
        initViews();
        // This loading indicator stays up until getTemplateStoreListResult dismisses it.
        showLoading2(null);
        String templateType = presenter.getTemplateName();
        presenter.getUserInfo();
        // The template list is fetched by templateName (the tagId extra) together with the
        // negative prompt.
        presenter.getTemplateStoreList(templateType, presenter.getNegativePrompt());
    }

    private void initViews() {
        // The button starts enabled before any item is ticked; startGeneration simply returns when
        // the selection is empty.
        setGenerateButtonEnabled(true);
        initRecyclerView();
        updateScheduleText();
    }


    /**
     * Formats the usage line as remaining then total. For a VIP, memberTimes 10 and memberUse 3
     * give cnt 2.5, so count is 3, use is 0.75 and leftOverCount is ceil(1.75) = 2, shown as 2 of
     * 3. A logged-in non-VIP with limit 50 and count 12 sees 38 of 50. A guest always sees 0 of
     * 50.
     */
    @SuppressLint("StringFormatMatches")
    private void updateScheduleText() {
        AccountManager manager = AccountManager.getInstance();
        if (null != manager) {
            UserInfo userInfo = manager.getUserInfo();
            if (manager.isVip()) {
                User user = userInfo.getUser();
                int singSpareMaxCreateQuantity = user.getMemberTimes();
                int singSpareStepCreateQuantity = user.getMemberUse();
                // Dividing by 4.0 keeps the fraction, and ceil then rounds any partial group of
                // four up to a whole unit.
                double cnt = singSpareMaxCreateQuantity / 4.0;
                // A zero or negative use count is treated as nothing used, so the remainder equals
                // the total.
                double use = singSpareStepCreateQuantity > 0 ? (singSpareStepCreateQuantity / 4.0) : 0;
                int count = (int) Math.ceil(cnt);
                int leftOverCount = (int) Math.ceil(cnt - use);
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), leftOverCount, count));

            } else if (manager.isLoggedIn()) {
                int mTotalPrompt = userInfo.getMonthlyGenerationLimit();
                int hasPrompt = userInfo.getMonthlyGenerationCount();
                int left = mTotalPrompt - hasPrompt;
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), left, mTotalPrompt));
            } else {
                nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
            }
        }
    }

    private void initRecyclerView() {
        // Two-column grid with dp_16 spacing between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        mTemplateRecyclerView.setLayoutManager(layoutManager);
        mTemplateRecyclerView.setHasFixedSize(true);
        int spacing = getResources().getDimensionPixelSize(R.dimen.dp_16);
        mTemplateRecyclerView.addItemDecoration(new ItemSpacingDecoration(spacing));
        templateAdapter = new ActiveTemplateAdapter(activity, null);
        mTemplateRecyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Template template = templateAdapter.getItem(position);
                List<Template> checkedTemplates = getCheckedTemplates();
                boolean checked = template.isChecked();
                boolean isContain = checkedTemplates.contains(template);
                if (checkedTemplates.size() >= 4 && !isContain) {
                    return;
                }
                template.setChecked(!checked);
                // The whole list is refreshed so every item redraws its tick state.
                templateAdapter.notifyDataSetChanged();
                // The button follows the selection, so unticking the last item disables it.
                setGenerateButtonEnabled(!CollectionUtils.isEmpty(getCheckedTemplates()));
            }
        });
    }

    /**
     * Enabled and selected are always switched together, so the button never ends up in a mixed
     * state.
     */
    private void setGenerateButtonEnabled(boolean enabled) {
        if (enabled) {
            generateLinear.setEnabled(true);
            generateLinear.setSelected(true);
        } else {
            generateLinear.setSelected(false);
            generateLinear.setEnabled(false);
        }
    }

    /**
     * Always returns a new list, never null, ordered as in the adapter; that order later fixes the
     * submission order.
     */
    private List<Template> getCheckedTemplates() {
        List<Template> checkedTemplates = new ArrayList<>();
        if (null == templateAdapter) {
            return checkedTemplates;
        }
        List<Template> mTemplates = templateAdapter.getItems();
        if (CollectionUtils.isEmpty(mTemplates)) {
            return checkedTemplates;
        }
        for (int j = 0; j < mTemplates.size(); j++) {
            Template t = mTemplates.get(j);
            if (t.isChecked()) {
                checkedTemplates.add(t);
            }
        }
        return checkedTemplates;
    }

    /**
     * Route choice: a TEMPLATE first jump either opens the upload screen (no usable user models)
     * or the model picker. Any other jump sends requests directly, through the model route when
     * the presenter has a template id (which also needs a saved used model id) or through the
     * image route otherwise.
     */
    private void startGeneration() {
        List<Template> checkedTemplates = getCheckedTemplates();

        if (CollectionUtils.isEmpty(checkedTemplates)) return;

        BannerActivityJumpData mJumpData = presenter.getBannerJumpData();
        if (null == mJumpData) return;

        if (TextUtils.equals(mJumpData.getFirstJump(), "TEMPLATE")) {
            List<SpareModel> hasSpareModels = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
            List<SpareModel> mSpareModelList = presenter.filterUserCharacters(hasSpareModels);
            if (CollectionUtils.isEmpty(mSpareModelList)) {
                // The chosen templates are stored on the presenter here too, although this route
                // hands a combined request to the upload screen instead of running the chain.
                presenter.setTemplates(checkedTemplates);
                // The combined request lists every checked template; the caller adds the banner
                // item and tag id that buildActivityRequest leaves unset.
                InstantIdActiveTaskRequest request = buildActivityRequest(checkedTemplates);
                request.setActivityItem(presenter.getBannerResponse());
                request.setTagId(presenter.getTemplateName());
                ActiveUploadPhotoActivity.start(activity, request);
            } else {
                //查询模型功能
                showModelSelectDialog();
            }
        } else {
            if (!TextUtils.isEmpty(presenter.getTemplateId())) {
                String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
                if (TextUtils.isEmpty(usedModelId)) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }
                showLoading2(null);
                // Resets shared chain state before the first request; if it were not reset,
                // entries or a failure flag left from an earlier run would count toward the size
                // check and the result flag.
                taskRequests.clear();
                hasGenerateFailure = false;
                presenter.setTemplates(checkedTemplates);
                templateIndex = 0;
                generateWithModel();
            } else {
                showLoading2(null);
                taskRequests.clear();
                hasGenerateFailure = false;
                presenter.setTemplates(checkedTemplates);
                templateIndex = 0;
                generateWithImage();
            }
        }
    }

    @NonNull
    private InstantIdActiveTaskRequest buildActivityRequest(List<Template> templates) {
        List<Halloween24Gens> requestGens = new ArrayList<>();

        for (int i = 0; i < templates.size(); i++) {
            Template template = templates.get(i);
            Halloween24Gens generation = new Halloween24Gens();
            generation.setTemplateId(template.getTemplateId());
            generation.setActivityId(presenter.getPrompt());

            requestGens.add(generation);
        }

        InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
        request.setCusHalloween24Gens(requestGens);
        return request;
    }

    @OnClick({R.id.generate_next_linear, R.id.tv_arrow})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.generate_next_linear:
                if (ClickUtil.isFastClick()) return;
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    // The loading shown during login is dismissed in both the error and the
                    // success callback.
                    showLoading2("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginError(String msg) {
                            ToastUtil.showToast(msg);
                            dismissProgress();
                        }

                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            startGeneration();
                        }
                    });
                    return;
                }
                startGeneration();
                break;
            case R.id.tv_arrow:
                onBackPressed();
                break;
        }
    }


    @Override
    public void getTemplateStoreListResult(List<NewTemplateListResponse> response) {
        dismissProgress();
        if (CollectionUtils.isEmpty(response)) return;
        NewTemplateListResponse listResponse = response.get(0);
        List<Template> templateArrays = listResponse.getTemplateList();
        if (CollectionUtils.isEmpty(templateArrays))
            return;

        // Pre-ticks the first min(4, n) templates, matching the four-item cap in the click
        // handler: 6 templates leave the first 4 ticked, 2 leave both ticked.
        int minCount = Math.min(4, templateArrays.size());

        for (int j = 0; j < minCount; j++) {
            Template t = templateArrays.get(j);
            t.setChecked(true);
        }

        if (null != templateAdapter) {
            templateAdapter.updateItems(templateArrays);
        }
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(tipsDialog);
        DialogUtils.dismissAlertDialog(modelSelectDialog);
        MainHandler.getInstance().removeCallbacks(dismissTipsRunnable);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        updateScheduleText();
        presenter.queryModel();
    }

    @Override
    public void updateUserInfo(UserInfo mUserInfo) {
        updateScheduleText();
    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    public synchronized void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse response) {
        GenerationTask task = response.getTask();
        // The banner item is attached before the request is stored so the result screen receives
        // it with each task.
        request.setActivityItem(presenter.getBannerResponse());
        String templateId = request.getTemplateId();
        if (!taskRequests.containsKey(templateId)) {
            if (TextUtils.equals(templateId, response.getTemplateId())) {
                MultiActiveTaskRequestRouterList routerList = new MultiActiveTaskRequestRouterList();
                routerList.setRequest(request);
                routerList.setTaskId(task.getTaskid());
                taskRequests.put(templateId, routerList);
            }
        }

        templateIndex++;
        if (!TextUtils.isEmpty(presenter.getTemplateId())) {
            generateWithModel();
        } else {
            generateWithImage();
        }
    }

    @Override
    public synchronized void instantIdActiveTaskResultFail(InstantIdActiveTaskRequest request, NetException ne) {
        String templateId = request.getTemplateId();
        if (!taskRequests.containsKey(templateId)) {
            taskRequests.put(templateId, null);
        }
        if (templateIndex == 0) {
            if (ne.getCode() == 52007) {
                ToastUtil.showToast(ne.getMessage());
                dismissProgress();
                openVIPPager();
            } else if (ne.getCode() == 52011 || ne.getCode() == 52006) {
                ToastUtil.showToast(ne.getMessage());
                dismissProgress();
            } else {
                templateIndex++;
                if (!TextUtils.isEmpty(presenter.getTemplateId())) {
                    generateWithModel();
                } else {
                    generateWithImage();
                }
            }
        } else {
            // Later failures never stop the chain; these three codes only raise the failure flag.
            // For example, with four templates and the second failing with 52006, the map ends
            // with four entries, one of them null, and the router gets three tasks with the flag
            // set.
            if (ne.getCode() == 52011) {
                hasGenerateFailure = true;
            } else if (ne.getCode() == 52006) {
                hasGenerateFailure = true;
            } else if (ne.getCode() == 52007) {
                hasGenerateFailure = true;
            }
            templateIndex++;
            if (!TextUtils.isEmpty(presenter.getTemplateId())) {
                generateWithModel();
            } else {
                generateWithImage();
            }
        }
    }

    /**
     * Sends the request for the current index, or, once every template has been tried, builds the
     * result router. The two routes differ only in how each request is built.
     */
    private synchronized void generateWithModel() {
        List<Template> mTemplates = presenter.getTemplates();
        if (templateIndex >= mTemplates.size()) {
            dismissProgress();
            // Returns without a result screen when any template has no entry; that happens when a
            // chain stopped early.
            if (taskRequests.size() < mTemplates.size()) return;
            MultiActiveTaskRequestRouter router = new MultiActiveTaskRequestRouter();
            List<MultiActiveTaskRequestRouterList> routerLists = new ArrayList<>();
            // Walks the templates in selection order and looks each one up in the map, so the
            // tasks follow the user's order rather than the HashMap's order; null failure entries
            // are skipped.
            for (int i = 0; i < mTemplates.size(); i++) {
                Template template = mTemplates.get(i);
                for (Map.Entry<String, MultiActiveTaskRequestRouterList> item : taskRequests.entrySet()) {
                    MultiActiveTaskRequestRouterList listRequest = item.getValue();
                    String key = item.getKey();
                    if (null != listRequest) {
                        String tempId = template.getTemplateId();
                        if (TextUtils.equals(key, tempId)) {
                            routerLists.add(listRequest);
                        }
                    }
                }
            }
            BannerActivityJumpData bannerActivityJumpData = presenter.getBannerJumpData();
            String genType = bannerActivityJumpData.getGenType();
            dismissProgress();
            router.setDataList(routerLists);
            router.setVideo(false);
            router.setGenType(genType);
            router.setGenerateDiscontent(hasGenerateFailure);
            router.setActiveItemForMultiTask(presenter.getBannerResponse());
            Bundle bundle = new Bundle();
            bundle.putSerializable("requestRouter", router);
            Active4ImageGenerationResultActivity.launch(activity, bundle);
            // The model picker may still be open on this route, so it is closed before finishing.
            DialogUtils.dismissAlertDialog(modelSelectDialog);
            finish();
        } else {
            Template template = mTemplates.get(templateIndex);
            String templateId = template.getTemplateId();
            InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
            // A template without an id ends the chain at this point with the loading dismissed.
            if (TextUtils.isEmpty(templateId)) {
                dismissProgress();
                return;
            }
            request.setTemplateId(templateId);
            // The model id comes from the saved used model id, while the prompt is sent as both
            // activityId and fromActivityId.
            request.setModelId(PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId());
            request.setTagId(presenter.getTemplateName());
            request.setActivityId(presenter.getPrompt());
            request.setFromActivityId(presenter.getPrompt());
            AccountManager accountManager = AccountManager.getInstance();
            UserInfo mUserInfo = accountManager.getUserInfo();
            // Quota is checked per request against the cached user info: a VIP sends a paid
            // request, a non-VIP with remaining monthly quota sends a free one, and a non-VIP at
            // or over the limit (for example 50 of 50) is sent to the VIP page and the chain
            // stops. With no user info, no request is sent.
            if (null != mUserInfo) {
                boolean vip = accountManager.isVip();
                if (vip) {
                    request.setFree(false);
                    presenter.instantIdActiveTaskByModel(request);
                } else {
                    int totalPromptQuantity = mUserInfo.getMonthlyGenerationLimit();
                    int leftOverCount = totalPromptQuantity - mUserInfo.getMonthlyGenerationCount();
                    if (leftOverCount <= 0) {
                        dismissProgress();
                        OpenVipActivity.open(this);
                    } else {
                        request.setFree(true);
                        presenter.instantIdActiveTaskByModel(request);
                    }
                }
            }

        }

    }

    /**
     * Same sequencing and assembly as generateWithModel, but each request carries the style name
     * as its source image id and goes through the image-based presenter call instead of a model
     * id.
     */
    private void generateWithImage() {
        List<Template> templates = presenter.getTemplates();
        if (templateIndex >= templates.size()) {
            dismissProgress();
            if (taskRequests.size() < templates.size()) return;
            MultiActiveTaskRequestRouter router = new MultiActiveTaskRequestRouter();
            List<MultiActiveTaskRequestRouterList> routerLists = new ArrayList<>();
            for (int i = 0; i < templates.size(); i++) {
                Template template = templates.get(i);
                for (Map.Entry<String, MultiActiveTaskRequestRouterList> item : taskRequests.entrySet()) {
                    MultiActiveTaskRequestRouterList listRequest = item.getValue();
                    String key = item.getKey();
                    if (null != listRequest) {
                        String tempId = template.getTemplateId();
                        if (TextUtils.equals(key, tempId)) {
                            routerLists.add(listRequest);
                        }
                    }
                }
            }
            BannerActivityJumpData bannerActivityJumpData = presenter.getBannerJumpData();
            String genType = bannerActivityJumpData.getGenType();
            dismissProgress();
            router.setDataList(routerLists);
            router.setVideo(false);
            router.setGenType(genType);
            router.setGenerateDiscontent(hasGenerateFailure);
            router.setActiveItemForMultiTask(presenter.getBannerResponse());
            Bundle bundle = new Bundle();
            bundle.putSerializable("requestRouter", router);
            Active4ImageGenerationResultActivity.launch(activity, bundle);
            finish();
        } else {
            Template template = templates.get(templateIndex);
            String templateId = template.getTemplateId();
            InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
            if (TextUtils.isEmpty(templateId)) {
                dismissProgress();
                return;
            }
            request.setTemplateId(templateId);
            request.setTagId(presenter.getTemplateName());
            request.setActivityId(presenter.getPrompt());
            request.setFromActivityId(presenter.getPrompt());
            // styleName comes from the imageId extra read in initData.
            request.setSourceImageId(presenter.getStyleName());
            AccountManager accountManager = AccountManager.getInstance();
            UserInfo mUserInfo = accountManager.getUserInfo();
            if (null != mUserInfo) {
                boolean vip = accountManager.isVip();
                if (vip) {
                    request.setFree(false);
                    presenter.instantIdActiveTaskByImg(request);
                } else {
                    int totalPromptQuantity = mUserInfo.getMonthlyGenerationLimit();
                    int leftOverCount = totalPromptQuantity - mUserInfo.getMonthlyGenerationCount();
                    if (leftOverCount <= 0) {
                        dismissProgress();
                        OpenVipActivity.open(this);
                    } else {
                        request.setFree(true);
                        presenter.instantIdActiveTaskByImg(request);
                    }
                }
            }

        }
    }

    /**
     * Closes the model picker first. While a spare-model creation is still running, a tip is shown
     * for 2.5 seconds instead of opening the creation screen.
     */
    private void onAddSpareClick(View v) {
        if (ClickUtil.isFastClick()) return;
        DialogUtils.dismissAlertDialog(modelSelectDialog);
        if (SpareTaskManager.getInstance().busy) {
            String info = getString(R.string.wait_new_spare);
            showWaitTipsDialog(info);
            return;
        }
        CreateSpareActivity.start(this);
    }

    /**
     * Inflates a fresh dialog view and adapter on each call; the fields assigned here must exist
     * before loadSpareModels, because setQueryResult ignores results until then.
     */
    private void showModelSelectDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.window_select_space_model_layout, null);
        TextView headText = view.findViewById(R.id.title_text);
        headText.setText(getString(R.string.option_doppelganger_text));
        addSpareLayout = view.findViewById(R.id.add_linear);
        addSpareLayout.setOnClickListener(this::onAddSpareClick);
        RecyclerView modelRecycler = view.findViewById(R.id.select_model_recycler);
        modelSelectAdapter = new ModelSelectAdapter(activity, new ModelSelectListener() {
            @Override
            public void onModelSelected(String modelId) {
                UserSpareModel mModels = presenter.findUserSpareModel(modelId);
                if (mModels == null) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }

                if (!TextUtils.equals(mModels.getStatus(), "READY")) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }

                presenter.setTemplateId(modelId);
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
                String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
                if (TextUtils.isEmpty(usedModelId)) {
                    ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
                    return;
                }

                List<Template> checkedTemplates = getCheckedTemplates();

                if (CollectionUtils.isEmpty(checkedTemplates)) return;
                showLoading2(null);
                taskRequests.clear();
                hasGenerateFailure = false;
                presenter.setTemplates(checkedTemplates);
                templateIndex = 0;
                generateWithModel();
            }

            @Override
            public void onItemBound(View view, int position) {
            }
        }, new ModelActionListener() {
            @Override
            public void onRetry(SpareModel mModel) {
                SpareTaskManager.getInstance().createSpareModel(mModel);
                presenter.queryModel();
            }

            @Override
            public void onGenerating(SpareModel mModels) {

            }
        });
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        modelRecycler.setLayoutManager(layoutManager3);
        modelRecycler.setHasFixedSize(true);
        modelRecycler.setAdapter(modelSelectAdapter);
        presenter.loadSpareModels();
        modelSelectDialog = DialogUtils.showBottomDialog(activity, view, true, true);
        DialogUtils.showDialogIfActive(activity, modelSelectDialog);
    }

    @Override
    public void setQueryResult(List<SpareModel> spareModelList) {
        if (null == modelSelectAdapter || null == addSpareLayout) return;

        BannerActivityJumpData mJumpData = presenter.getBannerJumpData();
        if (null == mJumpData) return;

        if (!TextUtils.equals(mJumpData.getFirstJump(), "TEMPLATE")) {
            return;
        }
        dismissProgress();
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isLoggedIn()) {
            UserInfo mUserInfo = accountManager.getUserInfo();
            // The user object is needed only by the VIP branch.
            User user = mUserInfo.getUser();
            List<SpareModel> mSpareModels = presenter.filterUserCharacters(spareModelList);
            if (!CollectionUtils.isEmpty(mSpareModels)) {
                boolean vip = accountManager.isVip();
                if (!vip) {
                    //非vip逻辑
                    List<SpareModel> models = presenter.filterUsableSpareModels(mSpareModels);
                    if (models.size() < 1) {
                        ViewUtils.setVisibility(View.VISIBLE, addSpareLayout);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addSpareLayout);
                    }
                } else {
                    //vip
                    int createCount = user.getUsercharactercnt();
                    if (createCount > 0) {
                        ViewUtils.setVisibility(View.VISIBLE, addSpareLayout);
                    } else {
                        ViewUtils.setVisibility(View.GONE, addSpareLayout);
                    }
                }
                // Moves the user's own models to the front of the given list in place. For example
                // [A, B, C] with user models [C] becomes [C, A, B]. When the filter finds none,
                // the list keeps its order.
                spareModelList.removeAll(mSpareModels);
                spareModelList.addAll(0, mSpareModels);
            }

            if (null != modelSelectAdapter) {
                modelSelectAdapter.setModels(spareModelList);
            }

        }
    }

    /**
     * Posted with a delay by showWaitTipsDialog and removed in onDestroy; it only closes whichever
     * tips dialog is current.
     */
    private final Runnable dismissTipsRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };

    private void showWaitTipsDialog(String info) {
        // Removing any pending dismissal first stops an earlier timer from closing the new dialog
        // before its own 2500 ms have passed.
        MainHandler.getInstance().removeCallbacks(dismissTipsRunnable);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView tipsInfo = view.findViewById(R.id.tv_dialog_title);
        tipsInfo.setText(info);
        tipsDialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipsDialog);
        MainHandler.getInstance().postDelayed(dismissTipsRunnable, 2500L);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        updateScheduleText();
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        presenter.getUserInfo();
    }

}
