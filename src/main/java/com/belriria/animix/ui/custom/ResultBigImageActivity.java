/*
 * Full-screen pager for browsing generated images and videos. It is opened through start with a
 * bundle whose keys initData reads into the presenter before setupViewPager builds the adapter.
 * The presenter holds the shared state: the selected item and its index. onPageSelected keeps them
 * current, and download, share, pause and resume read them back, using the index when no item is
 * set. Download and share each start with a storage permission request; a denial shows a dialog
 * that can send the user to app settings, and onResume retries the pending request once access is
 * granted. Video pages are stopped, started, paused and resumed through the adapter's view
 * holders.
 */
package com.belriria.animix.ui.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.contract.ResultBigImageContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.ui.custom.adapter.ResultBigImageAdapter;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.ImageDownloader;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.VideoDownloader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.DownloadCallback;

import app.presenter.ResultBigImagePresenter;

public class ResultBigImageActivity extends BaseActivity<ResultBigImagePresenter> implements ResultBigImageContract.View, ResultBigImageAdapter.OnItemViewClickListener {

    private static final String TAG = "ResultBigImageActivity";
    /**
     * Shown only to non-VIP users; tapping it opens the VIP screen and closes this one.
     */
    @BindView(R.id.ll_clear_text_layout)
    LinearLayout mClearTxtLayout;

    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    private Dialog permissionDialog;
    private AlertDialog permissionAlertDialog;
    private ResultBigImageAdapter adapter;
    /**
     * Set when the user leaves for app settings from the permission dialog; onResume reads it to
     * retry the request once, and cancelling the dialog clears it.
     */
    private boolean pendingPermissionRetry;
    /**
     * Chooses which request the settings retry reruns: true reruns the video share request, false
     * reruns the download request.
     */
    private boolean pendingVideoShare = false;
    /**
     * Index of the last selected page; it stays -1 until the first onPageSelected, so that first
     * call skips resetting a previous page and starting a video.
     */
    private int currentPosition = -1;
    /**
     * True between onPause and onResume; onVideoStart uses it to hold back a video that begins
     * playing while the screen is hidden.
     */
    private boolean paused = false;
    /**
     * Marks a video that this screen paused, so onResume resumes only such a video.
     */
    private boolean videoResumePending = false;


