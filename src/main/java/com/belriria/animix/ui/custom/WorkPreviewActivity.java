/*
 * Shows a user's generated works (images or video covers) in a swipeable ViewPager2 gallery,
 * starting at the position passed in the launch bundle, and lets the user share, download, report
 * or regenerate the current item. The WorkPreviewPresenter holds the shared state: current item,
 * page index, total count, source tag and the last loaded page, which is kept in its retry count.
 * Page changes rebind the template heads, style and prompt panels, start or stop video players,
 * and ask for the next page of 20 works when the user nears the end of what is loaded. Saving and
 * video sharing first pass through a runtime-permission request. If permission is refused, a grant
 * dialog can send the user to app settings, and onResume repeats the pending request once access
 * has been granted.
 */
package com.belriria.animix.ui.custom;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.contract.WorkPreviewContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.req.MyWorksModel;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.ui.active.ActiveDetailsActivity;
import com.belriria.animix.ui.custom.adapter.NewWorkGalleryAdapter;
import com.belriria.animix.ui.gif.GifGenerateActivity;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.template.ActiveDoubleTemplateActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.ImageDownloader;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.VideoDownloader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.InfiniteCirclePageIndicator;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.textview.ExpandableTextView;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;
import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.presenter.WorkPreviewPresenter;

import callback.DownloadCallback;

import org.greenrobot.eventbus.Subscribe;

public class WorkPreviewActivity extends BaseActivity<WorkPreviewPresenter> implements WorkPreviewContract.View, DownloadCallback, NewWorkGalleryAdapter.OnPreViewItemViewClickListener {
    private static final String logTag = WorkPreviewActivity.class.getSimpleName();
    /**
     * Launches the preview with the caller's bundle copied into the intent extras; initData
     * finishes at once if these extras are missing.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, WorkPreviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // -----------------banner----------------------------------------------------------
    @BindView(R.id.my_open_vip_banner)
    MyVipLocalBannerView openVipBannerView;
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;

    @BindView(R.id.index_text)
    TextView indexText;
    @BindView(R.id.download_img)
    ImageView downloadImg;


    @BindView(R.id.share_icon_img)
    ImageView shareImg;
    @BindView(R.id.share_linear)
    LinearLayout shareLinear;


    @BindView(R.id.indicator_linear)
    InfiniteCirclePageIndicator indicator;

    @BindView(R.id.style_text)
    TextView styleText;
    @BindView(R.id.prompt_text)
    ExpandableTextView promptText;

    @BindView(R.id.prompt_title_text)
    TextView promptTitle;


    @BindView(R.id.ll_again_generate_layout)
    TextView mAgainGenerateTxt;
    @BindView(R.id.iv_spare_head_2)
    ImageView mSpareHead2;
    @BindView(R.id.iv_spare_head_layout_2)
    RelativeLayout mSpareHead2Layout;
    @BindView(R.id.iv_spare_head_1)
    ImageView mSpareHead1;

    @BindView(R.id.common_toolbar_title_right)
    TextView mRightTitle;

    @BindView(R.id.tv_spare_title)
    TextView mSpareTitle;

    @BindView(R.id.ll_prompt_layout)
    LinearLayout mPromptLayout;
    @BindView(R.id.ll_style_layout)
    LinearLayout mStyleLayout;
    @BindView(R.id.ll_prompt_style_layout)
    LinearLayout mPromptStyleLayout;

    @BindView(R.id.ll_clear_text_layout)
    LinearLayout mClearTxtLayout;

    @BindView(R.id.rl_gif_template_img)
    ImageView mGifTemplateImg;
    @BindView(R.id.ll_gif_template_layout)
    LinearLayout mGifTemplateLayout;


    /**
     * Created in setupGallery only when the bundle carries a usable model list, so it stays null
     * otherwise; sharing, downloading and paging all read the image list from it.
     */
    private NewWorkGalleryAdapter galleryAdapter;
    /**
     * Tip dialog shown on top of the system permission screen; each permission callback dismisses
     * it, and so does onDestroy.
     */
    private Dialog permissionDialog;
    /**
     * Built once on the first denial and reused after that, so its button listeners are attached
     * only a single time.
     */
    private AlertDialog grantDialog;
    /**
     * Set when the user leaves for app settings from the grant dialog; onResume uses it to repeat
     * the denied request once, then clears it.
     */
    private boolean pendingGrant;
    /**
     * Tells onResume whether to repeat the video-share request (true) or the storage/download
     * request (false).
     */
    private boolean pendingVideoDownload = false;
    /**
     * Gallery index of the page selected before, -1 until the first page change; onPageSelected
     * uses it to stop that page's video.
     */
    private int lastPosition = -1;
    /**
     * Set when a video is paused by onPause or by onVideoStart while the screen is in the
     * background, so onResume knows to resume it.
     */
    private boolean videoWasPlaying = false;
    /**
     * True between onPause and onResume; lets onVideoStart stop autoplay that begins while the
     * activity is not visible.
     */
    private boolean paused = false;
    // Whether the grant dialog was last shown for a video share
    private boolean grantForVideo;

