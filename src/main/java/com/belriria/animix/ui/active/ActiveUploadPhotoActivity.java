/*
 * Runs a screen that takes one user photo, uploads it, waits for its content audit, and then
 * starts the generation flow that the banner activity's jump data selects. The launching request
 * arrives serialized in the intent, and initData parses the activity's JSON jump data into the
 * presenter. The user-info result then seeds the list with the last uploaded image or an empty add
 * slot. Picking or shooting a photo passes through permission checks and dialogs,
 * uploadSelectedImages hands new images to the presenter, and uploadImgResult puts the server
 * copies into the adapter. Confirm starts verification, which verifyImgResult re-polls until every
 * image has a verdict, then routes to a single task, a chain of template tasks sharing taskIndex
 * and templateTaskMap, or another screen.
 */
package com.belriria.animix.ui.active;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.contract.ActiveUploadPhotoContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.Halloween24Gens;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouter;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouterList;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.presenter.ActiveUploadPhotoPresenter;
import com.belriria.animix.ui.adapter.ActiveUploadPhotoAdapter;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.sparemanager.PhotoPickerActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CameraUtil;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.StringViewUtil;
import com.belriria.animix.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.NetException;

import picker.PhotoItem;

/**
 * The presenter reports back through the ActiveUploadPhotoContract.View methods below, and the
 * adapter reports row actions (add, retry, reselect) through OnItemViewClickListener, so most
 * control flow enters this class as callbacks.
 */