    /**
     * Returns without building an adapter when the list is null, which leaves adapter null for the
     * methods that read it later.
     */
    private void setupViewPager(List<SourceItemImages> imagesList) {
        if (imagesList == null) {
            return;
        }
        adapter = new ResultBigImageAdapter(activity);
        adapter.setOnItemViewClickListener(this);
        adapter.setImages(imagesList);
        int position = this.presenter.getPosition();
        // The starting index comes from the presenter; initData has already read the item at this
        // same index, so it lies inside the list here.
        SourceItemImages sourceItemImages = imagesList.get(position);
        presenter.setSourceImages(sourceItemImages);

        // A first page that is a video is flagged on the adapter before it is attached, because
        // onPageSelected starts no video for the initial page while currentPosition is still -1.
        if (TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")) {
            adapter.setPendingVideoStart(true);
        }
        viewPager.setAdapter(adapter);
        presenter.getCount();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.d(TAG, "onPageSelected---position--->" + position);
                List<SourceItemImages> images = adapter.getImages();
                if (images == null) return;

                // Folds the page index back into the list range, e.g. with 3 images page 4 maps to
                // index 1; an index below the list size is left unchanged.
                position = position % images.size();

                SourceItemImages sourceItemImages = images.get(position);
                // Skipped on the first selection, where there is no previous page to reset.
                if (currentPosition >= 0) {
                    // =====================【RecyclerView 获取支持】=====================
                    RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                    SourceItemImages beforeImages = images.get(currentPosition);

                    // 1. 图片重新设置默认大小
                    ResultBigImageAdapter.ViewHolder viewHolder = (ResultBigImageAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(currentPosition);
                    if (viewHolder != null && viewHolder.photoView != null && viewHolder.photoView.getVisibility() == View.VISIBLE) {
                        viewHolder.photoView.setScale(1.0F);
                    }

                    // 2. 视频需要释放暂停释放组件
                    if (beforeImages != null && TextUtils.equals(beforeImages.getImagetype(), "VIDEO_COVER")) {
                        if (viewHolder != null) {
                            viewHolder.mVideoPlayer.stopPlayer();
                        }
                    }
                    if (TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")) {
                        ResultBigImageAdapter.ViewHolder myViewHolder = (ResultBigImageAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
                        if (myViewHolder != null) {
                            ViewUtils.setVisibility(View.VISIBLE, myViewHolder.mVideoPlayer);
                            ViewUtils.setVisibility(View.GONE, myViewHolder.photoView);

                            VideoModule videoDto = sourceItemImages.getVideoDto();
                            // Only templates of type VIDEO play with sound; every other video
                            // template starts muted.
                            if (TextUtils.equals(videoDto.getVideoTemplateType(), "VIDEO")) {
                                myViewHolder.mVideoPlayer.setMuted(false);
                            } else {
                                myViewHolder.mVideoPlayer.setMuted(true);

                            }
                            myViewHolder.mVideoPlayer.setupVideoAndPlayInViewPager(videoDto.getUrl(), adapter.getPlayerConfig());
                        }
                    }
                }
                // Stored after the holder work so the next selection treats this page as the one
                // to reset.
                currentPosition = position;
                presenter.setSourceImages(sourceItemImages);
                presenter.setPosition(position);
            }


        });
        // 最初初始化页面
        viewPager.setCurrentItem(position, false);

    }

    /**
     * Saves the selected item to the device and is reached only from the granted branch of the
     * download permission request. For a video item, only the two listed generation types are
     * saved: the cover first, then the video from the cover's success callback, so the progress
     * dialog stays open until downloadVideo closes it. Any other video type closes the dialog at
     * once without saving anything.
     */
    private void downloadImage() {
        List<SourceItemImages> images = adapter.getImages();
        if (CollectionUtils.isEmpty(images)) return;

        SourceItemImages sourceItemImages = presenter.getSourceImages();
        if (sourceItemImages == null) {
            // 使用当前已选中索引所代表的对象
            int count = presenter.getPosition();
            sourceItemImages = images.get(count);
        }
        if (sourceItemImages == null) {
            LogUtils.d("TAG", "image object is null ");
            return;
        }
        showLoading2(getString(R.string.downloading));
        if (TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")) {
            // 动作迁移和换脸：先保存封面，再下载视频
            if (TextUtils.equals(sourceItemImages.getCusGenType(), "LORA_IMAGE_TO_VIDEO")
                    || TextUtils.equals(sourceItemImages.getCusGenType(), "INSTANT_ID_SWAP_FACE")) {
                SourceItemImages videoItem = sourceItemImages;
                ImageDownloader.downloadImage(activity, sourceItemImages.getImageurl(), new DownloadCallback() {
                    @Override
                    public void onSaveFailed(File file) {
                        dismissProgress();
                        ToastUtil.showToast(getString(R.string.download_fail));
                    }

                    @Override
                    public void onSaveSuccess(File file) {

                        VideoModule videoDto = videoItem.getVideoDto();
                        // Prefers the main video URL and uses the no-text URL when the main one is
                        // empty.
                        String videoUrl = !TextUtils.isEmpty(videoDto.getUrl()) ? videoDto.getUrl() : videoDto.getNoWordUrl();
                        downloadVideo(videoUrl);
                    }
                });
            } else {
                dismissProgress();
            }
        } else {
            //判断是否是生图且不是会员
            boolean vip = AccountManager.getInstance().isVip();
            // A series poster saved by a non-VIP user uses the watermarked URL; every other case,
            // and an empty watermarked URL, uses the original image URL.
            String bizType = sourceItemImages.getBiztype();
            String canShowUrl;
            //如果是生图而且不是vip
            if (TextUtils.equals(bizType, "SERIES_POSTER") && !vip) {
                String watermarkedimageurl = sourceItemImages.getWatermarkedimageurl();
                canShowUrl = watermarkedimageurl;
            } else {
                //显示原图
                canShowUrl = sourceItemImages.getImageurl();
            }
            if (TextUtils.isEmpty(canShowUrl)) {
                canShowUrl = sourceItemImages.getImageurl();
            }

            ImageDownloader.downloadImage(this.activity, canShowUrl, new DownloadCallback() {
                @Override
                public void onSaveFailed(File file) {
                    dismissProgress();
                    ToastUtil.showToast(getString(R.string.download_fail));
                }

                @Override
                public void onSaveSuccess(File file) {
                    dismissProgress();
                    ToastUtil.showToast(getString(R.string.download_success));
                }
            });
        }
    }

    /**
     * Shares a still image by first saving it through ImageDownloader and then handing the saved
     * file to the system share sheet. The URL is picked by the same watermark rule as
     * downloadImage.
     */
    private void shareImageFile() {

        List<SourceItemImages> images = adapter.getImages();
        if (CollectionUtils.isEmpty(images)) return;

        SourceItemImages sourceItemImages = presenter.getSourceImages();
        if (sourceItemImages == null) {
            // 使用当前已选中索引所代表的对象
            int count = presenter.getPosition();
            sourceItemImages = images.get(count);
        }
        if (sourceItemImages == null) {
            LogUtils.d("TAG", "image object is null ");
            return;
        }
        boolean vip = AccountManager.getInstance().isVip();
        String bizType = sourceItemImages.getBiztype();
        String canShowUrl;
        //如果是生图而且不是vip
        if (TextUtils.equals(bizType, "SERIES_POSTER") && !vip) {
            //带水印的图
            String watermarkedimageurl = sourceItemImages.getWatermarkedimageurl();
            canShowUrl = watermarkedimageurl;
        } else {
            canShowUrl = sourceItemImages.getImageurl();
        }
        if (TextUtils.isEmpty(canShowUrl)) {
            canShowUrl = sourceItemImages.getImageurl();
        }
        showLoading2(getString(R.string.loading_txt_not_shengluehao));
        ImageDownloader.downloadImage(activity, canShowUrl, new DownloadCallback() {
            @Override
            public void onSaveFailed(File file) {
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_fail));
            }

            @Override
            public void onSaveSuccess(File file) {
                //分享逻辑
                dismissProgress();
                // 创建图片的 URI
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                // 创建 Intent 分享图片
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Without this grant flag the receiving app could not read the content URI built
                // above. That URI's authority, the package name plus .fileprovider, must match a
                // provider declared for this app, or getUriForFile throws.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, ""));
            }
        });

    }

    /**
     * Saves a video and reports the result. It shows no progress dialog of its own; it closes the
     * one opened by downloadImage.
     */
    private void downloadVideo(String videoUrl) {
        VideoDownloader.downloadVideo(activity, videoUrl, true, new DownloadCallback() {
            @Override
            public void onSaveFailed(File file) {
                LogUtils.d(TAG, "视频下载失败");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_fail));

            }

            @Override
            public void onSaveSuccess(File file) {
                LogUtils.d(TAG, "视频下载成功");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.download_success));
            }
        });

    }

    /**
     * VIP users see no clear-text entry; everyone else sees it.
     */
    private void updateClearTextVisibility() {
        boolean vip = AccountManager.getInstance().isVip();
        if (vip) {
            ViewUtils.setVisibility(View.GONE, mClearTxtLayout);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, mClearTxtLayout);
        }

    }


    /**
     * Clearing the retry flag makes a later onResume skip the retry; the dialog is then closed.
     */
    private void onPermissionCancel(View view) {
        pendingPermissionRetry = false;

        DialogUtils.dismissAlertDialog(permissionAlertDialog);
    }

    /**
     * Records that a retry is owed, and which request to rerun, before leaving for system
     * settings; onResume picks these up when the user comes back.
     */
    private void onPermissionConfirm(boolean videoShare, View view) {
        pendingPermissionRetry = true;
        pendingVideoShare = videoShare;
        PermissionSettingsUtils.openAppSettings(activity);
    }

    @Override
    protected ResultBigImagePresenter createPresenter() {
        return new ResultBigImagePresenter();
    }


    /**
     * Launches this screen with fade transitions. The bundle must carry the keys initData reads:
     * list_index, total, isLocalShare, source and model.
     */
    public static void start(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, ResultBigImageActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @OnClick({R.id.ll_clear_text_layout, R.id.share_linear, R.id.download_linear, R.id.rl_main_layout})
    public void onViewClick(View view) {
        // 防止短时间重复访问接口
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The clear-text entry opens the VIP screen and closes this one.
            case R.id.ll_clear_text_layout:
                OpenVipActivity.open(activity);
                onBackPressed();
                break;
            case R.id.share_linear:
                onShareClick();
                break;
            case R.id.download_linear:
                requestPermissionForDownload();
                break;
            // Tapping the background closes the pager.
            case R.id.rl_main_layout:
                onBackPressed();
                break;
        }
    }

    /**
     * Picks the share path for the selected item. Videos go through the permission request and a
     * local file share, and images flagged isLocalShare at launch do the same. Other images ask
     * the presenter to prepare a share image, whose result returns through shareImageResult.
     */
    private void onShareClick() {
        List<SourceItemImages> images = adapter.getImages();
        if (CollectionUtils.isEmpty(images)) return;

        SourceItemImages sourceItemImages = presenter.getSourceImages();
        if (sourceItemImages == null) {
            // 使用当前已选中索引所代表的对象
            int count = presenter.getPosition();
            sourceItemImages = images.get(count);
        }
        if (sourceItemImages == null) {
            LogUtils.d("TAG", "image object is null ");
            return;
        }
        if (TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")) {
            requestPermissionForShareVideo(sourceItemImages);
        } else {
            if (presenter.getShowOriginal()) {
                requestPermissionForShareImage();
            } else {
                // The loading dialog shown here is closed in shareImageResult.
                showLoading2(getString(R.string.loading_txt_not_shengluehao));

                ShareImgModel shareImgModel = new ShareImgModel();
                shareImgModel.setImageId(sourceItemImages.getImageid());
                shareImgModel.setClientType(CommonConstant.getClientType());
                presenter.shareImage(shareImgModel);
            }
        }
    }

    @Override
    public synchronized void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * The adapter is null when initData returned early, so this check keeps onDestroy from failing
     * in that case.
     */
    private void releaseVideoPlayer() {
        if (adapter != null && adapter.getPlayerConfig() != null) {
            adapter.getPlayerConfig().releaseAll();
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed and players released before the superclass teardown runs.
        DialogUtils.dismissDialog(permissionDialog);
        DialogUtils.dismissAlertDialog(permissionAlertDialog);
        releaseVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_big_image;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so an absent index opens the first item.
        int position = bundle.getInt("list_index");
        int total = bundle.getInt("total");
        boolean isShowOriginal = bundle.getBoolean("isLocalShare");
        presenter.setShowOriginal(isShowOriginal);
        String sourcePath = bundle.getString("source");
        presenter.setCount(total);
        presenter.setPosition(position);
        presenter.setSourcePath(sourcePath);
        Serializable serializable = bundle.getSerializable("model");
        if (serializable == null) {
            ToastUtil.showToast(getResources().getString(R.string.network_error));
            return;
        }
        List<SourceItemImages> images = null;
        // GenerationResponse supplies images and GifGenerationResultResponse supplies videos, both
        // as SourceItemImages lists.
        if (serializable instanceof GenerationResponse) {
            images = ((GenerationResponse) serializable).getGeneratedImages();
        } else if (serializable instanceof GifGenerationResultResponse) {
            images = ((GifGenerationResultResponse) serializable).getGeneratedVideos();
        }

        if (images == null) {
            ToastUtil.showToast(getResources().getString(R.string.network_error));
            return;
        }

        SourceItemImages sourceItemImages = null;
        // This get is the range check for the index that setupViewPager uses again, e.g. index 5
        // in a 3-item list lands in the catch and finishes the screen.
        try {
            sourceItemImages = images.get(position);
        } catch (Exception e) {
            finish();
            return;
        }
        presenter.setSourceImages(sourceItemImages);
        setupViewPager(images);
        updateClearTextVisibility();


    }

    @Override
    public void shareImageResult(String fileUrl, ShareImgModel shareImgModel) {
        dismissProgress();
        if (TextUtils.isEmpty(fileUrl)) {
            ToastUtil.showToast(getString(R.string.load_share_img_faild_text));
            return;
        }
        Bundle shareBundle = new Bundle();
        shareBundle.putString("img_url", fileUrl);
        shareBundle.putString("imageId", shareImgModel.getImageId());
        ShareImageActivity.start(activity, shareBundle);
    }


    /**
     * 分享按钮点击事件，对分享图片进行权限检查
     */
    private void requestPermissionForShareImage() {
        // Requests storage access through PermissionUtils. Its theme callback fires with an
        // activity, and if that activity is still alive after the 300 ms delay, an explanation
        // dialog is built on this screen. Both outcomes dismiss that dialog; a denial opens the
        // settings dialog in image mode.
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(permissionDialog);
                shareImageFile();
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(permissionDialog);
                showPermissionDialog(false);
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The activity checked here is the callback's parameter, which shadows the
                        // field, so the dialog itself is built on the outer class's activity
                        // field.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            permissionDialog = DialogUtils.createPermissionAlertDialog(ResultBigImageActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                        }
                    }
                }, 300);


            }
        }).request();
    }

    /**
     * 申请下载图片权限
     */
    private void requestPermissionForDownload() {
        // Same flow as the image share request, with downloadImage run on grant. onResume also
        // calls this after a settings round trip, so the now granted request reaches onGranted.
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {

                DialogUtils.dismissDialog(permissionDialog);
                downloadImage();
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(permissionDialog);
                showPermissionDialog(false);
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            permissionDialog = DialogUtils.createPermissionAlertDialog(ResultBigImageActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));

                        }
                    }
                }, 300);


            }
        }).request();
    }

    /**
     * 申请权限权限做视频分享
     */
    private void requestPermissionForShareVideo(SourceItemImages itemImages) {
        // Same flow again, with the item passed through to shareVideoFile. A denial opens the
        // settings dialog in video mode, so the retry after settings reruns the video share
        // instead of the download.
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(permissionDialog);
                shareVideoFile(itemImages);
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(permissionDialog);
                showPermissionDialog(true);
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            permissionDialog = DialogUtils.createPermissionAlertDialog(ResultBigImageActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));

                        }
                    }
                }, 300);


            }
        }).request();
    }

    /**
     * 分享选择的视频
     */
    private void shareVideoFile(SourceItemImages itemImages) {
        // A null item, which onResume can pass, is replaced by the presenter's item or by the item
        // at the presenter's index.
        if (itemImages == null) {
            // 1. 获取当前视频信息
            List<SourceItemImages> images = adapter.getImages();
            if (images != null) {
                itemImages = presenter.getSourceImages();
                if (itemImages == null) {
                    // 使用当前已选中索引所代表的对象
                    int count = presenter.getPosition();
                    itemImages = images.get(count);
                }
            }
        }

        if (itemImages == null) {
            return;
        }
        VideoModule videoDto = itemImages.getVideoDto();
        if (videoDto == null) {
            LogUtils.d(TAG, "无视频可分享");
            return;
        }

        showLoading2(getString(R.string.loading_txt_not_shengluehao));
        // Unlike downloadVideo, this passes false as the third argument. The saved file is shared
        // through the same FileProvider authority as images, with a video MIME type.
        VideoDownloader.downloadVideo(this.activity, videoDto.getUrl(), false, new DownloadCallback() {
            @Override
            public void onSaveFailed(File file) {
                LogUtils.d(TAG, "视频下载失败");
                dismissProgress();
                ToastUtil.showToast(getString(R.string.load_share_video_faild_text));
            }

            @Override
            public void onSaveSuccess(File file) {
                LogUtils.d(TAG, "视频下载成功");
                dismissProgress();
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                // 创建 Intent 分享视频
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, ""));

            }
        });
    }

    /**
     * 展示弹框
     */
    private void showPermissionDialog(boolean videoShare) {
        // Written to the field first because the confirm listener, created only once with the
        // dialog, reads the field at click time. A dialog first built in the other mode therefore
        // still retries the request chosen by the latest denial.
        pendingVideoShare = videoShare;
        if (permissionAlertDialog == null) {
            View permissionDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            permissionDialogView.findViewById(R.id.tv_cancle).setOnClickListener(view -> onPermissionCancel(view));
            permissionDialogView.findViewById(R.id.tv_confirm).setOnClickListener(v -> onPermissionConfirm(pendingVideoShare, v));
            permissionAlertDialog = DialogUtils.showCenterDialog(activity, permissionDialogView);
        }
        // Shown on every denial, reusing the single dialog built above.
        DialogUtils.showDialogIfActive(activity, permissionAlertDialog);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent messageEvent) {
        updateClearTextVisibility();
        finish();
    }

    @Override
    protected void onPause() {
        // Set before the player lookup so that a video starting during the pause is caught by
        // onVideoStart.
        paused = true;
        try {

            SourceItemImages sourceImages = presenter.getSourceImages();
            // Only a selected video is paused; the holder lookup uses the presenter's index, which
            // onPageSelected keeps equal to the page shown.
            if (sourceImages != null && TextUtils.equals(sourceImages.getImagetype(), "VIDEO_COVER") && viewPager != null) {
                // 获取 View
                RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);

                int position = presenter.getPosition();
                ResultBigImageAdapter.ViewHolder viewHolder = (ResultBigImageAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(position);

                // 3. 需要暂停视频
                if (viewHolder != null && viewHolder.mVideoPlayer != null) {
                    viewHolder.mVideoPlayer.pausePlayer();
                    videoResumePending = true;
                }
            }
        } catch (Exception e) {
            // A failure in the cast or the lookup is only logged, so super.onPause still runs.
            LogUtils.d(TAG, "onPause--Exception");
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        // Runs only when the user went to settings from the permission dialog and came back with
        // access. The permission request is rerun rather than the action itself, so the action
        // passes through the same granted path.
        if (pendingPermissionRetry && PermissionHelper.isVideoAndImageGranted()) {
            pendingPermissionRetry = false;
            DialogUtils.dismissAlertDialog(permissionAlertDialog);
            if (pendingVideoShare) {
                requestPermissionForShareVideo(presenter.getSourceImages());
            } else {
                requestPermissionForDownload();
            }
            // Cleared after use so a later resume does not carry the share mode over.
            pendingVideoShare = false;
        }
        try {
            SourceItemImages sourceImages = presenter.getSourceImages();
            if (sourceImages != null && TextUtils.equals(sourceImages.getImagetype(), "VIDEO_COVER") && viewPager != null) {
                // 获取 View
                RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);

                int position = presenter.getPosition();
                ResultBigImageAdapter.ViewHolder viewHolder = (ResultBigImageAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(position);

                // 恢复之前暂停的视频
                if (viewHolder != null && viewHolder.mVideoPlayer != null && videoResumePending) {
                    videoResumePending = false;
                    viewHolder.mVideoPlayer.resumePlayer();
                }
            }
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    public void onImageClick(SourceItemImages sourceItemImages, int itemPosition) {
        // Tapping an image closes the pager.
        onBackPressed();
    }

    @Override
    public void onVideoStart(SourceItemImages sourceItemImages, int itemPosition, CommonRoundVideoPlayer mVideoPlayer) {
        // A video that starts while the screen is paused is paused at once and marked so that
        // onResume resumes it.
        if (mVideoPlayer != null && paused == true) {
            mVideoPlayer.pausePlayer();
            videoResumePending = true;
        }
    }
}
