/*
 * Shows the results of a nine-cell photo series generation and lets the user retry failed cells,
 * share one image or download all of them. The request and task response arrive as intent extras;
 * the grid first shows template covers, then the presenter verifies every generated image id (the
 * poster's plus each sub-task's). While any verified image is still "GENERATING", a Timer
 * re-verifies every 8 seconds; once none is, the result list is built, with the middle row taken
 * from template covers, and pushed to the adapter. The flags verifying, resultsHandled,
 * loadingDone, vipActivated and retrying are shared between presenter callbacks, the poll timer,
 * click handlers and EventBus events. Share and download both pass through a storage permission
 * request first.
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveNineGridGenerationResultContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoModule;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesSubTask;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.UpdatePageEvent;
import com.belriria.animix.ui.adapter.ActiveNineGridGenerateResultAdapter;
import com.belriria.animix.ui.custom.ResultBigImageActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.ImageDownloader;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter.ActiveNineGridResultPresenter;

import callback.DownloadCallback;

/**
 * Acts as the presenter's view, the grid adapter's listener and, for the batch download, the
 * download callback itself.
 */
public class ActiveNineGridGenerationResultActivity extends BaseActivity<ActiveNineGridResultPresenter> implements
        ActiveNineGridGenerationResultContract.View,
        ActiveNineGridGenerateResultAdapter.OnGeneratedListener,
        DownloadCallback {

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    /**
     * Overlay with a progress GIF that covers the grid until results are handled; its height is
     * set from the grid's measured height in initData.
     */
    @BindView(R.id.rl_generating_layout)
    RelativeLayout mGeneratingLayout;
    @BindView(R.id.iv_gif_generating)
    ImageView mGeneratingGifImg;
    @BindView(R.id.iv_no_spare_upload_img)
    ImageView mNoSpareUploadImg;
    @BindView(R.id.ll_clear_text_layout)
    RelativeLayout mClearTxtLayout;
    @BindView(R.id.iv_wx_code_img)
    ImageView mWxCodeImg;
    @BindView(R.id.my_open_vip_banner)
    MyVipLocalBannerView openVipBannerView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    /**
     * Status strip shown while generation is in progress, and briefly together with the completion
     * strip once results arrive.
     */
    @BindView(R.id.generate_status_linear)
    LinearLayout generateStatusLinear;
    @BindView(R.id.generate_complete_linear)
    LinearLayout generateCompleteLinear;

    private ActiveNineGridGenerateResultAdapter adapter;

    /**
     * Number of finished batch downloads, success or failure alike; reset to zero at the start of
     * each batch and compared with the result image count.
     */
    private int downloadedCount;
    /**
     * Set when a failed cell is retried and not cleared anywhere in this class, so after any retry
     * the completion strip is no longer shown.
     */
    private boolean retrying;

    /**
     * True while a verify request is outstanding; set in verifyGeneratedImages and cleared by
     * either verify callback, so a poll tick skips sending a second request.
     */
    private boolean verifying = false;
    /**
     * Ensures the finished results are applied only once per verify round; each
     * verifyGeneratedImages call resets it.
     */
    private boolean resultsHandled = false;
    /**
     * Set by the first onLoadingComplete; until then model query results are ignored and the
     * no-character upload prompt is never shown.
     */
    private boolean loadingDone = false;
    /**
     * Set after a VIP activation event so the re-verification it triggers does not show the
     * completion strip again.
     */
    private boolean vipActivated = false;
    /**
     * Non-null only while polling is active; startPolling relies on null to decide whether to
     * create a timer.
     */
    private Timer pollTimer;

    /**
     * Nulls the field after cancelling because a cancelled Timer cannot be rescheduled, and
     * startPolling only creates a new one when the field is null.
     */
    private void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }
    /**
     * Hides the status strip 2.5 s after completion; onDestroy removes it, and the alive check
     * covers a run that was already queued.
     */
    private final Runnable hideStatusTask = new Runnable() {
        @Override
        public void run() {
            if (!ActivityUtils.isActivityAlive(activity)) return;
            ViewUtils.setVisibility(View.GONE, generateStatusLinear);
        }
    };

    /**
     * Explanation dialog shown over the system permission request; dismissed on both grant and
     * denial.
     */
    private Dialog permissionDialog;
    /**
     * Dialog pointing the user to app settings after a denial; created once in
     * showPermissionDialog and reused.
     */
    private AlertDialog grantAuthDialog;
    private boolean permissionAccepted;

    /**
     * The bundle must carry "request" and "taskResponse" serializables, otherwise initData
     * finishes the activity at once.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveNineGridGenerationResultActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens the full-screen viewer over only the ENABLED images, so the tapped position in the
     * full grid is converted to an index in that filtered list; for example, if cells 0 and 1
     * failed and cell 2 is enabled, tapping cell 2 passes list_index 0 with the enabled count as
     * total.
     */
    @Override
    public void OnItemClickListener(SourceItemImages model, int position) {
        // Before results are handled the presenter holds no source images and the tap is ignored;
        // afterwards this is the same list the adapter displays, so positions line up.
        List<SourceItemImages> resultImages = presenter.getSourceImages();

        if (CollectionUtils.isEmpty(resultImages)) {
            return;
        }

        SourceItemImages itemImages = resultImages.get(position);

        List<SourceItemImages> itemImagesList = filterEnabledImages(resultImages);

        if (CollectionUtils.isEmpty(itemImagesList)) {
            return;
        }
        int currentIndex = itemImagesList.indexOf(itemImages);
        Bundle bundle = new Bundle();
        bundle.putInt("list_index", currentIndex);
        bundle.putInt("total", itemImagesList.size());
        bundle.putBoolean("isLocalShare", true);
        GenerationResponse modelList = new GenerationResponse();
        modelList.setGeneratedImages(itemImagesList);
        bundle.putSerializable("model", modelList);
        ResultBigImageActivity.start(activity, bundle);
    }

    /**
     * Retries one failed cell by looking up its sub-task id, marking the cell as generating and
     * asking the presenter to restart that task; success continues in
     * setretryFailTaskRusultSuccess, failure in setRetryFailTaskRusultFail.
     */
    @Override
    public void OnItemFailTryClick(SourceItemImages model, int position) {
        NineGridPhotoSeriesGenerationResponse taskResponse = presenter.getNineGridResponse();
        if (taskResponse == null) return;
        List<NineGridPhotoSeriesSubTask> tasks = taskResponse.getInstantIdSubTasks();
        if (CollectionUtils.isEmpty(tasks)) return;
        retrying = true;
        // The middle row has no sub-task, so later positions shift back by three
        int taskIndex = position;
        if (position >= 6) {
            taskIndex = position - 3;
        }
        // Any failure resolving the task id, such as an index past the sub-task list or a null
        // link in the chain, puts the cell back into the failed state instead of propagating.
        try {
            NineGridPhotoSeriesSubTask subTask = tasks.get(taskIndex);
            String taskId = subTask.getTask().getTask().getTaskid();
            // The cell switches to its generating look before the request so the user sees the
            // retry start immediately.
            model.setStatus("GENERATING");
            adapter.notifyItemChanged(position);
            presenter.retryFailTask(model, taskId, position);
        } catch (Exception e) {
            model.setStatus("GENERATE_FAILED");
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_nine_grid_generate_result_layout;
    }

    @Override
    protected ActiveNineGridResultPresenter createPresenter() {
        return new ActiveNineGridResultPresenter();
    }

    @Override
    public void setTaskData(GenerationResponse response, String taskId, SourceItemImages model, int type) {
        dismissProgress();
        if (response == null) return;
        List<SourceItemImages> generatedImages = response.getGeneratedImages();
        if (generatedImages == null || generatedImages.size() == 0) return;
        if (hasGeneratingImage(generatedImages)) {
            refreshResult();
        } else {
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityAlive(activity)) return;
                    refreshResult();
                }
            }, 1000L);
        }
    }

    @Override
    public void setretryFailTaskRusultSuccess(SourceItemImages model, String taskId, int position) {
        presenter.getInstantIdActiveTask(model, taskId, position);
    }

    @Override
    public void setRetryFailTaskRusultFail(SourceItemImages model, String taskId, String failMsg, int position) {
        ToastUtil.showToast(failMsg);
        model.setStatus("GENERATE_FAILED");
        adapter.notifyItemChanged(position);
    }

    @Override
    public void setTaskDataError(SourceItemImages model, String msg, String taskId, int position) {
        model.setStatus("GENERATE_FAILED");
        adapter.notifyItemChanged(position);
    }

    @Override
    public synchronized void onLoadingComplete() {
        if (!loadingDone) {
            loadingDone = true;
            updateBottomViews();
        }
    }

    @Override
    public synchronized void onLoadingError() {
    }

    @Override
    public void setQueryResult(List<SpareModel> userSpareModels) {
        if (!loadingDone) return;
        updateBottomViews();
    }

    @Override
    public void verifyImgResult(List<SourceItemImages> images, VerifyImgModel model) {
        dismissProgress();
        verifying = false;
        if (CollectionUtils.isEmpty(images)) return;
        handleVerifiedImages(images);
    }

    @Override
    public void verifyImgResultError(String msg) {
        dismissProgress();
        verifying = false;
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        NineGridPhotoSeriesTaskRequest taskRequest = (NineGridPhotoSeriesTaskRequest) extras.getSerializable("request");
        NineGridPhotoSeriesGenerationResponse taskResponse = (NineGridPhotoSeriesGenerationResponse) extras.getSerializable("taskResponse");

        if (taskRequest == null || taskResponse == null) {
            finish();
            return;
        }

        NineGridPhotoSeriesResponse photoSeriesResponse = taskRequest.getPhotoSeriesResponse();

        if (photoSeriesResponse == null) {
            finish();
            return;
        }

        List<NineGridPhotoModule> photos = photoSeriesResponse.getPhotos();
        if (CollectionUtils.isEmpty(photos)) {
            finish();
            return;
        }

        presenter.setNineGridTaskRequest(taskRequest);
        presenter.setNineGridResponse(taskResponse);

        setupVipBanner();
        showGeneratingState();
        setupRecyclerView();
        // The listener removes itself on first layout so the overlay is sized once, to the grid
        // height minus 1.5 dp.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mRecyclerView.getHeight();
                mGeneratingLayout.getLayoutParams().height = height - DensityUtils.dpToPx(activity, 1.5f);
            }
        });
        // Starts the first verify round and the user info request; results arrive in
        // verifyImgResult and the loading callbacks.
        refreshResult();
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_start"));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        stopPolling();
        MainHandler.getInstance().removeCallbacks(hideStatusTask);
        DialogUtils.dismissDialog(permissionDialog);
        DialogUtils.dismissAlertDialog(grantAuthDialog);
        stopPolling();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePageEvent event) {
        if (event.getTag().equals("event_spare_tag")) {
            finish();
        }
    }

    @OnClick({R.id.tv_arrow, R.id.iv_no_spare_upload_img, R.id.ll_clear_text_layout, R.id.share_linear, R.id.download_linear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.share_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (CollectionUtils.isEmpty(presenter.getResultImages())) {
                    return;
                }
                requestStoragePermission(true);
                break;
            case R.id.download_linear: {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (CollectionUtils.isEmpty(presenter.getResultImages())) {
                    return;
                }
                requestStoragePermission(false);
            }
            break;
            case R.id.iv_no_spare_upload_img:
                CreateSpareActivity.start(activity);
                break;
            case R.id.ll_clear_text_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                OpenVipActivity.open(activity);
                break;
        }
    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    private void setupVipBanner() {
        // The banner holds a single local image, and tapping it opens the VIP page.
        List<Integer> localImgs = new ArrayList<>();
        localImgs.add(R.mipmap.ic_vip_banner_new_year);
        openVipBannerView.setData(localImgs);
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View view, int p) {
                OpenVipActivity.open(activity);
            }
        });
    }

    private void showGeneratingState() {
        mGeneratingLayout.setOnClickListener(null);
        ViewUtils.setVisibility(View.VISIBLE, mGeneratingLayout);
        ImageLoader.loadGifResource(activity, R.mipmap.gif_nine_grid_generating, mGeneratingGifImg);
    }

    private void setupRecyclerView() {
        // Builds one placeholder cell per template photo from its cover URL with no status set, in
        // a three-column grid; these are replaced by real results in handleVerifiedImages.
        List<NineGridPhotoModule> photos = presenter.getNineGridTaskRequest().getPhotoSeriesResponse().getPhotos();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_3);
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(margin));
        List<SourceItemImages> itemImages = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            NineGridPhotoModule module = photos.get(i);
            SourceItemImages images = new SourceItemImages();
            images.setTemplateshape("SHAPE_3x4");
            images.setTemplateid(module.getTemplateid());
            images.setImageurl(module.getCoverurl());
            images.setThumbnail(module.getCoverurl());
            images.setWatermarkedimageurl(module.getCoverurl());
            images.setWatermarkedthumbnail(module.getCoverurl());
            itemImages.add(images);
        }
        adapter = new ActiveNineGridGenerateResultAdapter(activity, itemImages);
        adapter.setmListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void refreshResult() {
        // Starts a verify round and refreshes the user info together.
        verifyGeneratedImages();
        presenter.getUserInfo();
    }

    private void verifyGeneratedImages() {
        // Collects ids with the poster's first, then each sub-task's generated images in sub-task
        // order; for example, a poster and six sub-tasks with one image each give seven ids.
        // Resetting resultsHandled lets the answer to this round be applied.
        verifying = true;
        resultsHandled = false;
        List<String> ids = new ArrayList<>();
        NineGridPhotoSeriesGenerationResponse response = presenter.getNineGridResponse();
        ids.add(response.getGenPosterImage().getImageid());
        List<NineGridPhotoSeriesSubTask> tasks = response.getInstantIdSubTasks();
        for (int i = 0; i < tasks.size(); i++) {
            NineGridPhotoSeriesSubTask subTask = tasks.get(i);
            List<SourceItemImages> generatedImages = subTask.getTask().getGeneratedImages();
            for (int j = 0; j < generatedImages.size(); j++) {
                SourceItemImages m = generatedImages.get(j);
                ids.add(m.getImageid());
            }
        }
        presenter.verifyImg(ids);
    }

    private void startPolling() {
        // The lock and null check mean at most one timer exists. The first tick fires 8 s after
        // start and then every 8 s on the timer's thread, so each tick moves to the UI thread and
        // skips itself while a verify request is still outstanding.
        synchronized (this) {
            if (pollTimer == null) {
                pollTimer = new Timer();
                pollTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!ActivityUtils.isActivityAlive(activity)) return;
                        runOnUiThread(() -> {
                            synchronized (ActiveNineGridGenerationResultActivity.this) {
                                if (verifying) return;
                                verifying = true;
                                verifyGeneratedImages();
                            }
                        });
                    }
                }, 8000, 8000);
            }
        }
    }

    private boolean hasGeneratingImage(List<SourceItemImages> images) {
        // Returns on the first image whose status is "GENERATING"; an empty list gives false.
        for (SourceItemImages img : images) {
            if (img.getStatus().equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    private SourceItemImages findPosterImage(List<SourceItemImages> images) {
        // Matches by image id against the poster id in the task response; returns null when the
        // poster is not among the given images.
        String posterId = presenter.getNineGridResponse().getGenPosterImage().getImageid();
        for (int i = 0; i < images.size(); i++) {
            SourceItemImages m = images.get(i);
            if (TextUtils.equals(posterId, m.getImageid())) {
                return m;
            }
        }
        return null;
    }

    private List<SourceItemImages> filterEnabledImages(List<SourceItemImages> images) {
        // Returns a new list of the "ENABLED" images in their original order; the input list is
        // not changed.
        List<SourceItemImages> enabledImages = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            SourceItemImages m = images.get(i);
            if (!TextUtils.equals(m.getStatus(), "ENABLED")) continue;
            enabledImages.add(m);
        }
        return enabledImages;
    }

    private void downloadAllImages() {
        // Starts every download at once, each reporting to this activity's onDownloadSuccess or
        // onDownloadFailed. VIP users get the plain image URL and others the watermarked one,
        // falling back to the plain URL when the watermarked one is empty.
        List<SourceItemImages> resultImages = presenter.getResultImages();
        if (CollectionUtils.isEmpty(resultImages)) return;
        boolean vip = AccountManager.getInstance().isVip();
        showLoading2(getString(R.string.downloading));
        downloadedCount = 0;
        for (int i = 0; i < resultImages.size(); i++) {
            SourceItemImages model = resultImages.get(i);
            String url = vip ? model.getImageurl() : model.getWatermarkedimageurl();
            if (TextUtils.isEmpty(url)) url = model.getImageurl();
            ImageDownloader.downloadImage(activity, url, this);
        }
    }

    private void shareImage() {
        // Shares one image: the selected image when it is "ENABLED", otherwise the first result
        // image. The file is downloaded, wrapped in a FileProvider content Uri whose authority is
        // the package name plus ".fileprovider", and sent through a chooser with read permission
        // granted to the receiving app.
        List<SourceItemImages> resultImages = presenter.getResultImages();
        if (CollectionUtils.isEmpty(resultImages)) return;
        boolean vip = AccountManager.getInstance().isVip();
        showLoading2(getString(R.string.loading_txt_not_shengluehao));
        SourceItemImages selectedImage = presenter.getSelectedImage();
        if (selectedImage == null || !TextUtils.equals(selectedImage.getStatus(), "ENABLED")) {
            selectedImage = resultImages.get(0);
            String url = vip ? selectedImage.getImageurl() : selectedImage.getWatermarkedimageurl();
            if (TextUtils.isEmpty(url)) url = selectedImage.getImageurl();
            ImageDownloader.downloadImage(activity, url, new DownloadCallback() {
                @Override
                public void onDownloadSuccess(File file) {
                    dismissProgress();
                    Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, ""));
                }

                @Override
                public void onDownloadFailed(File file) {
                    dismissProgress();
                    ToastUtil.showToast(getString(R.string.save_img_failed));
                }
            });
        } else {
            String url = vip ? selectedImage.getImageurl() : selectedImage.getWatermarkedimageurl();
            if (TextUtils.isEmpty(url)) url = selectedImage.getImageurl();
            ImageDownloader.downloadImage(activity, url, new DownloadCallback() {
                @Override
                public void onDownloadSuccess(File file) {
                    dismissProgress();
                    Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(shareIntent, ""));
                }

                @Override
                public void onDownloadFailed(File file) {
                    dismissProgress();
                    ToastUtil.showToast(getString(R.string.save_img_failed));
                }
            });
        }
    }

    private void requestStoragePermission(boolean share) {
        // Requests the permissions from PermissionHelper.getVideoPermissions; a grant runs the
        // share or the download, a denial shows the settings dialog.
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(permissionDialog);
                if (share) {
                    shareImage();
                } else {
                    downloadAllImages();
                }
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(permissionDialog);
                showPermissionDialog();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) return;
                        permissionDialog = DialogUtils.createPermissionAlertDialog(
                                ActiveNineGridGenerationResultActivity.this.activity,
                                getString(R.string.permission_store_title),
                                getString(R.string.permission_store_desc));
                    }
                }, 300);
            }
        }).request();
    }

    @Override
    public synchronized void onDownloadSuccess(File file) {
        downloadedCount++;
        if (downloadedCount >= presenter.getResultImages().size()) {
            dismissProgress();
            ToastUtil.showToast(getString(R.string.save_img_success));
        }
    }

    @Override
    public synchronized void onDownloadFailed(File file) {
        downloadedCount++;
        if (downloadedCount >= presenter.getResultImages().size()) {
            dismissProgress();
            ToastUtil.showToast(getString(R.string.save_img_failed));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        updateBottomViews();
        vipActivated = true;
        refreshResult();
    }

    /**
     * While any image is still generating, polling starts (a no-op if already running) and the
     * status strip is shown. Otherwise, once per round, polling stops, the result list is built
     * and handed to both presenter and adapter, and the overlay is hidden. When the poster is
     * found it becomes the selected image, and the share/download set is the ENABLED subset of the
     * results plus the poster appended at the end. The completion strip shows for 2.5 s only when
     * no VIP activation or retry has happened.
     */
    private synchronized void handleVerifiedImages(List<SourceItemImages> images) {
        if (hasGeneratingImage(images)) {
            startPolling();
            ViewUtils.setVisibility(View.GONE, generateCompleteLinear);
            ViewUtils.setVisibility(View.VISIBLE, generateStatusLinear);
            return;
        }
        if (resultsHandled) return;
        resultsHandled = true;
        stopPolling();
        List<SourceItemImages> resultImages = buildResultImages(images);
        presenter.setSourceImages(resultImages);
        SourceItemImages posterModel = findPosterImage(images);
        if (posterModel != null) {
            presenter.setSelectedImage(posterModel);
            List<SourceItemImages> extraImages = new ArrayList<>();
            extraImages.addAll(resultImages);
            extraImages.add(posterModel);
            presenter.setExtraImages(extraImages);
            presenter.setResultImages(filterEnabledImages(extraImages));
        }
        ViewUtils.setVisibility(View.GONE, mGeneratingLayout);
        adapter.updateItems(resultImages);
        if (!vipActivated && !retrying) {
            ViewUtils.setVisibility(View.VISIBLE, generateCompleteLinear, generateStatusLinear);
            MainHandler.getInstance().postDelayed(hideStatusTask, 2500);
        }
        EventBus.getDefault().post(new ImgGenerateTaskEvent("img_task_ready"));
    }

    private void updateBottomViews() {
        // With user character models present, the upload prompt is hidden and the VIP banner may
        // show; without them the prompt is shown only after loading completes, otherwise the
        // method returns with just the bottom layout made visible.
        ViewUtils.setVisibility(View.VISIBLE, mBottomLayout);
        List<SpareModel> spareModels = presenter.getSpareModels();
        List<SpareModel> userCharacterModels = presenter.filterUserCharacterModels(spareModels);
        if (!CollectionUtils.isEmpty(userCharacterModels)) {
            ViewUtils.setVisibility(View.GONE, mNoSpareUploadImg);
            updateVipViews(true);
        } else {
            if (!loadingDone) return;
            ViewUtils.setVisibility(View.VISIBLE, mNoSpareUploadImg);
            updateVipViews(false);
        }
    }

    private void updateVipViews(boolean showClearText) {
        // VIP users see none of the banner, clear-text layout and code image; other users always
        // see the latter two, and the banner only when showClearText is true.
        if (AccountManager.getInstance().isVip()) {
            ViewUtils.setVisibility(View.GONE, openVipBannerView, mClearTxtLayout, mWxCodeImg);
        } else {
            if (showClearText) {
                ViewUtils.setVisibility(View.VISIBLE, openVipBannerView);
            } else {
                ViewUtils.setVisibility(View.GONE, openVipBannerView);
            }
            ViewUtils.setVisibility(View.VISIBLE, mClearTxtLayout, mWxCodeImg);
        }
    }

    private List<SourceItemImages> buildResultImages(List<SourceItemImages> images) {
        // Walks the templates in order, so results follow template order rather than verify order.
        // Each template outside positions 3 to 5 adds every verified image with the same template
        // id: a template with no match adds nothing and one with two matches adds both, shifting
        // later cells. With nine templates each matched once, the list has nine items.
        List<NineGridPhotoModule> photos = presenter.getNineGridTaskRequest().getPhotoSeriesResponse().getPhotos();
        List<SourceItemImages> resultImages = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            NineGridPhotoModule module = photos.get(i);
            // The middle row shows the template covers instead of generated images
            if (i == 3 || i == 4 || i == 5) {
                SourceItemImages images2 = new SourceItemImages();
                images2.setTemplateshape("SHAPE_3x4");
                images2.setTemplateid(module.getTemplateid());
                images2.setImageurl(module.getCoverurl());
                images2.setThumbnail(module.getCoverurl());
                images2.setWatermarkedimageurl(module.getCoverurl());
                images2.setWatermarkedthumbnail(module.getCoverurl());
                images2.setStatus("ENABLED");
                resultImages.add(images2);
            } else {
                for (int j = 0; j < images.size(); j++) {
                    SourceItemImages temp = images.get(j);
                    if (!TextUtils.equals(module.getTemplateid(), temp.getTemplateid())) continue;
                    resultImages.add(temp);
                }
            }
        }
        return resultImages;
    }

    private void onPermissionConfirm(View view) {
        // Opens the app settings page; the settings dialog stays open.
        permissionAccepted = true;
        PermissionSettingsUtils.openAppSettings(activity);
    }

    private void onPermissionCancel(View view) {
        permissionAccepted = false;
        DialogUtils.dismissAlertDialog(grantAuthDialog);
    }

    private void showPermissionDialog() {
        // The dialog view is inflated and wired only on first use; later denials reuse the same
        // dialog and only show it again, and only while the activity is active.
        if (grantAuthDialog == null) {
            View grantDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            grantDialog.findViewById(R.id.tv_cancle).setOnClickListener(view -> onPermissionCancel(view));
            grantDialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> onPermissionConfirm(view));
            grantAuthDialog = DialogUtils.showCenterDialog(activity, grantDialog);
        }

        DialogUtils.showDialogIfActive(activity, grantAuthDialog);
    }
}