    @Override
    protected WorkPreviewPresenter createPresenter() {
        return new WorkPreviewPresenter();
    }

    /**
     * Receives the result of presenter.queryModel(); this screen ignores it.
     */
    @Override
    public void setQueryResult(List<SpareModel> sparModelList) {

    }


    /**
     * Central click handler for the toolbar, share, download, watermark-removal and regenerate
     * views; the actions that start work are guarded by ClickUtil.isFastClick so a double tap runs
     * them only once.
     */
    @OnClick({R.id.share_linear, R.id.download_linear,R.id.common_toolbar_title_right, R.id.tv_arrow,R.id.ll_again_generate_layout,R.id.ll_clear_text_layout})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.common_toolbar_title_right:
                Bundle report = new Bundle();
                report.putString("type", "complain");
                ReportActivity.start(this, report);
                break;
            case R.id.share_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                shareCurrentImage();
                break;
            case R.id.download_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                requestStoragePermission();
                break;
            case R.id.ll_clear_text_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The remove-watermark area only opens the VIP purchase screen; once VIP is
                // activated, the ActivateVIPEvent handler hides this area and closes the page.
                OpenVipActivity.open(this.activity);
                break;
            case R.id.ll_again_generate_layout:
                if (ClickUtil.isFastClick()){
                    return;
                }
                Bundle data = new Bundle();
                // Regenerate works from the presenter's current item, which setupGallery and
                // onPageSelected keep in step with the visible page.
                SourceItemImages sourceItemImages = presenter.getSourceItem();
                AnalyticsUtils.logEvent(activity, "1050");
                // An item that is still generating cannot be regenerated; the user only sees a
                // toast and the page stays open.
                if (sourceItemImages.getStatus().equals("GENERATING")) {
                    ToastUtil.show(getString(R.string.generating_task_text));
                    return;
                }
                String templateId = sourceItemImages.getTemplateid();
                String groupType = sourceItemImages.getGrouptype();
                String imageId = sourceItemImages.getImageid();
                String modelId = sourceItemImages.getModelid();
                data.putString("imageid", imageId);
                String templateShape = sourceItemImages.getTemplateshape();
                String prompts = sourceItemImages.getRawprompts();
                String styleId = sourceItemImages.getStyleid();
                data.putString("modelId", modelId);
                data.putString("templateShape", templateShape);
                data.putString("prompt", prompts);
                data.putString("styleId", styleId);
                data.putString("templateid", templateId);
                // Items tied to an activity do not use the extras built above; the presenter
                // fetches the activity detail, and getActivityDetailResult picks the next screen
                // and finishes this one.
                if (!TextUtils.isEmpty(sourceItemImages.getActivity())){
                    showLoading2("");
                    presenter.getActivityDetail(sourceItemImages);
                    return;
                }

                // For video covers the page finishes in both cases, but only non-general videos
                // start GifGenerateActivity, with the video template id and text flag added to the
                // extras.
                if (TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")){

                    if (TextUtils.equals(sourceItemImages.getVideoBizType(),"GENERAL_VIDEOS")){
                    }else {
                        data.putString("templateId",sourceItemImages.getVideoDto().getTemplateId());
                        data.putString("withText",sourceItemImages.getVideoDto().getWithText());
                        GifGenerateActivity.start(activity,data);
                    }
                    finish();
                    return;
                }