public class ActiveUploadPhotoActivity extends BaseActivity<ActiveUploadPhotoPresenter> implements ActiveUploadPhotoContract.View, ActiveUploadPhotoAdapter.OnItemViewClickListener {
    private static final String TAG = ActiveUploadPhotoActivity.class.getSimpleName();
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.recyclerview_take_photo)
    RecyclerView mTakePhotoRecyclerView;
    @BindView(R.id.tv_confirm_btn)
    TextView mConfirmBtn;
    private ActiveUploadPhotoAdapter adapter;
    /**
     * Counts verify responses since the last confirm; startImageVerification resets it, and
     * verifyImgResult stops polling once it passes 20.
     */
    private int verifyCount;
    /**
     * File path created for the camera capture, kept here because the camera result (request code
     * 4) carries no path back and onActivityResult reads it from this field.
     */
    private String photoPath;
    /**
     * Set to true only when the user leaves for system settings from the authorization dialog;
     * onResume uses it to reopen the picker once permissions are granted.
     */
    private boolean grantRequested;
    /**
     * Rationale dialog shown over the system permission prompt; each request dismisses the
     * previous one before creating a new one.
     */
    private AlertDialog permissionDialog;
    /**
     * Built once on first use by showAuthorizationDialog and reused afterwards; its showing state
     * also blocks repeated permission requests.
     */
    private AlertDialog authorizationDialog;
    /**
     * Recreated on every showTipsDialog call and closed automatically by hideTipsRunnable.
     */
    private AlertDialog tipsDialog;

    /**
     * Launch request from start(); supplies the template id, tag id, template list and photo
     * series used by the submit methods.
     */
    private InstantIdActiveTaskRequest activeRequest;
    /**
     * Banner activity taken from activeRequest; its id is stamped on every task request and its
     * JSON activity data is parsed again after verification to pick the route.
     */
    private BannerActivityResponse activityItem;
    /**
     * Index into activeRequest.getCusHalloween24Gens() of the next task in a template or swap-face
     * chain; both chains share it and reset it to 0 before starting.
     */
    private int taskIndex;
    /**
     * Set when a task after the first in a chain fails with code 52011, 52006 or 52007, and passed
     * to the result screen with the collected tasks.
     */
    private boolean generateDiscontent = false;
    /**
     * Keyed by template id: a successful task stores its request and task id, a failed one stores
     * null so it still counts toward the chain's completion check.
     */
    private Map<String, MultiActiveTaskRequestRouterList> templateTaskMap = new HashMap<>();

    /**
     * Back and arrow close the screen; confirm checks the current rows and starts verification
     * only when none is uploading, rejected or failed.
     */
    @OnClick({R.id.tv_back, R.id.tv_arrow, R.id.tv_confirm_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm_btn:
                // Debounces repeated taps so a double tap cannot start two verifications.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // An empty list returns quietly, so the confirm button alone does nothing until an
                // image is present.
                List<SourceItemImages> sourceItemImages = adapter.getValidItems();
                if (CollectionUtils.isEmpty(sourceItemImages)) {
                    return;
                }
                // Each row can add to more than one counter, since audit status and upload status
                // are checked separately.
                int nonCompliance = 0;
                int generating = 0;
                int failed = 0;
                for (int i = 0; i < sourceItemImages.size(); i++) {
                    SourceItemImages item = sourceItemImages.get(i);
                    String status = item.getStatus();
                    // Only an ENABLED row counts as rejected, and one NON_COMPLIANCE verdict from
                    // either audit field is enough.
                    if (TextUtils.equals(status, "ENABLED") && (TextUtils.equals("NON_COMPLIANCE", item.getSafeauditstatus()) || TextUtils.equals("NON_COMPLIANCE", item.getAuditstatus()))) {
                        nonCompliance++;
                    }
                    if (TextUtils.equals("GENERATING", status)) {
                        generating++;
                    }
                    if (TextUtils.equals("GENERATE_FAILED", status)) {
                        failed++;
                    }
                }
                // An upload still in progress is reported with a tip dialog; the rejected and
                // failed cases below return without one.
                if (generating > 0) {
                    String errHint = activity.getString(R.string.toast_spare_wating);
                    showTipsDialog(errHint);
                    return;
                }
                if (nonCompliance > 0) {
                    return;
                }
                if (failed > 0) {
                    return;
                }
                // Reached only when every valid row has finished uploading, none failed, and none
                // is rejected.
                startImageVerification(sourceItemImages);
                break;
        }
    }

    /**
     * Resets verifyCount so the 20-response limit applies per confirm, and disables confirm until
     * verifyImgResult or verifyImgResultError turns it back on.
     */
    private void startImageVerification(List<SourceItemImages> imagesList) {
        showLoading2(activity.getString(R.string.img_review_ing));
        verifyCount = 0;
        mConfirmBtn.setEnabled(false);
        presenter.verifyImg(imagesList);
    }

    /**
     * Returns true only when both audit fields of every image hold one of complianceStatuses; a
     * null or any other value returns false and makes verifyImgResult poll again, and an empty
     * list returns true.
     */
    private boolean allImagesCompliant(CheckImageResponse response) {
        List<SourceItemImages> images = response.getImages();
        for (int i = 0; i < images.size(); i++) {
            SourceItemImages item = images.get(i);
            String safeauditstatus = item.getSafeauditstatus();
            String auditstatus = item.getAuditstatus();
            boolean compliant = StringViewUtil.containsString(safeauditstatus, complianceStatuses);
            boolean compliant2 = StringViewUtil.containsString(auditstatus, complianceStatuses);
            if (!compliant || !compliant2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holds both verdicts, so allImagesCompliant really checks that the audit has finished either
     * way; rejected images are counted afterwards in verifyImgResult.
     */
    String[] complianceStatuses = {"COMPLIANCE", "NON_COMPLIANCE"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_upload_photo;
    }

    @Override
    protected void initData() {
        // Validates the launch extras step by step and finishes the activity as soon as the
        // bundle, request, banner activity, its activity data or the parsed jump data is missing.
        StatusBarUtil.clearDarkStatusBarIcon(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        activeRequest = (InstantIdActiveTaskRequest) bundle.getSerializable("key_to_active_upload_photo_param");
        if (activeRequest == null) {
            finish();
            return;
        }
        activityItem = activeRequest.getActivityItem();
        if (activityItem == null) {
            finish();
            return;
        }
        String activityData = activityItem.getActivityData();
        if (TextUtils.isEmpty(activityData)) {
            finish();
            return;
        }
        BannerActivityJumpData bannerActivityJumpData = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
        if (bannerActivityJumpData == null) {
            finish();
            return;
        }
        // The presenter keeps the parsed jump data; the chain methods read its gen type when
        // building the result router.
        presenter.setJumpData(bannerActivityJumpData);
        title.setText("");
        // Confirm stays disabled until user info brings a previous upload or a new upload
        // succeeds.
        mConfirmBtn.setEnabled(false);
        initRecyclerView();
        // The loading view covers the screen until the user-info callback fills the list.
        showLoading2("");
        presenter.getUserInfo();
    }


    /**
     * Submits one nine-grid photo series task built from the series in activeRequest and the image
     * id the presenter stored during verification.
     */
    private void submitPhotoSeriesTask() {
        if (activeRequest == null) {
            dismissProgress();
            return;
        }
        NineGridPhotoSeriesResponse photoSeriesResponse = activeRequest.getPhotoSeriesResponse();
        if (photoSeriesResponse == null) {
            return;
        }
        showLoading2(null);
        NineGridPhotoSeriesTaskRequest request = new NineGridPhotoSeriesTaskRequest();
        request.setSeriesId(photoSeriesResponse.getSeriesid());
        request.setPhotoSeriesResponse(photoSeriesResponse);
        // presenter.getImageUrl() holds the verified image id, set in verifyImgResult before this
        // method is called.
        request.setSourceImageId(presenter.getImageUrl());

        request.setFromActivityId(activityItem.getActivityId());

        LogUtils.log(TAG, "createTaskByModel1---setSeriesId--->" + request.getSeriesId());
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // VIP users go to the member endpoint with no quota check; others need monthly quota
            // left.
            if (AccountManager.getInstance().isVip()) {
                presenter.member9GridPhotoSeriesTask(request);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                // Remaining quota is limit minus count; for example limit 5 and count 5 leaves 0,
                // so the VIP purchase screen opens instead of a task, while count 4 leaves 1 and
                // the free task is sent.
                if (monthlyGenerationLimit - monthlyGenerationCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    presenter.nonMember9GridPhotoSeriesTask(request);
                }
            }
        }
    }

    /**
     * Submits a single GIF task for the one template id in activeRequest; an empty template id
     * returns before the loading view is shown.
     */
    private void submitGifTask() {
        GifTaskRequest taskRequest = new GifTaskRequest();
        String templateId = activeRequest.getTemplateId();
        if (TextUtils.isEmpty(templateId)) {
            return;
        }
        taskRequest.setF2vTemplateId(templateId);
        taskRequest.setSourceImageId(presenter.getImageUrl());
        taskRequest.setActivityItem(activityItem);
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // Same VIP and monthly-quota split as the other submit methods, using the member or
            // non-member GIF endpoint.
            if (AccountManager.getInstance().isVip()) {
                presenter.memberGifTask(taskRequest);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                if (monthlyGenerationLimit - monthlyGenerationCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    presenter.nonMemberGifTask(taskRequest);
                }
            }
        }
    }

    /**
     * Drives the image template chain: each call submits the template at taskIndex, and the
     * success or failure callback increments taskIndex and calls this method again, so tasks go
     * out one at a time in list order.
     */
    private void submitTemplateTasks() {
        if (activeRequest == null) {
            dismissProgress();
            return;
        }
        List<Halloween24Gens> templateIds = activeRequest.getCusHalloween24Gens();
        // Past the end of the list the chain is finished and the result screen may open.
        if (taskIndex >= templateIds.size()) {
            dismissProgress();
            // Every template must have an entry, success or null, before the result screen opens;
            // because the map is keyed by template id, list entries sharing an id count as one
            // key.
            if (templateTaskMap.size() >= templateIds.size()) {
                MultiActiveTaskRequestRouter requestRouter = new MultiActiveTaskRequestRouter();
                List<MultiActiveTaskRequestRouterList> flowDataList = new ArrayList<>();
                // Walking the template list instead of the map keeps results in template order and
                // skips null failures; for templates A, B, C where B failed, the map is {A,
                // B=null, C} and the list is [A, C].
                for (int i = 0; i < templateIds.size(); i++) {
                    Halloween24Gens halloween24Gens = templateIds.get(i);
                    for (Map.Entry<String, MultiActiveTaskRequestRouterList> entry : templateTaskMap.entrySet()) {
                        MultiActiveTaskRequestRouterList value = entry.getValue();
                        String key = entry.getKey();
                        if (value != null && TextUtils.equals(key, halloween24Gens.getTemplateId())) {
                            flowDataList.add(value);
                        }
                    }
                }
                String genType = presenter.getJumpData().getGenType();
                dismissProgress();
                requestRouter.setDataList(flowDataList);
                // Marks this router as an image result; the swap-face chain sets it to true.
                requestRouter.setVideo(false);
                requestRouter.setGenType(genType);
                requestRouter.setGenerateDiscontent(generateDiscontent);
                requestRouter.setActiveItemForMultiTask(activityItem);
                Bundle bundle = new Bundle();
                bundle.putSerializable("requestRouter", requestRouter);
                Active4ImageGenerationResultActivity.launch(activity, bundle);
                // Closes this screen so returning from the results does not land back on the
                // upload step.
                finish();
            }
            return;
        }
        Halloween24Gens templateId = templateIds.get(taskIndex);
        String tid = templateId.getTemplateId();
        InstantIdActiveTaskRequest taskRequest = new InstantIdActiveTaskRequest();
        // An empty template id ends the chain with no result screen and no later templates.
        if (TextUtils.isEmpty(tid)) {
            dismissProgress();
            return;
        }
        taskRequest.setTemplateId(tid);
        taskRequest.setTagId(activeRequest.getTagId());
        taskRequest.setActivityId(activityItem.getActivityId());
        taskRequest.setFromActivityId(activityItem.getActivityId());
        // Every task in the chain uses the same verified image id stored in the presenter.
        taskRequest.setSourceImageId(presenter.getImageUrl());
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                // setFree marks whether the task is counted against the monthly free quota: false
                // for VIP, true for others.
                taskRequest.setFree(false);
                presenter.instantIdActiveTaskByImg(taskRequest);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                if (monthlyGenerationLimit - monthlyGenerationCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    taskRequest.setFree(true);
                    presenter.instantIdActiveTaskByImg(taskRequest);
                }
            }
        }
    }

    /**
     * Submits one instant-id task for the verified image id passed in directly, with no template
     * or tag id, using the same VIP and quota split.
     */
    private void submitInstantIdImageTask(String imageId) {
        InstantIdActiveTaskRequest taskRequest = new InstantIdActiveTaskRequest();
        taskRequest.setSourceImageId(imageId);
        taskRequest.setActivityId(activityItem.getActivityId());
        taskRequest.setFromActivityId(activityItem.getActivityId());
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                taskRequest.setFree(false);
                presenter.instantIdActiveTaskByImgForGaoda(taskRequest);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                if (monthlyGenerationLimit - monthlyGenerationCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    taskRequest.setFree(true);
                    presenter.instantIdActiveTaskByImgForGaoda(taskRequest);
                }
            }
        }
    }

    /**
     * The adapter starts with an empty list; setUserInfoResult or setUserInfoResultError fills it
     * with the last upload or an add slot.
     */
    private void initRecyclerView() {
        LinearLayoutManager manager;
        manager = new LinearLayoutManager(activity);
        mTakePhotoRecyclerView.setLayoutManager(manager);
        mTakePhotoRecyclerView.setHasFixedSize(true);
        ArrayList<SourceItemImages> supplierList = new ArrayList<>();
        adapter = new ActiveUploadPhotoAdapter(activity, supplierList);
        adapter.setListener(this);
        mTakePhotoRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setNineGridPhotoSeriesTaskResult(NineGridPhotoSeriesTaskRequest request, NineGridPhotoSeriesGenerationResponse taskResponse) {
        dismissProgress();
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskResponse", taskResponse);
        bundle.putSerializable("request", request);
        ActiveNineGridGenerationResultActivity.start(activity, bundle);
        finish();
    }

    @Override
    public void instantIdActiveTaskByImageResult(InstantIdActiveTaskRequest req, GenerationResponse generationResponse) {
        GenerationTask task = generationResponse.getTask();
        req.setActivityItem(activityItem);
        String templateId = req.getTemplateId();
        if (!templateTaskMap.containsKey(templateId)) {
            MultiActiveTaskRequestRouterList requestRouterList = new MultiActiveTaskRequestRouterList();
            requestRouterList.setRequest(req);
            requestRouterList.setTaskId(task.getTaskid());
            templateTaskMap.put(templateId, requestRouterList);
        }
        taskIndex++;
        submitTemplateTasks();
    }

    @Override
    public void instantIdActiveTaskByImageResultFail(InstantIdActiveTaskRequest req, NetException exception) {
        String templateId = req.getTemplateId();
        if (!templateTaskMap.containsKey(templateId)) {
            templateTaskMap.put(templateId, null);
        }
        // Failure on the first task decides the whole chain: 52007 shows the message and opens the
        // VIP screen, 52011 or 52006 shows the message and stops, and any other code skips to the
        // next template.
        if (taskIndex == 0) {
            if (exception.getCode() == 52007) {
                ToastUtil.showToast(exception.getMessage());
                dismissProgress();
                openVIPPager();
            } else if (exception.getCode() == 52011 || exception.getCode() == 52006) {
                ToastUtil.showToast(exception.getMessage());
                dismissProgress();
            } else {
                taskIndex++;
                submitTemplateTasks();
            }
        } else {
            // Failures after the first never stop the chain; the listed codes only set
            // generateDiscontent for the result screen.
            if (exception.getCode() == 52011 || exception.getCode() == 52006 || exception.getCode() == 52007) {
                generateDiscontent = true;
            }
            taskIndex++;
            submitTemplateTasks();
        }
    }

    @Override
    public void instantIdActiveTaskByImgForNewYearTempleteResult(InstantIdActiveTaskRequest req, GenerationResponse generationResponse) {
        dismissProgress();
        GenerationTask task = generationResponse.getTask();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", req);
        ActiveGenerationResultActivity.start(this, bundle);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                Bundle extras = data.getExtras();
                ArrayList<PhotoItem> items = (ArrayList<PhotoItem>) extras.getSerializable("selectItems");
                if (!CollectionUtils.isEmpty(items)) {
                    uploadSelectedImages(items);
                }
            } else if (requestCode == 4) {
                onPhotoCaptured(photoPath);
            }
        }
    }

    @Override
    protected ActiveUploadPhotoPresenter createPresenter() {
        return new ActiveUploadPhotoPresenter();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(authorizationDialog);
        DialogUtils.dismissAlertDialog(tipsDialog);
        DialogUtils.dismissAlertDialog(permissionDialog);
        MainHandler.getInstance().removeCallbacks(verifyRetryRunnable);
        MainHandler.getInstance().removeCallbacks(hideTipsRunnable);
        super.onDestroy();
    }

    /**
     * Asks for the camera and continues to the storage request whatever the answer; the boolean
     * passed on records whether the camera was granted, so the picker opens only when both are
     * granted.
     */
    private void requestCameraPermission() {
        PermissionUtils.permission(Manifest.permission.CAMERA).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissAlertDialog(permissionDialog);
                requestStoragePermission(true);
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissAlertDialog(permissionDialog);
                requestStoragePermission(false);
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity hostActivity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                            permissionDialog = DialogUtils.createPermissionAlertDialog(activity, getString(R.string.permission_camera_title), getString(R.string.permission_camera_desc));
                        }
                    }
                }, 50L);
            }
        }).request();
    }

    /**
     * Requests the storage permissions from PermissionHelper; openPickerAfterGrant carries the
     * camera result, and any missing grant ends in the authorization dialog that leads to
     * settings.
     */
    private void requestStoragePermission(final boolean openPickerAfterGrant) {
        // Skips the request while the authorization dialog is open, so the user is not shown two
        // prompts at once.
        if (DialogUtils.isDialogShowing(authorizationDialog)) {
            return;
        }
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissAlertDialog(permissionDialog);
                // Both permissions granted opens the camera-or-gallery choice; storage granted
                // without camera still asks the user to grant in settings.
                if (openPickerAfterGrant) {
                    showPickPhotoDialog();
                } else {
                    showAuthorizationDialog();
                }
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissAlertDialog(permissionDialog);
                showAuthorizationDialog();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            permissionDialog = DialogUtils.createPermissionAlertDialog(ActiveUploadPhotoActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                        }
                    }
                }, 50L);
            }
        }).request();
    }


    /**
     * An empty path means no capture file was recorded, so nothing is uploaded.
     */
    private void onPhotoCaptured(final String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        addCapturedPhoto(path);
    }

    /**
     * Wraps the captured file as a one-item selection; no local status is set, so
     * uploadSelectedImages uploads it.
     */
    private void addCapturedPhoto(final String path) {
        PhotoItem item = new PhotoItem();
        item.setPath(path);
        ArrayList<PhotoItem> items = new ArrayList<>();
        items.add(item);
        uploadSelectedImages(items);
    }

    /**
     * The dialog is built once; cancel clears grantRequested, while confirm sets it and opens app
     * settings and leaves the dialog up, so onResume can close it when the user returns with
     * permissions granted.
     */
    private void showAuthorizationDialog() {
        if (authorizationDialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    grantRequested = false;
                    DialogUtils.dismissAlertDialog(authorizationDialog);
                }
            });
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    grantRequested = true;
                    PermissionSettingsUtils.openAppSettings(activity);
                }
            });
            authorizationDialog = DialogUtils.createCenterDialog(activity, contentView, false, false, true);
        }
        DialogUtils.showDialogIfActive(activity, authorizationDialog);
    }

    /**
     * Lets the presenter show the camera-or-gallery choice and handles each choice here.
     */
    private void showPickPhotoDialog() {
        presenter.showCameraOrPhotoDialog(activity, new ActiveUploadPhotoPresenter.DialogItemClickListener() {
            @Override
            public void itemCameraClick() {
                // The image file is created before launching the camera so its path can be stored
                // in photoPath and read when request code 4 returns; any failure is only logged
                // and no camera opens.
                try {
                    File photoFile = FileUtils.createImageFile(ActiveUploadPhotoActivity.this.activity);
                    photoPath = photoFile.getPath();
                    CameraUtil.startCameraCapture(activity, 4, photoFile);
                } catch (Exception e) {
                    LogUtils.log(TAG, "拍照失败--->" + e.getMessage());
                }
            }

            @Override
            public void itemPhotoClick() {
                // Request code 1 matches the picker branch in onActivityResult.
                PhotoPickerActivity.start(activity, 1);
            }
        });
    }

    /**
     * Closes whichever tips dialog is current when the 2500 ms timer fires.
     */
    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipsDialog);
        }
    };
    /**
     * Re-sends the current valid rows for audit; verifyImgResult posts it every 3000 ms while
     * verdicts are missing.
     */
    private Runnable verifyRetryRunnable = new Runnable() {
        @Override
        public void run() {
            presenter.verifyImg(adapter.getValidItems());
        }
    };

    /**
     * Shows a short message dialog that closes itself after 2500 ms.
     */
    private void showTipsDialog(String msg) {
        // Cancels any earlier timer so it cannot close this new dialog before its full 2.5
        // seconds.
        MainHandler.getInstance().removeCallbacks(hideTipsRunnable);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView tvTag = contentView.findViewById(R.id.tv_dialog_title);
        tvTag.setText(msg);
        tipsDialog = DialogUtils.createCenterDialog(activity, contentView, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipsDialog);
        MainHandler.getInstance().postDelayed(hideTipsRunnable, 2500L);
    }

    /**
     * Agreement dialog shown before the first photo selection; agree clears the presenter flag and
     * re-enters onItemAddClick so the permission flow continues, while reject only closes it.
     */
    private void showUploadAgreeDialog() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_upload_photo_tips, null);
        final AlertDialog dialog = DialogUtils.createCenterDialog(activity, contentView, false, true, false);
        contentView.findViewById(R.id.tv_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        contentView.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
                presenter.setShowUploadPhotoAgreeDialog(false);
                onItemAddClick();
            }
        });
        DialogUtils.showDialogIfActive(activity, dialog);
    }

    /**
     * Puts the request under the same key that initData reads, so initData finishes the activity
     * if it is started without this method's extras.
     */
    public static void start(Context context, InstantIdActiveTaskRequest taskRequest) {
        Intent intent = new Intent(context, ActiveUploadPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_to_active_upload_photo_param", taskRequest);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Replaces the current rows with the new selection, shows them at once, and uploads only the
     * items the picker did not mark with a local status.
     */
    private void uploadSelectedImages(ArrayList<PhotoItem> items) {
        List<SourceItemImages> currentItems = adapter.getItems();
        if (!CollectionUtils.isEmpty(currentItems)) {
            adapter.clearItems();
        }
        List<SourceItemImages> imagesList = new ArrayList<>();
        List<SourceItemImages> failList = new ArrayList<>();

        for (PhotoItem item : items) {
            // A non-empty local status from the picker marks an item that is shown but not
            // uploaded; the rest are shown as uploading.
            String localStatus = item.getLocalStatus();
            String sourcePath = item.getPath();
            SourceItemImages images = new SourceItemImages();
            images.setSourcePath(sourcePath);
            images.setImageWidth(item.getWidth());
            images.setImageHeight(item.getHeight());
            images.setStatus(item.getStatus());
            images.setLocalStatus(localStatus);
            if (TextUtils.isEmpty(localStatus)) {
                images.setStatus("GENERATING");
            } else {
                failList.add(images);
            }
            imagesList.add(images);
        }
        currentItems.addAll(imagesList);
        // An empty result still gets one blank item, which the adapter shows as the add slot.
        if (currentItems.size() < 1) {
            currentItems.add(new SourceItemImages());
        }

        // 回显图片
        adapter.setItems(currentItems);
        // Removes the items with a local status so only items marked GENERATING go to the
        // presenter.
        imagesList.removeAll(failList);
        if (!CollectionUtils.isEmpty(imagesList)) {
            mConfirmBtn.setEnabled(false);
            // Position -1 tells uploadImgResult to append the returned images instead of inserting
            // them at a row.
            presenter.uploadImg(activity, imagesList, -1);
        }
    }

    @Override
    public void setUserInfoResult(UserInfo info) {
        List<SourceItemImages> sourceItemImages = new ArrayList<>();
        SourceItemImages lastUpLoadImage = info.getLastUploadImage();
        if (lastUpLoadImage != null) {
            mConfirmBtn.setEnabled(true);
            sourceItemImages.add(lastUpLoadImage);
        } else {
            sourceItemImages.add(new SourceItemImages());
        }
        adapter.setItems(sourceItemImages);
    }

    @Override
    public void setUserInfoResultError() {
        List<SourceItemImages> sourceItemImages = new ArrayList<>();
        if (AccountManager.getInstance().isLoggedIn()) {
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            SourceItemImages lastUpLoadImage = userInfo.getLastUploadImage();
            if (lastUpLoadImage != null) {
                mConfirmBtn.setEnabled(true);
                sourceItemImages.add(lastUpLoadImage);
            } else {
                sourceItemImages.add(new SourceItemImages());
            }
        } else {
            sourceItemImages.add(new SourceItemImages());
        }
        adapter.setItems(sourceItemImages);
    }

    @Override
    public synchronized void uploadImgResult(List<SourceItemImages> rspImages, List<SourceItemImages> reqImages, int position) {
        mConfirmBtn.setEnabled(true);
        for (int i = 0; i < rspImages.size(); i++) {
            SourceItemImages rspImage = rspImages.get(i);
            SourceItemImages reqImage = reqImages.get(i);
            rspImage.setSourcePath(reqImage.getSourcePath());
            reqImage.setAuditstatus(rspImage.getAuditstatus());
            reqImage.setImageid(rspImage.getImageid());
            reqImage.setStatus(rspImage.getStatus());
            reqImage.setSafeauditstatus(rspImage.getSafeauditstatus());

            AnalyticsUtils.setContext(activity);
            // Logs one analytics event per uploaded image, carrying its new image id.
            AnalyticsUtils.onEvent(AngEventConstant.Event_102, reqImages.get(i).getImageid());
        }
        List<SourceItemImages> currentItems = adapter.getItems();
        // Drops a trailing add slot, a row with neither source path nor image URL, before the
        // uploaded rows are added.
        SourceItemImages lastItem = currentItems.get(currentItems.size() - 1);
        if (lastItem.getSourcePath() == null && TextUtils.isEmpty(lastItem.getImageurl())) {
            currentItems.remove(lastItem);
        }
        // Request rows are removed and the server copies put in their place: at the retried row's
        // position when position is 0 or more, or appended when it is -1.
        adapter.getItems().removeAll(reqImages);
        if (position >= 0) {
            adapter.getItems().addAll(position, rspImages);
        } else {
            adapter.getItems().addAll(rspImages);
        }
        // An empty list is refilled with an add slot so the user can still add a photo.
        if (currentItems.size() < 1) {
            currentItems.add(new SourceItemImages());
        }
        mConfirmBtn.setEnabled(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void uploadImgResultFail(String msg, List<SourceItemImages> failedImages) {
        for (int i = 0; i < failedImages.size(); i++) {
            SourceItemImages rspImage = failedImages.get(i);
            rspImage.setStatus("GENERATE_FAILED");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public synchronized void verifyImgResult(CheckImageResponse response, SpareTaskModel taskModel, List<SourceItemImages> adds) {
        verifyCount++;
        // Cancels any pending retry so only the poll scheduled below can be outstanding.
        MainHandler.getInstance().removeCallbacks(verifyRetryRunnable);
        boolean allAccept = allImagesCompliant(response);
        if (allAccept) {
            List<SourceItemImages> reqImages = response.getImages();
            int rejectImg = 0;
            // An image counts as rejected when either audit says NON_COMPLIANCE, or when it is the
            // task model's main face image and the response reports that main face as not OK, in
            // which case it is also marked failed with local status non_front_face.
            for (int i = 0; i < reqImages.size(); i++) {
                SourceItemImages item = reqImages.get(i);
                if (TextUtils.equals("NON_COMPLIANCE", item.getSafeauditstatus()) || TextUtils.equals("NON_COMPLIANCE", item.getAuditstatus())) {
                    rejectImg++;
                } else {
                    String modelMainFaceImageId = taskModel.getMainFaceImageId();
                    if (TextUtils.equals(modelMainFaceImageId, item.getImageid()) && !response.isMainFaceImageIdOk()) {
                        rejectImg++;
                        item.setStatus("GENERATE_FAILED");
                        item.setLocalStatus("non_front_face");
                    }
                }
            }
            // Copies the verdicts onto adapter rows with the same image id; a local status is only
            // copied when set, so an existing row marker is not erased.
            List<SourceItemImages> allItems = adapter.getItems();
            for (int i = 0; i < allItems.size(); i++) {
                SourceItemImages item = allItems.get(i);
                for (int j = 0; j < reqImages.size(); j++) {
                    SourceItemImages reqItem = reqImages.get(j);
                    if (TextUtils.equals(item.getImageid(), reqItem.getImageid())) {
                        item.setImageid(reqItem.getImageid());
                        item.setStatus(reqItem.getStatus());
                        item.setSafeauditstatus(reqItem.getSafeauditstatus());
                        item.setAuditstatus(reqItem.getAuditstatus());
                        if (!TextUtils.isEmpty(reqItem.getLocalStatus())) {
                            item.setLocalStatus(reqItem.getLocalStatus());
                        }
                    }
                }
            }
            // Any rejection keeps confirm disabled and refreshes the rows to show the verdicts.
            if (rejectImg > 0) {
                mConfirmBtn.setEnabled(false);
                adapter.notifyDataSetChanged();
                dismissProgress();
            } else {
                mConfirmBtn.setEnabled(true);
                SpareTaskModel model = new SpareTaskModel();
                model.setImageIds(taskModel.getImageIds());

                // Parses the activity's jump data again to pick the route; the jump type and gen
                // type decide between starting tasks here and opening another screen.
                String activityData = activityItem.getActivityData();
                if (TextUtils.isEmpty(activityData)) {
                    return;
                }
                BannerActivityJumpData bannerActivityJumpData = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
                if (bannerActivityJumpData == null) {
                    return;
                }
                String jumpType = bannerActivityJumpData.getJumpType();
                // INSTANT_ID_ACTIVITY submits a single task straight from the first image's id.
                if (TextUtils.equals(jumpType, "INSTANT_ID_ACTIVITY")) {
                    String imageid = reqImages.get(0).getImageid();
                    submitInstantIdImageTask(imageid);
                } else {
                    dismissProgress();
                    Bundle bundle = new Bundle();
                    String tagId = bannerActivityJumpData.getJumpData();
                    bundle.putString("tagId", tagId);
                    bundle.putString("fromActivityId", activityItem.getActivityId());
                    SourceItemImages images = reqImages.get(0);
                    bundle.putString("imageId", images.getImageid());
                    bundle.putString("gender", images.getGender());
                    bundle.putSerializable("activityItem", activityItem);
                    // Stores the first image's id and gender in the presenter before any submit
                    // method runs, since those methods read the image id back from the presenter.
                    presenter.setImageUrl(images.getImageid());
                    presenter.setTitle(images.getGender());
                    // For video templates, first jump TEMPLATE starts the GIF task here; any other
                    // value opens the video generation screen with the bundle.
                    if (TextUtils.equals(jumpType, "INSTANT_ID_VIDEO_TEMPLATE")) {
                        if (TextUtils.equals(bannerActivityJumpData.getFirstJump(), "TEMPLATE")) {
                            submitGifTask();
                        } else {
                            ActiveVideoGenerateActivity.start(activity, bundle);
                        }
                    } else if (TextUtils.equals(jumpType, "PHOTO_SERIES_LIST")) {
                        submitPhotoSeriesTask();
                    } else {
                        String genType = bannerActivityJumpData.getGenType();

                        // Image-to-image with first jump TEMPLATE resets the map and taskIndex and
                        // starts the chain from the first template; otherwise the template image
                        // screen opens.
                        if (TextUtils.equals(genType, "INSTANT_ID_IMAGE_TO_IMAGE")) {
                            if (TextUtils.equals(bannerActivityJumpData.getFirstJump(), "TEMPLATE")) {
                                showLoading2("");
                                templateTaskMap.clear();
                                taskIndex = 0;
                                submitTemplateTasks();
                            } else {
                                ActiveTemplateImageGenerateActivity.start(activity, bundle);
                            }
                        } else if (TextUtils.equals(genType, "INSTANT_ID_SWAP_FACE")) {
                            // Swap-face always runs its chain here after the same reset of the map
                            // and index.
                            showLoading2("");
                            templateTaskMap.clear();
                            taskIndex = 0;
                            submitSwapFaceTasks();
                        } else {
                            // Only this exact tag id submits the tag-specific template task; other
                            // tags open the generic generation screen.
                            if (TextUtils.equals(tagId, "TAG20250122142001")) {
                                submitNewYearTask(tagId);
                            } else {
                                ActiveGenerateActivity.start(activity, bundle);
                            }
                        }
                    }
                }
            }
        } else if (verifyCount > 20) {
            dismissProgress();
            String message = getString(R.string.verify_fial_retry);
            ToastUtil.showToast(message);
            mConfirmBtn.setEnabled(true);
        } else {
            MainHandler.getInstance().postDelayed(verifyRetryRunnable, 3000L);
        }
    }

    /**
     * 新年模板
     */
    private void submitNewYearTask(String tagId) {
        // Submits a single task for the template id in activeRequest with the given tag id; an
        // empty template id returns before the loading view appears, and VIP or quota decides the
        // endpoint call and the free flag.
        InstantIdActiveTaskRequest taskRequest = new InstantIdActiveTaskRequest();
        String templateId = activeRequest.getTemplateId();
        if (TextUtils.isEmpty(templateId)) {
            return;
        }
        taskRequest.setTemplateId(templateId);
        taskRequest.setSourceImageId(presenter.getImageUrl());
        taskRequest.setTagId(tagId);
        taskRequest.setFromActivityId(activityItem.getActivityId());
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                taskRequest.setFree(false);
                presenter.instantIdActiveTaskByImgForNewYearTemplete(taskRequest);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                if (monthlyGenerationLimit - monthlyGenerationCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    taskRequest.setFree(true);
                    presenter.instantIdActiveTaskByImgForNewYearTemplete(taskRequest);
                }
            }
        }
    }

    /**
     * Drives the swap-face chain exactly as submitTemplateTasks does, but through the swap-face
     * endpoint and with a router marked as video.
     */
    private void submitSwapFaceTasks() {
        if (activeRequest == null) {
            dismissProgress();
            return;
        }
        List<Halloween24Gens> templateIds = activeRequest.getCusHalloween24Gens();
        if (taskIndex >= templateIds.size()) {
            dismissProgress();
            // Same completion rule: every template needs an entry, success or null, before the
            // ordered non-null results are sent to the result screen.
            if (templateTaskMap.size() >= templateIds.size()) {
                MultiActiveTaskRequestRouter requestRouter = new MultiActiveTaskRequestRouter();
                List<MultiActiveTaskRequestRouterList> flowDataList = new ArrayList<>();
                for (int i = 0; i < templateIds.size(); i++) {
                    Halloween24Gens halloween24Gens = templateIds.get(i);
                    for (Map.Entry<String, MultiActiveTaskRequestRouterList> entry : templateTaskMap.entrySet()) {
                        MultiActiveTaskRequestRouterList value = entry.getValue();
                        String key = entry.getKey();
                        if (value != null && TextUtils.equals(key, halloween24Gens.getTemplateId())) {
                            flowDataList.add(value);
                        }
                    }
                }
                String genType = presenter.getJumpData().getGenType();
                dismissProgress();
                requestRouter.setDataList(flowDataList);
                // 是否是视频
                requestRouter.setVideo(true);
                requestRouter.setGenType(genType);
                requestRouter.setGenerateDiscontent(generateDiscontent);
                requestRouter.setActiveItemForMultiTask(activityItem);
                Bundle bundle = new Bundle();
                bundle.putSerializable("requestRouter", requestRouter);
                Active4ImageGenerationResultActivity.launch(activity, bundle);
                finish();
            }
            return;
        }
        // Submits the template at taskIndex; the swap-face callbacks advance the index and call
        // back here.
        Halloween24Gens templateId = templateIds.get(taskIndex);
        String tid = templateId.getTemplateId();
        InstantIdActiveTaskRequest taskRequest = new InstantIdActiveTaskRequest();
        if (TextUtils.isEmpty(tid)) {
            dismissProgress();
            return;
        }
        taskRequest.setTemplateId(tid);
        taskRequest.setTagId(activeRequest.getTagId());
        taskRequest.setActivityId(activityItem.getActivityId());
        taskRequest.setFromActivityId(activityItem.getActivityId());
        taskRequest.setSourceImageId(presenter.getImageUrl());
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                taskRequest.setFree(false);
                presenter.swapFaceActiveTaskByImage(taskRequest);
            } else {
                int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
                int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
                if (monthlyGenerationLimit - monthlyGenerationCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    taskRequest.setFree(true);
                    presenter.swapFaceActiveTaskByImage(taskRequest);
                }
            }
        }
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(activity);
    }

    @Override
    public void swapFaceActiveTaskByImage(InstantIdActiveTaskRequest taskRequest, GenerationResponse generationResponse) {
        GenerationTask task = generationResponse.getTask();
        taskRequest.setActivityItem(activityItem);
        String templateId = taskRequest.getTemplateId();
        if (!templateTaskMap.containsKey(templateId)) {
            MultiActiveTaskRequestRouterList requestRouterList = new MultiActiveTaskRequestRouterList();
            requestRouterList.setRequest(taskRequest);
            requestRouterList.setTaskId(task.getTaskid());
            templateTaskMap.put(templateId, requestRouterList);
        }
        taskIndex++;
        submitSwapFaceTasks();
    }

    @Override
    public void swapFaceActiveTaskByImageFail(InstantIdActiveTaskRequest request, NetException exception) {
        String templateId = request.getTemplateId();
        if (!templateTaskMap.containsKey(templateId)) {
            templateTaskMap.put(templateId, null);
        }
        if (taskIndex == 0) {
            if (exception.getCode() == 52007) {
                ToastUtil.showToast(exception.getMessage());
                dismissProgress();
                openVIPPager();
            } else if (exception.getCode() == 52011 || exception.getCode() == 52006) {
                ToastUtil.showToast(exception.getMessage());
                dismissProgress();
            } else {
                taskIndex++;
                submitSwapFaceTasks();
            }
        } else {
            if (exception.getCode() == 52011 || exception.getCode() == 52006 || exception.getCode() == 52007) {
                generateDiscontent = true;
            }
            taskIndex++;
            submitSwapFaceTasks();
        }
    }

    @Override
    public void verifyImgResultError(int type) {
        dismissProgress();
        String message = getString(R.string.verify_fial_retry);
        ToastUtil.showToast(message);
        mConfirmBtn.setEnabled(true);
    }

    @Override
    public void gifTaskResult(GifTaskRequest request, GifGenerationResponse generationResponse) {
        dismissProgress();
        GenerationTask task = generationResponse.getTask();
        request.setActivityItem(activityItem);
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", request);
        ActiveVideoGenerationResultActivity.start(ActiveUploadPhotoActivity.this, bundle);
        finish();
    }

    @Override
    public void spareModelTaskResult(SpareTaskResponse response) {
        mConfirmBtn.setEnabled(true);
        dismissProgress();
        UserSpareModel model = response.getModel();
        if (TextUtils.isEmpty(model.getTaskid())) {
            model.setTaskid(response.getTask().getTaskid());
        }
        if (CollectionUtils.isEmpty(model.getSourceImgIds())) {
            List<SourceItemImages> images = response.getImages();
            List<String> imageidList = new ArrayList<>();
            for (SourceItemImages item : images) {
                imageidList.add(item.getImageid());
            }
            model.setSourceImgIds(imageidList);
        }
        SpareWaitingActivity.start(activity, response.getModel(), "create_spare");
        finish();
    }

    @Override
    public void spareModelTaskResultError(String errMsg) {
        mConfirmBtn.setEnabled(true);
        dismissProgress();
        ToastUtil.showToast(errMsg);
    }

    @Override
    public void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, List<GenerationResponse> data) {
        dismissProgress();
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        GenerationResponse response = data.get(0);
        GenerationTask task = response.getTask();
        request.setActivityItem(activityItem);
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", request);
        ActiveGenerationResultActivity.start(activity, bundle);
    }

    @Override
    public void onItemRetry(SourceItemImages item, int position) {
        item.setStatus("GENERATING");
        List<SourceItemImages> list = new ArrayList<>();
        list.add(item);
        adapter.notifyItemChanged(position);
        presenter.uploadImg(activity, list, position);
    }

    @Override
    public void onItemReselect(SourceItemImages item, int position) {
        onItemAddClick();
    }

    @Override
    public void onItemAddClick() {
        if (TextUtils.equals("Android_CN", "Android_CN") && presenter.isShowUploadPhotoAgreeDialog()) {
            showUploadAgreeDialog();
            return;
        }
        // Without permissions a wider 1800 ms tap guard applies and an open authorization dialog
        // blocks the request; with permissions the default fast-click guard applies.
        if (!PermissionHelper.isImageAndCameraGranted()) {
            if (ClickUtil.isFastClickWithin(1800L)) {
                return;
            }
            if (DialogUtils.isDialogShowing(authorizationDialog)) {
                return;
            }
        } else if (ClickUtil.isFastClick()) {
            return;
        }
        requestCameraPermission();
    }

    @Override
    public void onResume() {
        if (grantRequested && PermissionHelper.isImageAndCameraGranted()) {
            grantRequested = false;
            DialogUtils.dismissAlertDialog(authorizationDialog);
            showPickPhotoDialog();
        }
        super.onResume();
    }
}
