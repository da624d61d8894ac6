/*
 * Shows the outcome of an image-generation task: the intent extras supply a request and a task,
 * the screen shows a loading placeholder, and the presenter is asked for the task's state. Each
 * answer reaches setTaskData, which keeps a six-second Timer poll going while images are missing
 * or still generating, shows the retry layout when an image ends in any other status, or renders
 * the first image once and stops polling. The presenter holds the shared request, task, response
 * and selected image, while the isTaskPending and isResultShown flags keep polls from overlapping
 * and results from rendering twice. Saving and sharing pass through a media-permission request
 * that onResume can continue after the user returns from app settings.
 */
package com.belriria.animix.ui.active;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.contract.ActiveGenerationResultContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.UpdatePageEvent;
import com.belriria.animix.ui.custom.ResultBigImageActivity;
import com.belriria.animix.ui.custom.ShareImageActivity;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageDownloader;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listener.ImageLoadListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.DownloadCallback;

import app.presenter.ActiveGenerationResultPresenter;

public class ActiveGenerationResultActivity extends BaseActivity<ActiveGenerationResultPresenter> implements ActiveGenerationResultContract.View {
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.common_toolbar_title_right)
    TextView mRightTitle;
    @BindView(R.id.iv_top_img)
    ImageView mTopImg;
    @BindView(R.id.iv_top_img_layout)
    RelativeLayout mTopImgLayout;
    @BindView(R.id.ll_no_data_layout)
    LinearLayout mNoDataLayout;
    @BindView(R.id.bottom_layout)
    ViewGroup mBottomLayout;
    @BindView(R.id.iv_no_spare_upload_img)
    ImageView mNoSpareUploadImg;
    @BindView(R.id.my_open_vip_banner)
    MyVipLocalBannerView openVipBannerView;
    @BindView(R.id.ll_clear_text_layout)
    ViewGroup mClearTxtLayout;
    @BindView(R.id.rl_generating_layout)
    RelativeLayout mLoadingLayout;
    @BindView(R.id.generate_loading_img)
    ImageView mGenerateLoadingImg;
    @BindView(R.id.download_img)
    ImageView downloadImg;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.generate_complete_linear)
    LinearLayout generateCompleteLinear;

    /**
     * Created by the permission library's theme callback 300 ms after its request screen opens;
     * dismissed when the request resolves and again in onDestroy.
     */
    private Dialog storePermissionDialog;
    /**
     * Built on first use by showPermissionDialog and reused after later denials.
     */
    private AlertDialog grantAuthDialog;
    /**
     * Set when the user opens app settings from the denial dialog, so that onResume retries the
     * interrupted action once the media permissions are granted.
     */
    private boolean pendingPermissionRequest;
    /**
     * Records which action a denial interrupted: true reruns the share path and false reruns the
     * save path.
     */
    private boolean pendingShareRequest;

    /**
     * True while a task query is in flight. It is set before each presenter query and cleared in
     * setTaskData or setTaskDataError, so a timer tick is skipped while the previous query is
     * still unanswered.
     */
    private boolean isTaskPending = false;
    /**
     * Non-null only between schedulePolling and cancelPolling; schedulePolling creates a timer
     * only when this is null, so repeated calls never stack timers.
     */
    private Timer pollTimer;
    /**
     * Lets setTaskData render a finished result only once. It is reset when polling restarts, when
     * an image fails and when a query errors.
     */
    private boolean isResultShown = false;
    /**
     * Set by a VIP activation event that arrives while the banner or upload prompt is visible;
     * after that, a rendered result no longer flashes the completion strip.
     */
    private boolean vipActivated = false;

    /**
     * Posted 2500 ms after a result renders so the completion strip hides itself. The alive check
     * keeps it from touching views of a finished activity, and onDestroy also removes it.
     */
    private final Runnable hideCompleteRunnable = () -> {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
    };

    /**
     * Returns true at the first image whose status is GENERATING; an empty list gives false.
     */
    private boolean hasGeneratingImages(List<SourceItemImages> images) {
        for (SourceItemImages image : images) {
            if (image.getStatus().equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any status other than ENABLED or GENERATING counts as failed, so [ENABLED, GENERATING] gives
     * false and adding an image with any third status gives true. setTaskData checks for
     * generating images first, so a failure only counts once nothing is still generating.
     */
    private boolean hasFailedImages(List<SourceItemImages> images) {
        for (SourceItemImages image : images) {
            if (!image.getStatus().equals("ENABLED") && !image.getStatus().equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is nulled after cancelling so that a later schedulePolling creates a fresh timer;
     * calling this when no timer exists does nothing.
     */
    private void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Downloads the selected image's URL under a progress overlay and reports the outcome only by
     * toast. Nothing happens until a result has rendered and set the selected image.
     */
    private void saveImage() {
        SourceItemImages currentImg = presenter.getSourceItemImages();
        if (currentImg == null) {
            return;
        }
        showLoading2(getString(R.string.downloading));
        ImageDownloader.downloadImage(activity, currentImg.getImageurl(), new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                dismissProgress();
                ToastUtil.showToast(getString(R.string.save_img_failed));
            }

            @Override
            public void onDownloadSuccess(File file) {
                dismissProgress();
                ToastUtil.showToast(getString(R.string.save_img_success));
            }
        });
    }

    /**
     * Downloads the selected image to a file, wraps it in a content URI from the app's
     * package-name-plus-".fileprovider" authority and opens the system share chooser. The read-URI
     * grant lets the receiving app open that file.
     */
    private void shareImageFile() {
        SourceItemImages currentImg = presenter.getSourceItemImages();
        if (currentImg == null) {
            return;
        }
        showLoading2(getString(R.string.loading_txt_not_shengluehao));
        ImageDownloader.downloadImage(activity, currentImg.getImageurl(), new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_fail));
            }

            @Override
            public void onDownloadSuccess(File file) {
                dismissProgress();
                Uri uriForFile = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, ""));
            }
        });
    }

    /**
     * A request with tag TAG20250122142001 gets a single dedicated banner image; any other
     * request, or a missing one, uses the channel and language set from fillBannerImages. Tapping
     * any banner page opens the VIP page.
     */
    private void setupVipBanner() {
        List<Integer> bannerImgList = new ArrayList<>();
        InstantIdActiveTaskRequest request = presenter.getRequest();
        if (request != null) {
            if (TextUtils.equals(request.getTagId(), "TAG20250122142001")) {
                bannerImgList.add(R.mipmap.ic_vip_banner_new_year);
            } else {
                fillBannerImages(bannerImgList);
            }
        } else {
            fillBannerImages(bannerImgList);
        }
        openVipBannerView.setData(bannerImgList);
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View view, int position) {
                OpenVipActivity.open(activity);
            }
        });
    }

    // Picks the banner images by build channel and app language
    private static void fillBannerImages(List<Integer> bannerImgList) {
        // Inside each branch, zh, ko and ja each pick their own pair and any other language falls
        // back to the en pair, so every path adds exactly two images.
        String appLang = LanguageUtils.getAppLanguage();
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            if (TextUtils.equals(appLang, "zh")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_cn_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_cn_cn_2);
            } else if (TextUtils.equals(appLang, "ko")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_kr_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_cn_kr_2);
            } else if (TextUtils.equals(appLang, "ja")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_jp_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_cn_jp_2);
            } else {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_en_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_cn_en_2);
            }
        } else if (TextUtils.equals("Android_CN", "Android_JP")) {
            if (TextUtils.equals(appLang, "zh")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_cn_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_jp_cn_2);
            } else if (TextUtils.equals(appLang, "ko")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_kr_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_jp_kr_2);
            } else if (TextUtils.equals(appLang, "ja")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_jp_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_jp_jp_2);
            } else {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_en_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_jp_en_2);
            }
        } else {
            if (TextUtils.equals(appLang, "zh")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_cn_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_en_cn_2);
            } else if (TextUtils.equals(appLang, "ko")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_kr_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_en_kr_2);
            } else if (TextUtils.equals(appLang, "ja")) {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_jp_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_en_jp_2);
            } else {
                bannerImgList.add(R.mipmap.ic_my_vip_banner_en_1);
                bannerImgList.add(R.mipmap.ic_my_vip_banner_en_en_2);
            }
        }
    }

    /**
     * Refreshes user info first. Given a task, it marks a query in flight, clears isResultShown so
     * the next finished response renders again, and queries at once; later queries come from
     * schedulePolling when setTaskData finds no finished result. It is called from initData, from
     * a new submission's result and after VIP activation.
     */
    private void startPolling(GenerationTask task) {
        presenter.getUserInfo();
        if (task != null) {
            isTaskPending = true;
            isResultShown = false;
            presenter.getInstantIdActiveTask(task.getTaskid());
        }
    }

    /**
     * The banner and the upgrade text layout are shown together only for non-VIP accounts.
     */
    private void updateVipBannerVisibility() {
        if (AccountManager.getInstance().isVip()) {
            ViewUtils.setVisibility(View.GONE, openVipBannerView, mClearTxtLayout);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, openVipBannerView, mClearTxtLayout);
        }
    }

    // Queries the task state every 6 seconds until it is no longer generating
    private synchronized void schedulePolling(String taskId) {
        // While a timer exists, later calls do nothing, so the taskId captured by the first call
        // stays in use until cancelPolling.
        if (pollTimer == null) {
            pollTimer = new Timer();
            pollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread, so it checks that the
                    // activity is alive and moves to the UI thread before touching presenter
                    // state.
                    if (!ActivityUtils.isActivityAlive(activity)) {
                        return;
                    }
                    runOnUiThread(() -> {
                        // Locking on the activity matches the synchronized setTaskData and
                        // schedulePolling, so a tick and an arriving result don't interleave. The
                        // pending check drops a tick while the previous query is unanswered.
                        synchronized (ActiveGenerationResultActivity.this) {
                            if (isTaskPending) {
                                return;
                            }
                            isTaskPending = true;
                            presenter.getInstantIdActiveTask(taskId);
                        }
                    });
                }
            }, 6000L, 6000L);
        }
    }

    /**
     * Switches to the loading placeholder: it hides the retry and bottom controls, sizes the image
     * frame and plays the loading GIF where the result image will go.
     */
    private void showLoadingState() {
        ViewUtils.setVisibility(View.GONE, mNoDataLayout, mBottomLayout);
        // The width input is the screen width less 16 dp on each side; at density 3 on a 1080 px
        // screen that is 1080 - 48 * 2 = 984 px, which is passed to YuvUtil2.scaleDown with 3 and
        // 4.
        int topImgHeight = YuvUtil2.scaleDown(DisplayUtils.getDisplayWidth(activity) - DensityUtils.dp2px(activity, 16.0F) * 2, 3, 4);
        mTopImgLayout.getLayoutParams().height = topImgHeight;
        mTopImg.setImageResource(R.drawable.bg_common_gray_bkg_8);
        ViewUtils.setVisibility(View.VISIBLE, mLoadingLayout);
        ViewUtils.setVisibility(View.GONE, mTopImg);
        ImageLoader.loadGifResource(activity, R.drawable.ic_img_generate_loading_gif, mGenerateLoadingImg);
    }

    /**
     * Reveals the bottom area. When the presenter's filter leaves no character models, it shows
     * the upload prompt, hides the banner and keeps the upgrade text only for non-VIP users;
     * otherwise it hides the prompt and applies the VIP rule to the banner and text.
     */
    private void refreshBottomViews() {
        ViewUtils.setVisibility(View.VISIBLE, mBottomLayout);
        List<SpareModel> spareData = presenter.loadSpareModels();
        List<SpareModel> filterData = presenter.filterUserCharacterModels(spareData);
        if (CollectionUtils.isEmpty(filterData)) {
            ViewUtils.setVisibility(View.VISIBLE, mNoSpareUploadImg);
            ViewUtils.setVisibility(View.GONE, openVipBannerView);
            if (AccountManager.getInstance().isVip()) {
                ViewUtils.setVisibility(View.GONE, mClearTxtLayout);
            } else {
                ViewUtils.setVisibility(View.VISIBLE, mClearTxtLayout);
            }
        } else {
            ViewUtils.setVisibility(View.GONE, mNoSpareUploadImg);
            updateVipBannerVisibility();
        }
    }

    /**
     * The bundle becomes the intent extras that getLayoutId and initData read. It must carry a
     * "task" with a non-empty task id or initData closes the screen, and normally also a
     * "request".
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveGenerationResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected ActiveGenerationResultPresenter createPresenter() {
        return new ActiveGenerationResultPresenter();
    }

    /**
     * This variant answers with a list. Only the first response is used, and an empty list just
     * dismisses the progress overlay.
     */
    @Override
    public void instantIdActiveGaodaTaskResult(InstantIdActiveTaskRequest request, List<GenerationResponse> generationResponseList) {
        dismissProgress();
        if (CollectionUtils.isEmpty(generationResponseList)) {
            return;
        }
        GenerationResponse response = generationResponseList.get(0);
        instantIdActiveTaskResult(request, response);
    }

    @Override
    public void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse generationResponse) {
        dismissProgress();
        if (generationResponse == null) {
            return;
        }
        showLoadingState();
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        GenerationTask task = generationResponse.getTask();
        presenter.setGenerationTask(task);
        startPolling(task);
    }

    @Override
    public void onBackPressed() {
        InstantIdActiveTaskRequest request = presenter.getRequest();
        BannerActivityResponse activityResponse;
        if (request != null) {
            activityResponse = request.getActivityItem();
        } else {
            activityResponse = null;
        }
        if (request == null || !TextUtils.equals(request.getTagId(), "TAG20250122142001")) {
            ActiveDetailsActivity.start(activity, activityResponse);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissDialog(storePermissionDialog);
        DialogUtils.dismissAlertDialog(grantAuthDialog);
        cancelPolling();
        MainHandler.getInstance().removeCallbacks(hideCompleteRunnable);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePageEvent event) {
        if (event.getTag().equals("event_spare_tag")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        boolean bannerVisible = openVipBannerView != null && openVipBannerView.getVisibility() == View.VISIBLE;
        boolean uploadVisible = mNoSpareUploadImg != null && mNoSpareUploadImg.getVisibility() == View.VISIBLE;
        if (!bannerVisible && !uploadVisible) {
            return;
        }
        vipActivated = true;
        updateVipBannerVisibility();
        GenerationTask task = presenter.getGenerationTask();
        startPolling(task);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    @Override
    public void onResume() {
        if (pendingPermissionRequest && PermissionHelper.isVideoAndImageGranted()) {
            pendingPermissionRequest = false;
            DialogUtils.dismissAlertDialog(grantAuthDialog);
            if (pendingShareRequest) {
                requestSharePermission();
            } else {
                requestSavePermission();
            }
        }
        super.onResume();
    }

    @OnClick({R.id.tv_arrow, R.id.iv_no_spare_upload_img, R.id.share_linear, R.id.download_linear, R.id.common_toolbar_title_right, R.id.tv_click_retry, R.id.ll_clear_text_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.tv_click_retry:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                onRetryClick();
                break;
            case R.id.common_toolbar_title_right:
                Bundle bundle = new Bundle();
                bundle.putString("type", "complain");
                ReportActivity.start(this, bundle);
                break;
            case R.id.iv_no_spare_upload_img:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                CreateSpareActivity.start(activity);
                break;
            case R.id.ll_clear_text_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                OpenVipActivity.open(activity);
                break;
            case R.id.share_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (presenter.getSourceItemImages() == null) {
                    return;
                }
                onShareClick();
                break;
            case R.id.download_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (presenter.getSourceItemImages() == null) {
                    return;
                }
                requestSavePermission();
                break;
            default:
                break;
        }
    }

    /**
     * Requests with tag TAG20250122142001 share a downloaded local file after a permission check.
     * Other requests show a progress overlay, ask the presenter for a share image built from the
     * image id and client type, and continue in shareImageResult.
     */
    private void onShareClick() {
        SourceItemImages sourceItemImages = presenter.getSourceItemImages();
        if (sourceItemImages == null) {
            return;
        }
        InstantIdActiveTaskRequest request = presenter.getRequest();
        if (TextUtils.equals(request.getTagId(), "TAG20250122142001")) {
            requestSharePermission();
        } else {
            showLoading2(getString(R.string.loading_txt_not_shengluehao));
            ShareImgModel model = new ShareImgModel();
            model.setImageId(sourceItemImages.getImageid());
            model.setClientType(CommonConstant.getClientType());
            presenter.shareImage(model);
        }
    }

    /**
     * Picks one of four submission paths by which ids are present. Template and model go to
     * ByModel, template only goes to ByImg, model only goes to ByModelForGaoda, and neither goes
     * to ByImgForGaoda. For example, templateId "t1" with an empty modelId calls
     * instantIdActiveTaskByImg.
     */
    private void submitTaskRequest(InstantIdActiveTaskRequest request) {
        showLoading2(null);
        String templateId = request.getTemplateId();
        String modelId = request.getModelId();
        if (!TextUtils.isEmpty(templateId)) {
            if (!TextUtils.isEmpty(modelId)) {
                presenter.instantIdActiveTaskByModel(request);
            } else {
                presenter.instantIdActiveTaskByImg(request);
            }
        } else {
            if (!TextUtils.isEmpty(modelId)) {
                presenter.instantIdActiveTaskByModelForGaoda(request);
            } else {
                presenter.instantIdActiveTaskByImgForGaoda(request);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout is chosen from the extras before initData runs. Tag TAG20250122142001 selects
        // its own layout, and any other or missing request uses the default one, so both layouts
        // have to contain every id bound above.
        Serializable request = getIntent().getExtras().getSerializable("request");
        if (request instanceof InstantIdActiveTaskRequest) {
            if (TextUtils.equals(((InstantIdActiveTaskRequest) request).getTagId(), "TAG20250122142001")) {
                return R.layout.activity_instant_id_she_nian_home_active_generate_result_layout;
            } else {
                return R.layout.activity_instant_id_active_generate_result_layout;
            }
        } else {
            return R.layout.activity_instant_id_active_generate_result_layout;
        }
    }

    @Override
    protected void initData() {
        title.setText(getString(R.string.generate_result_text));
        if (!TextUtils.equals("Android_CN", "Android_CN")) {
            mRightTitle.setText(R.string.report_text);
        }
        Bundle bundle = getIntent().getExtras();
        Serializable request = bundle.getSerializable("request");
        GenerationTask task = (GenerationTask) bundle.getSerializable("task");
        // A missing task or an empty task id closes the screen at once. Otherwise the request and
        // task go to the presenter before setupVipBanner and startPolling read them.
        if (task == null || TextUtils.isEmpty(task.getTaskid())) {
            finish();
        } else {
            presenter.setRequest((InstantIdActiveTaskRequest) request);
            presenter.setGenerationTask(task);
            showLoadingState();
            setupVipBanner();
            startPolling(task);
            EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
        }
    }

    private void onResultDisplayed() {
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    public void setQueryResult(List<SpareModel> spareList) {
        // Re-evaluates the bottom area only while the upload prompt is visible, so a newly created
        // character model can replace the prompt with the banner.
        if (mNoSpareUploadImg != null && mNoSpareUploadImg.getVisibility() == View.VISIBLE) {
            refreshBottomViews();
        }
    }

    @Override
    public synchronized void setTaskData(GenerationResponse response, String taskId) {
        // Every answer clears the in-flight flag first. A null response or an empty image list
        // keeps polling. If any image is still GENERATING, the response is stored and polling
        // continues with the strip hidden. If any image has another non-ENABLED status, polling
        // stops and the retry layout shows. Only when every image is ENABLED does the result
        // render.
        dismissProgress();
        isTaskPending = false;
        if (response == null) {
            schedulePolling(taskId);
            return;
        }
        List<SourceItemImages> generatedImages = response.getGeneratedImages();
        if (generatedImages == null || generatedImages.size() == 0) {
            schedulePolling(taskId);
            return;
        }
        presenter.setGenerationResponse(response);
        // The stored index is the image count, later sent as "total" to the full-screen viewer;
        // three images give total 3, while list_index is always 0.
        presenter.setIndex(generatedImages.size());
        if (hasGeneratingImages(generatedImages)) {
            schedulePolling(taskId);
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
            return;
        }
        if (hasFailedImages(generatedImages)) {
            cancelPolling();
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
            ViewUtils.setVisibility(View.VISIBLE, mNoDataLayout);
            isResultShown = false;
            return;
        }
        // The finished result is only rendered once
        if (isResultShown) {
            return;
        }
        isResultShown = true;
        // Rendering swaps the loading frame for the real image and makes the first image the one
        // that save and share act on.
        ViewUtils.setVisibility(View.GONE, mLoadingLayout);
        ViewUtils.setVisibility(View.VISIBLE, mTopImg);
        SourceItemImages firstImage = generatedImages.get(0);
        presenter.setSourceItemImages(firstImage);
        // The bottom controls appear only after the image has loaded. On a load error they stay
        // hidden, as showLoadingState left them.
        ImageLoader.loadImageWithListener(activity, firstImage.getImageurl(), mTopImg, 0, new ImageLoadListener() {
            @Override
            public void onLoadingComplete() {
                refreshBottomViews();
            }

            @Override
            public void onLoadingError() {
            }
        });
        mTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap logs an analytics click when an image id exists, then opens the
                // full-screen viewer at index 0 with the whole response. Tag TAG20250122142001
                // also marks the viewer for local sharing.
                if (!TextUtils.isEmpty(firstImage.getImageid())) {
                    AnalyticsUtils.trackImageClick(activity, firstImage.getImageid(), "1055");
                }
                Bundle bundle = new Bundle();
                bundle.putInt("list_index", 0);
                bundle.putInt("total", presenter.getIndex());
                bundle.putSerializable("model", presenter.getGenerationResponse());
                if (TextUtils.equals(presenter.getRequest().getTagId(), "TAG20250122142001")) {
                    bundle.putBoolean("isLocalShare", true);
                }
                ResultBigImageActivity.start(activity, bundle);
            }
        });
        // Polling stops once the result is on screen, and then the ready event is posted for other
        // screens.
        cancelPolling();
        onResultDisplayed();
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));
        // The completion strip shows for 2500 ms, except after a VIP activation.
        if (!vipActivated) {
            ViewUtils.setVisibility(View.VISIBLE, generateCompleteLinear);
            MainHandler.getInstance().postDelayed(hideCompleteRunnable, 2500L);
        }
    }

    @Override
    public void setTaskDataError() {
        // A failed query clears both flags and puts the presenter's current task back on the
        // timer, so errors are retried every 6 s rather than ending polling.
        dismissProgress();
        isTaskPending = false;
        isResultShown = false;
        GenerationTask task = presenter.getGenerationTask();
        if (task != null) {
            schedulePolling(task.getTaskid());
        }
    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        // Asks the presenter for the model list; the answer comes back through setQueryResult.
        presenter.queryModel();
    }

    @Override
    public void shareImageResult(String url, ShareImgModel model) {
        // An empty URL shows a toast and stops there. Otherwise the share page opens with the URL
        // and the image id from the request model.
        dismissProgress();
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(getString(R.string.load_share_img_faild_text));
            return;
        }
        dismissProgress();
        Bundle bundle = new Bundle();
        bundle.putString("img_url", url);
        bundle.putString("imageId", model.getImageId());
        ShareImageActivity.start(activity, bundle);
    }

    /**
     * A grant goes straight to shareImageFile. A denial marks share as the pending action and
     * shows the settings dialog. The theme callback shows an explanation dialog 300 ms after the
     * permission screen is created, unless that host is already closing.
     */
    private void requestSharePermission() {
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(storePermissionDialog);
                shareImageFile();
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(storePermissionDialog);
                pendingShareRequest = true;
                showPermissionDialog();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity hostActivity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                            return;
                        }
                        storePermissionDialog = DialogUtils.createPermissionAlertDialog(activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                    }
                }, 300L);
            }
        }).request();
    }

    /**
     * Follows the same flow as requestSharePermission, except that a grant calls saveImage and a
     * denial marks save as the pending action.
     */
    private void requestSavePermission() {
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(storePermissionDialog);
                saveImage();
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(storePermissionDialog);
                pendingShareRequest = false;
                showPermissionDialog();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity hostActivity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (hostActivity.isFinishing() || hostActivity.isDestroyed()) {
                            return;
                        }
                        storePermissionDialog = DialogUtils.createPermissionAlertDialog(activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                    }
                }, 300L);
            }
        }).request();
    }

    private void checkQuotaAndSubmit(InstantIdActiveTaskRequest request) {
        // Without cached user info nothing is submitted. VIP accounts submit without a quota
        // check.
        AccountManager accountManager = AccountManager.getInstance();
        UserInfo userInfo = accountManager.getUserInfo();
        if (userInfo == null) {
            return;
        }
        if (accountManager.isVip()) {
            submitTaskRequest(request);
        } else {
            // Non-VIP users get the use-up dialog when nothing remains of the monthly limit
            int monthlyLimit = userInfo.getMonthlyGenerationLimit();
            // With a limit of 10 and a count of 10 the result is 0, and a count of 12 gives -2;
            // both open the use-up dialog, while a count of 9 leaves 1 and submits.
            int remaining = monthlyLimit - userInfo.getMonthlyGenerationCount();
            if (remaining <= 0) {
                dismissProgress();
                showUseUpDialog();
            } else {
                submitTaskRequest(request);
            }
        }
    }

    private void onRetryClick() {
        // The retry layout is hidden first. If any image is still generating, a toast explains and
        // nothing is submitted.
        ViewUtils.setVisibility(View.GONE, mNoDataLayout);
        GenerationResponse response = presenter.getGenerationResponse();
        List<SourceItemImages> images = response.getGeneratedImages();
        if (hasGeneratingImages(images)) {
            ToastUtil.showToast(getString(R.string.generating_task_text));
            return;
        }
        if (CollectionUtils.isEmpty(images)) {
            return;
        }
        InstantIdActiveTaskRequest request = presenter.getRequest();
        if (request != null) {
            checkQuotaAndSubmit(request);
        }
    }

    private void showPermissionDialog() {
        // Built once and reused. Cancel clears the pending flag, and confirm sets it and opens app
        // settings so that onResume can continue the action.
        if (grantAuthDialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(v -> onPermissionDialogCancel(v));
            contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> onPermissionDialogConfirm(v));
            grantAuthDialog = DialogUtils.showCenterDialog(activity, contentView);
        }
        DialogUtils.showDialogIfActive(activity, grantAuthDialog);
    }

    private void onPermissionDialogCancel(View v) {
        pendingPermissionRequest = false;
        DialogUtils.dismissAlertDialog(grantAuthDialog);
    }

    private void onPermissionDialogConfirm(View v) {
        pendingPermissionRequest = true;
        PermissionSettingsUtils.openAppSettings(activity);
    }

    private void showUseUpDialog() {
        // A new dialog is built on each call. Subscribe closes it and opens the VIP page; the
        // other button only closes it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.use_up_dialog_window_layout, null);
        AlertDialog dialog = DialogUtils.createCenterDialog(this, contentView, false, false, false);
        LinearLayout lookBtn = contentView.findViewById(R.id.look_btn);
        LinearLayout subscribeBtn = contentView.findViewById(R.id.subscribe_btn);
        subscribeBtn.setOnClickListener(v -> onUseUpSubscribeClick(dialog, v));
        lookBtn.setOnClickListener(v -> onUseUpLookClick(dialog, v));
        DialogUtils.showDialogIfActive(activity, dialog);
    }

    private void onUseUpSubscribeClick(AlertDialog dialog, View v) {
        DialogUtils.dismissAlertDialog(dialog);
        OpenVipActivity.open(activity);
    }

    private static void onUseUpLookClick(AlertDialog dialog, View v) {
        DialogUtils.dismissAlertDialog(dialog);
    }
}