                // Image items without a template go to CreateActivity; with a template, the group
                // type picks the single or two-person screen, and any other group type opens
                // nothing before the page finishes.
                if (TextUtils.isEmpty(templateId)) {
                    CreateActivity.start(this, data);
                } else {
                    if ("SINGLE_PERSON".equals(groupType)) {
                        CreateActivity.start(this, data);
                    } else if ("TWO_PERSONS".equals(groupType)) {
                        ActiveDoubleTemplateActivity.launch(this, data);
                    }
                }
                finish();
                break;
        }
    }

    /**
     * Download callback for image saves, since this activity is passed to ImageDownloader; video
     * saves use their own callback in downloadVideo, which has video-specific messages.
     */
    @Override
    public void onSaveSuccess(File path) {
        dismissProgress();
        ToastUtil.show(getString(R.string.save_img_success));

    }

    @Override
    public void onSaveFailed(File originalFile) {
        dismissProgress();
        ToastUtil.show(getString(R.string.save_img_failed));

    }

    /**
     * workId is the bundle's "source" value; unless the page was opened from the "my" fragment
     * source, the main screen is reopened with index arguments 1 and 0 before this page closes.
     */
    @Override
    public void onBackPressed() {
        String workId = presenter.getWorkId();
        if ("source_preview_spare_complete".equals(workId)) {
            AnalyticsUtils.logPageEvent(activity, activity.getClass().getName());
        }
        if (!TextUtils.equals(workId, "source_preview_my_fragment")){
            MainActivity.startWithFragmentIndex(this.activity, 1,0);
        }
        finish();
    }

    /**
     * Dialogs are dismissed and every player held by the adapter's player state is released before
     * the base class tears down.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissDialog(permissionDialog);
        DialogUtils.dismissAlertDialog(grantDialog);
        releaseVideoPlayer();
        super.onDestroy();
    }

    /**
     * After VIP is granted the banner and watermark area are hidden, and then the page is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent activateEvent) {
        updateVipBannerVisibility();
        finish();
    }

    /**
     * Pauses the current page's video, if it is playing, and records that it was playing so
     * onResume can restart it.
     */
    @Override
    protected void onPause() {
        paused = true;
        // The lookup relies on the ViewPager2 internals and on casts; any exception is caught and
        // ignored so the lifecycle call still reaches super.onPause().
        try {
            SourceItemImages sourceItemImages = presenter.getSourceItem();
            if (sourceItemImages != null && TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")) {
                if (viewPager != null) {
                    int currentItem = presenter.getPageIndex();
                    // ViewPager2 holds its pages in a RecyclerView at child 0, which is the only
                    // way here to reach the ViewHolder that owns the player.
                    RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                    NewWorkGalleryAdapter.ViewHolder viewHolder = (NewWorkGalleryAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(currentItem);
                    if (viewHolder != null && viewHolder.mVideoPlayer != null) {
                        if (viewHolder.mVideoPlayer.isPlaying()) {
                            viewHolder.mVideoPlayer.pausePlayer();
                            videoWasPlaying = true;
                        }
                    }
                }
            }
        }catch (Exception e){
        }
        super.onPause();
    }

    /**
     * Handles the return from app settings first, then resumes a video that onPause or
     * onVideoStart stopped.
     */
    @Override
    public void onResume() {
        paused = false;
        // Both conditions must hold; if the user came back without granting access, pendingGrant
        // stays set and the grant dialog is left as it was.
        if (pendingGrant && PermissionHelper.isVideoAndImageGranted()) {
            pendingGrant = false;
            DialogUtils.dismissAlertDialog(grantDialog);
            if (pendingVideoDownload) {
                requestVideoSharePermission(null);
            } else {
                requestStoragePermission();
            }
            // Cleared after either branch so a later return does not repeat a video share by
            // mistake.
            pendingVideoDownload = false;
        }
        try {
            SourceItemImages sourceItemImages = presenter.getSourceItem();
            if (sourceItemImages != null && TextUtils.equals(sourceItemImages.getImagetype(), "VIDEO_COVER")) {
                if (viewPager != null) {
                    int currentItem = presenter.getPageIndex();
                    RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                    NewWorkGalleryAdapter.ViewHolder viewHolder = (NewWorkGalleryAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(currentItem);
                    if (viewHolder != null && viewHolder.mVideoPlayer != null) {
                        if (videoWasPlaying) {
                            videoWasPlaying = false;
                            viewHolder.mVideoPlayer.resumePlayer();
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        super.onResume();
    }

    /**
     * Adapter callback when a player starts; autoplay can begin while the activity is paused, so
     * it is stopped at once and flagged for onResume.
     */
    @Override
    public void onVideoStart(SourceItemImages sourceItemImages, int position, CommonRoundVideoPlayer commonRoundVideoPlayer) {
        if (commonRoundVideoPlayer != null && paused) {
            commonRoundVideoPlayer.pausePlayer();
            videoWasPlaying = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_work_preview_layout;
    }

    /**
     * Reads the launch extras into the presenter, sizes the pager, and builds the gallery, banner
     * and info panels for the starting item.
     */
    @Override
    protected void initData() {
        title.setText(getString(R.string.work_title_text));
        if (!TextUtils.equals("Android_CN", "Android_CN")){
            mRightTitle.setText(R.string.report_text);
        }
        // Without extras nothing can be shown, so the page closes before any view is bound.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // "list_index" is the starting position in the list, "total" the number of works on the
        // server side, "page_index" the last loaded page (stored as the retry count) and "source"
        // the caller tag used by onBackPressed.
        int pageIndex = bundle.getInt("list_index");
        int total = bundle.getInt("total");
        int retryCount = bundle.getInt("page_index");
        String source = bundle.getString("source");
        // Setting the pager height to the screen width makes each page square.
        viewPager.getLayoutParams().height = ScreenUtils.getScreenWidth(activity);
        presenter.setWorkId(source);
        presenter.setTotal(total);
        presenter.setRetryCount(retryCount);
        presenter.setPageIndex(pageIndex);
        // The model is either an image generation response or a GIF/video result; any other type,
        // or a null list, only shows the network-error toast.
        Serializable serializable = bundle.getSerializable("model");
        if (serializable != null) {
            presenter.refreshModels();
            List<SourceItemImages> sourceItemImages = null;
            if (serializable instanceof GenerationResponse) {
                sourceItemImages = ((GenerationResponse) serializable).getGeneratedImages();
            }else if (serializable instanceof GifGenerationResultResponse){
                sourceItemImages = ((GifGenerationResultResponse) serializable).getGeneratedVideos();
            }
            if (sourceItemImages != null) {
                indicator.setup(sourceItemImages.size(), 5, pageIndex);
                // pageIndex must be a valid index into this list, because it is used directly here
                // and again in setupGallery.
                SourceItemImages item = sourceItemImages.get(pageIndex);
                // The banner images are set before updateVipBannerVisibility decides whether the
                // banner is shown at all.
                setupOpenVipBanner();
                setupGallery(sourceItemImages);
                updateVipBannerVisibility();
                bindSpareTemplate(item);
                // The prompt is filled only after the first layout pass; see
                // waitForLayoutThenShowPrompt.
                waitForLayoutThenShowPrompt(item);
                presenter.queryModel();
            } else {
                ToastUtil.show(getResources().getString(R.string.network_error));
            }
        } else {
            ToastUtil.show(getResources().getString(R.string.network_error));
        }
    }

    /**
     * Saves the current item to the device once the storage permission is granted, as a video or
     * an image depending on its type.
     */
    private void downloadCurrentImage() {
        List<SourceItemImages> sourceItemImages = this.galleryAdapter.getImages();
        if (sourceItemImages != null) {
            // The presenter's current item is preferred; the list entry at the saved page index is
            // the fallback.
            SourceItemImages item = presenter.getSourceItem();
            if (item == null) {
                item = sourceItemImages.get(presenter.getPageIndex());
            }
            if (TextUtils.equals(item.getImagetype(), "VIDEO_COVER")) {
                showLoading2(getString(R.string.downloading));
                VideoModule videoDto = item.getVideoDto();
                String videoUrl = null;
                // The video URL is used, and the no-word URL is the fallback when it is empty.
                if (!TextUtils.isEmpty(videoDto.getUrl())) {
                    videoUrl = videoDto.getUrl();
                } else {
                    videoUrl = videoDto.getNoWordUrl();
                }
                downloadVideo(videoUrl);
            } else {
                String imgUrl;
                // For series posters, non-VIP users get the watermarked URL and VIP users the
                // plain one; other business types always use the plain image URL.
                if (TextUtils.equals(item.getBiztype(), "SERIES_POSTER")) {
                    if (AccountManager.getInstance().isVip()) {
                        imgUrl = item.getImageurl();
                    } else {
                        imgUrl = item.getWatermarkedimageurl();
                    }
                } else {
                    imgUrl = item.getImageurl();
                }
                // Falls back to the plain URL when the chosen one is empty, e.g. a series poster
                // with no watermarked URL.
                if (TextUtils.isEmpty(imgUrl)) {
                    imgUrl = item.getImageurl();
                }
                showLoading2(getString(R.string.downloading));
                ImageDownloader.downloadImage(activity, imgUrl, this);
            }
            // The analytics event is logged as soon as the download starts, whether it later
            // succeeds or fails.
            AnalyticsUtils.logImageEvent(activity, item.getImageid(), "1016");
        }

    }

    /**
     * Saves a video with the flag set to true, where shareVideoFile passes false; the callback
     * only closes the progress dialog and shows a toast.
     */
    private void downloadVideo(String videoUrl) {
        VideoDownloader.downloadVideo(activity, videoUrl, true, new DownloadCallback() {
            @Override
            public void onSaveSuccess(File file) {
                LogUtils.debug(logTag, "视频下载成功");
                dismissProgress();
                ToastUtil.show(getString(R.string.save_video_success));

            }

            @Override
            public void onSaveFailed(File originalFile) {
                LogUtils.debug(logTag, "视频下载失败");
                dismissProgress();
                ToastUtil.show(getString(R.string.save_video_failed));

            }
        });
    }

    /**
     * Presenter callback for a next-page request; the new works are appended to the adapter so the
     * pager gains pages without losing its position.
     */
    @Override
    public void setQueryArtWork(MyWorksResponse myWorksResponse) {
        dismissProgress();
        LogUtils.debug("TAG", "----queryArtTask----response.getPageIndex()----->" + myWorksResponse.getPageIndex());
        // The page index from the server replaces the one queryArtWork set early, so canLoadMore
        // works out its next threshold from what was actually loaded.
        presenter.setRetryCount(myWorksResponse.getPageIndex());
        List<SourceItemImages> sourceItemImages = myWorksResponse.getImages();
        // 每次加载都是20张
        galleryAdapter.addImages(sourceItemImages);

    }

    /**
     * Presenter callback after a share image was prepared; an empty URL means it failed, otherwise
     * the URL and image id are passed to the share screen.
     */
    @Override
    public void shareImage(String url, ShareImgModel shareImgModel) {
        if (TextUtils.isEmpty(url)) {
            dismissProgress();
            ToastUtil.show(getString(R.string.load_share_img_faild_text));
            return;
        }
        dismissProgress();
        Bundle params = new Bundle();
        params.putString("img_url", url);
        params.putString("imageId", shareImgModel.getImageId());
        ShareImageActivity.start(this, params);
    }

    /**
     * Finishes the regenerate flow for activity-linked items: an enabled activity opens its detail
     * page, and any other status falls back to CreateActivity.
     */
    @Override
    public void getActivityDetailResult(BannerActivityResponse response, SourceItemImages sourceItemInfo) {
        dismissProgress();
        // With a missing response or item the progress dialog is closed and the page stays open,
        // because the return comes before finish().
        if (response == null || sourceItemInfo == null){
            return;
        }
        if (TextUtils.equals(response.getStatus(), "ENABLED")){
            ActiveDetailsActivity.start(activity,response);
        }else {
            // These extras match the ones built for image regeneration in onViewClick.
            Bundle params = new Bundle();
            String templateId = sourceItemInfo.getTemplateid();
            String groupType = sourceItemInfo.getGrouptype();
            String imageId = sourceItemInfo.getImageid();
            String modelId = sourceItemInfo.getModelid();
            params.putString("imageid", imageId);
            String templateShape = sourceItemInfo.getTemplateshape();
            String prompts = sourceItemInfo.getRawprompts();
            String styleId = sourceItemInfo.getStyleid();
            params.putString("modelId", modelId);
            params.putString("templateShape", templateShape);
            params.putString("prompt", prompts);
            params.putString("styleId", styleId);
            params.putString("templateid", templateId);
            CreateActivity.start(activity, params);
        }
        finish();
    }

    /**
     * A spare-model task event makes the presenter query the models again.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent spareModelTaskEvent) {
        presenter.queryModel();

    }

    /**
     * Any login event closes the preview.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        finish();
    }


    /**
     * Fills the VIP banner with two local images: the first is chosen by UI language, the second
     * by channel and language, with English as the fallback for any other language code.
     */
    private void setupOpenVipBanner() {
        List<Integer> openBanners = new ArrayList<>();
        String languageCode = LanguageUtils.getLanguageCode();
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            if (TextUtils.equals(languageCode, "zh")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_cn_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_cn_cn_2);
            } else if (TextUtils.equals(languageCode, "ko")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_kr_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_cn_kr_2);
            } else if (TextUtils.equals(languageCode, "ja")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_jp_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_cn_jp_2);
            } else {
                openBanners.add(R.mipmap.ic_my_vip_banner_en_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_cn_en_2);
            }
        } else if (TextUtils.equals("Android_CN", "Android_JP")) {
            if (TextUtils.equals(languageCode, "zh")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_cn_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_jp_cn_2);
            } else if (TextUtils.equals(languageCode, "ko")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_kr_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_jp_kr_2);
            } else if (TextUtils.equals(languageCode, "ja")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_jp_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_jp_jp_2);
            } else {
                openBanners.add(R.mipmap.ic_my_vip_banner_en_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_jp_en_2);
            }
        } else {
            if (TextUtils.equals(languageCode, "zh")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_cn_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_en_cn_2);
            } else if (TextUtils.equals(languageCode, "ko")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_kr_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_en_kr_2);
            } else if (TextUtils.equals(languageCode, "ja")) {
                openBanners.add(R.mipmap.ic_my_vip_banner_jp_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_en_jp_2);
            } else {
                openBanners.add(R.mipmap.ic_my_vip_banner_en_1);
                openBanners.add(R.mipmap.ic_my_vip_banner_en_en_2);
            }
        }
        openVipBannerView.setData(openBanners);
        // Tapping any banner page opens the VIP purchase screen.
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View parentView, int position) {
                OpenVipActivity.open(activity);
            }
        });
    }

    /**
     * Fills the template panel (model head images, GIF template cover, style name) for one item;
     * it runs for the start item and again on every page change.
     */
    private void bindSpareTemplate(final SourceItemImages item) {
        List<String> modelImageList = item.getModelImageUrlList();
        // Activity-linked items hide the whole prompt/style block and bind nothing else.
        if (!TextUtils.isEmpty(item.getActivity())) {
            ViewUtils.setVisibility(View.GONE, mPromptStyleLayout);
        } else {
            if (TextUtils.equals(item.getImagetype(), "VIDEO_COVER")) {
                //----------视频---------------------
                if (TextUtils.equals(item.getVideoBizType(),"GENERAL_VIDEOS")){
                    ViewUtils.setVisibility(View.GONE, mPromptStyleLayout);
                }else {
                    mSpareTitle.setText(R.string.spare_template_txt);
                    mAgainGenerateTxt.setText(R.string.agin_generate_unuse_teshushiyong);
                    ViewUtils.setVisibility(View.GONE, mSpareHead2Layout);
                    ViewUtils.setVisibility(View.VISIBLE, mGifTemplateLayout);
                    // The head image is loaded only when there is at least one model URL, so an
                    // empty list leaves the old image in place.
                    if (!CollectionUtils.isEmpty(modelImageList)) {
                        ImageLoader.loadImage(activity, modelImageList.get(0), mSpareHead1,1);
                    }
                    String gifUrl = item.getVideoDto().getVideoTemplateCoverUrl();
                    ImageLoader.loadImage(activity, gifUrl, mGifTemplateImg,1);

                    String styleName = item.getStyleName();
                    if (!TextUtils.isEmpty(styleName)) {
                        styleText.setText(styleName);
                        ViewUtils.setVisibility(View.VISIBLE, mStyleLayout, mPromptStyleLayout);
                    } else {
                        styleText.setText("");
                        ViewUtils.setVisibility(View.GONE, mStyleLayout, mPromptStyleLayout);
                    }
                }
            }else {
                //----------图片---------------------
                String groupType = item.getGrouptype();
                // Two-person images show both heads, but only load them when at least two URLs
                // exist.
                if ("TWO_PERSONS".equals(groupType)) {
                    mSpareTitle.setText(R.string.spare_txt);
                    ViewUtils.setVisibility(View.GONE, mGifTemplateLayout);
                    ViewUtils.setVisibility(View.VISIBLE, mSpareHead2Layout);
                    if (!CollectionUtils.isEmpty(modelImageList) && modelImageList.size() > 1) {
                        ImageLoader.loadImage(activity, modelImageList.get(0), mSpareHead1,1);
                        ImageLoader.loadImage(activity, modelImageList.get(1), mSpareHead2,1);
                    }
                } else {
                    mSpareTitle.setText(R.string.spare_txt);
                    ViewUtils.setVisibility(View.GONE, mSpareHead2Layout,mGifTemplateLayout);
                    if (!CollectionUtils.isEmpty(modelImageList)) {
                        ImageLoader.loadImage(activity, modelImageList.get(0), mSpareHead1,1);
                    }
                }
                // The style section and its parent layout are shown only when a style name exists;
                // an empty name clears the text and hides both.
                String styleName = item.getStyleName();
                if (!TextUtils.isEmpty(styleName)) {
                    styleText.setText(styleName);
                    ViewUtils.setVisibility(View.VISIBLE, mStyleLayout, mPromptStyleLayout);
                } else {
                    styleText.setText("");
                    ViewUtils.setVisibility(View.GONE, mStyleLayout, mPromptStyleLayout);
                }
            }
        }
    }

    /**
     * Delays configuring the expandable prompt until the first global layout, so the setup runs
     * once the views have been measured.
     */
    private void waitForLayoutThenShowPrompt(final SourceItemImages item) {
        promptTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the body run only once, even though global
                // layout fires many times.
                promptTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = new int[2];
                promptTitle.getLocationInWindow(location);
                promptText.setMaxLines(4);
                promptText.setHasAnimation(false);
                promptText.setCloseInNewLine(false);
                promptText.setOpenSuffixColor(getResources().getColor(R.color.model_bg_select_color));
                promptText.setCloseSuffixColor(getResources().getColor(R.color.model_bg_select_color));
                showPrompt(item);

            }
        });
    }

    /**
     * Shows the upgrade banner and the remove-watermark area only to non-VIP accounts.
     */
    private void updateVipBannerVisibility() {
        if (AccountManager.getInstance().isVip()) {
            ViewUtils.setVisibility(View.GONE, openVipBannerView, mClearTxtLayout);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, openVipBannerView, mClearTxtLayout);
        }
    }

    /**
     * Shows the prompt section only when the item has a raw prompt; otherwise the whole section is
     * hidden.
     */
    private void showPrompt(SourceItemImages item) {
        String rawPrompt = item.getRawprompts();
        if (!TextUtils.isEmpty(rawPrompt)) {
            ViewUtils.setVisibility(View.VISIBLE, mPromptLayout);
            promptText.setOriginalText(rawPrompt);
        } else {
            ViewUtils.setVisibility(View.GONE, mPromptLayout);
        }
    }


    /**
     * Creates the adapter, sets the presenter's current item for the start index, attaches the
     * page-change callback and jumps to the start page.
     */
    private void setupGallery(List<SourceItemImages> sourceItemImages) {
        if (sourceItemImages == null) {
            return;
        }
        galleryAdapter = new NewWorkGalleryAdapter(activity);
        galleryAdapter.setOnPreViewItemViewClickListener(this);
        galleryAdapter.setImages(sourceItemImages);

        int currentIndex = presenter.getPageIndex();
        SourceItemImages item = sourceItemImages.get(currentIndex);
        presenter.setSourceItem(item);
        // Autoplay is turned on only when the start item is a video cover; images swiped to later
        // get no autoplay flag from here.
        if (TextUtils.equals(item.getImagetype(), "VIDEO_COVER")) {
            galleryAdapter.setAutoPlay(true);
        }
        viewPager.setAdapter(galleryAdapter);
        int total = presenter.getTotal();
        // The counter uses the server total rather than the loaded list size, e.g. start index 2
        // with total 57 shows "3 / 57".
        indexText.setText(String.format("%d / %d", currentIndex + 1, total));

        // Registered before setCurrentItem below, so the callback also sees the first jump.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                LogUtils.debug(logTag, "onPageSelected---position--->" + position);
                List<SourceItemImages> images = galleryAdapter.getImages();
                if (images == null) {
                    return;
                }
                // Maps the pager position to a list index, e.g. position 3 with 20 loaded items
                // gives index 3, shown as "4 / total".
                int index = position % images.size();
                int total = presenter.getTotal();
                if (index > images.size() - 1) {
                    loadMoreIfNeeded(index, total);
                    return;
                }

                indexText.setText(String.format("%d / %d", index + 1, total));
                indicator.setCurrentPosition(index);
                SourceItemImages item = images.get(index);
                bindSpareTemplate(item);
                showPrompt(item);

                // 释放非当前页视频
                if (lastPosition >= 0) {
                    // Skipped on the first selection, while lastPosition is -1; after that the
                    // previous page's video is stopped and its logo reset.
                    RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                    SourceItemImages preVideoItem = images.get(lastPosition);
                    if (preVideoItem != null && TextUtils.equals(preVideoItem.getImagetype(), "VIDEO_COVER")) {
                        NewWorkGalleryAdapter.ViewHolder viewHolder = (NewWorkGalleryAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(lastPosition);
                        if (viewHolder != null) {
                            viewHolder.mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
                            ViewUtils.setVisibility(View.GONE, viewHolder.mVideoLogoImg);
                            viewHolder.mVideoPlayer.stopPlayer();
                        }
                    }

                    // 初始化当前视频
                    if (TextUtils.equals(item.getImagetype(), "VIDEO_COVER")) {
                        NewWorkGalleryAdapter.ViewHolder viewHolder = (NewWorkGalleryAdapter.ViewHolder) recyclerView.findViewHolderForLayoutPosition(index);
                        if (viewHolder != null) {
                            ViewUtils.setVisibility(View.VISIBLE, viewHolder.mMainVideoLayout);
                            ViewUtils.setVisibility(View.GONE, viewHolder.imageView, viewHolder.mVideoLogoImg);
                            viewHolder.mVideoLogoImg.setImageResource(R.mipmap.ic_video_pause);
                            VideoModule videoModule = item.getVideoDto();
                            // Templates of type "VIDEO" play once, and all other video templates
                            // loop.
                            if (TextUtils.equals(videoModule.getVideoTemplateType(), "VIDEO")) {
                                viewHolder.mVideoPlayer.setLooping(false);
                            } else {
                                viewHolder.mVideoPlayer.setLooping(true);
                            }
                            viewHolder.mVideoPlayer.setupVideoAndPlayInViewPager(videoModule.getUrl(), galleryAdapter.getPlayerState());
                        }
                    }
                }
                // Saved after the video handling so the next change stops this page, and the
                // presenter's item and index keep onPause, share and download on the visible page.
                lastPosition = index;
                presenter.setSourceItem(item);
                presenter.setPageIndex(index);

                // 自动加载更多
                loadMoreIfNeeded(index, total);
            }

        });
        // Jumps straight to the start index without smooth scrolling.
        viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * Paging only applies when the total is at least 20, one full page; the next page is the
     * stored last page plus one.
     */
    private void loadMoreIfNeeded(int index, int total) {
        if (total > 19) {
            boolean loadData = canLoadMore(index);
            if (loadData) {
                LogUtils.debug("TAG", "-------loadData--->" + loadData);
                int pageIndex = presenter.getRetryCount();
                LogUtils.debug("TAG", "-----queryArtTask----pageIndex----->" + pageIndex);
                queryArtWork(pageIndex + 1);
            }
        }
    }

    /**
     * Returns true once the index reaches five before the end of the next page. Example: last page
     * 1 gives next page 2 and threshold 2*20-5 = 35, so index 34 returns false and index 35
     * returns true if the total is at least 40.
     */
    private boolean canLoadMore(int index) {
        final int pageSize = 20;
        final int total = presenter.getTotal();
        final int pageIndex = presenter.getRetryCount();
        int nextIndex = pageIndex + 1;
        // 预判断最后5个时加载下一页
        int threshold = nextIndex * pageSize - 5;
        // Near the true end no more loading is done, e.g. total 38 with index 35 gives 40 > 38, so
        // it returns false.
        if (index + 5 > total) {
            return false;
        }

        LogUtils.debug("TAG", "-----index-->" + nextIndex);
        if (threshold > index) {
            return false;
        }
        return true;
    }

    /**
     * Cancelling drops any pending retry and closes the grant dialog.
     */
    private void cancelGrantClick(View view) {
        pendingGrant = false;
        DialogUtils.dismissAlertDialog(grantDialog);
    }

    /**
     * Records what to retry and opens the app settings page; the retry happens in onResume if
     * access was granted.
     */
    private void confirmGrantClick(boolean videoDownload, View view) {
        pendingGrant = true;
        pendingVideoDownload = videoDownload;
        PermissionSettingsUtils.openAppSettings(activity);
    }

    /**
     * Shares the current item: videos go through the permission request and a file share, while
     * images ask the presenter to prepare a share image, handled in shareImage.
     */
    private void shareCurrentImage() {
        List<SourceItemImages> sourceItemImages = this.galleryAdapter.getImages();
        if (sourceItemImages != null) {
            SourceItemImages item = presenter.getSourceItem();
            if (item == null) {
                item = sourceItemImages.get(presenter.getPageIndex());
            }
            if (item == null) {
                LogUtils.debug("TAG", "image object is null ");
                return;
            }
            if (TextUtils.equals(item.getImagetype(), "VIDEO_COVER")) {
                VideoModule video = item.getVideoDto();
                if (video == null) {
                    LogUtils.debug(logTag, "无视频可分享");
                    return;
                }
                requestVideoSharePermission(video);
            } else {
                showLoading2(getString(R.string.loading_txt_not_shengluehao));
                ShareImgModel shareImgModel = new ShareImgModel();
                shareImgModel.setImageId(item.getImageid());
                shareImgModel.setClientType(CommonConstant.getClientType());
                presenter.shareImage(shareImgModel);
            }
            // Logged for both kinds, unless an early return above stopped the share.
            AnalyticsUtils.logImageEvent(activity, item.getImageid(), "1012");
        }
    }

    /**
     * Asks the presenter for one page of 20 enabled works; the result arrives in setQueryArtWork.
     */
    private void queryArtWork(int pageIndex) {
        MyWorksModel myWorksModel = new MyWorksModel();
        // The retry count is set before the request, so the next canLoadMore threshold moves 20
        // further on and more swipes before the response do not ask for the same page again.
        presenter.setRetryCount(pageIndex);
        myWorksModel.setPageIndex(pageIndex);
        myWorksModel.setPageSize(20);
        myWorksModel.setStatus(new String[]{"ENABLED"});
        LogUtils.debug("TAG", "------request--->" + new Gson().toJson(myWorksModel));
        presenter.queryArtWork(this, myWorksModel);
        // The loading dialog shown here is closed in setQueryArtWork.
        showLoading2(null);
    }

    /**
     * Does nothing if the gallery was never built or has no player state.
     */
    private void releaseVideoPlayer() {
        if (galleryAdapter != null && galleryAdapter.getPlayerState() != null) {
            galleryAdapter.getPlayerState().releaseAll();
        }
    }

    /**
     * Asks for the permission set from getVideoPermissions, also used for video sharing; granted
     * starts the download, denied shows the grant dialog for a later retry.
     */
    private void requestStoragePermission() {
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(permissionDialog);
                downloadCurrentImage();
            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(permissionDialog);
                showPermissionGrantDialog(false);
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {
                // After 300 ms a tip dialog is shown over the permission screen, unless that
                // screen is already finishing or destroyed.
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            permissionDialog = DialogUtils.showPermissionTipDialog(WorkPreviewActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                        }
                    }
                }, 300L);
            }
        }).request();
    }

    /**
     * A null videoModule means the request is a retry from onResume; the video is then resolved
     * again from the current item.
     */
    private void requestVideoSharePermission(final VideoModule videoModule) {
        PermissionUtils.permission(PermissionHelper.getVideoPermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(permissionDialog);
                // The current item is resolved the same way as in shareCurrentImage; a non-video
                // item falls through to shareVideoFile(null), which does nothing.
                if (videoModule == null) {
                    List<SourceItemImages> sourceItemImages = galleryAdapter.getImages();
                    if (sourceItemImages != null) {
                        SourceItemImages item = presenter.getSourceItem();
                        if (item == null) {
                            item = sourceItemImages.get(presenter.getPageIndex());
                        }
                        if (item == null) {
                            LogUtils.debug("TAG", "image object is null ");
                            return;
                        }
                        if (TextUtils.equals(item.getImagetype(), "VIDEO_COVER")) {
                            VideoModule video = item.getVideoDto();
                            shareVideoFile(video);
                            return;
                        }
                    }
                }
                shareVideoFile(videoModule);

            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(permissionDialog);
                showPermissionGrantDialog(true);
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {
                MainHandler.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            permissionDialog = DialogUtils.showPermissionTipDialog(WorkPreviewActivity.this.activity, getString(R.string.permission_store_title), getString(R.string.permission_store_desc));
                        }
                    }
                }, 300L);
            }
        }).request();
    }

    /**
     * Downloads the video with the flag set to false, then offers the file to other apps through
     * the system chooser; a null module does nothing.
     */
    private void shareVideoFile(VideoModule videoModule) {
        if (videoModule != null) {
            showLoading2(getString(R.string.loading_txt_not_shengluehao));
            VideoDownloader.downloadVideo(activity, videoModule.getUrl(), false, new DownloadCallback() {
                @Override
                public void onSaveSuccess(File file) {
                    LogUtils.debug(logTag, "视频下载成功");
                    dismissProgress();
                    // The file is exposed through a content URI under the package's
                    // ".fileprovider" authority instead of a file path.
                    Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video" + "/*");
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Lets the chosen app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, ""));
                }

                @Override
                public void onSaveFailed(File originalFile) {
                    LogUtils.debug(logTag, "视频下载失败");
                    dismissProgress();
                    ToastUtil.show(getString(R.string.load_share_video_faild_text));

                }
            });
        }
    }

    /**
     * Records which request was refused before showing the dialog, so a reused dialog retries the
     * latest request.
     */
    private void showPermissionGrantDialog(boolean videoDownload) {
        grantForVideo = videoDownload;
        if (grantDialog == null) {
            View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_grant_authorization, null);
            customView.findViewById(R.id.tv_cancle).setOnClickListener(view -> cancelGrantClick(view));
            // The listener reads the field when tapped instead of the parameter saved at creation,
            // because the dialog is built only once.
            customView.findViewById(R.id.tv_confirm).setOnClickListener(view -> confirmGrantClick(grantForVideo, view));
            grantDialog = DialogUtils.createCustomDialog(activity, customView);
        }
        DialogUtils.showDialog(activity, grantDialog);
    }

}
