/*
 * Shows the details of one banner activity: a looping video area, a promotional image sized to the
 * screen width, and a next button that opens the template video generation screen. Everything
 * comes from the BannerActivityResponse passed in the launch intent. initData runs the setup in
 * order: it reads the extra (finishing when absent), creates the player registry, sizes the video
 * area, wires the player callbacks, shows a progress indicator, starts the image download, asks
 * the presenter for user info, and starts the video. The progress indicator is dismissed only from
 * the image download callbacks. The paused and playingBeforePause flags coordinate with the player
 * callbacks, so that a video paused by the lifecycle, or one that starts while the screen is
 * paused, resumes on return. Login, VIP activation and spare-model task events each make the
 * presenter query the model again.
 */
package com.belriria.animix.ui.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveVideoDetailsContract;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.presenter.ActiveVideoDetailsPresenter;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

import app.config.VideoPlayerRegistry;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class ActiveVideoDetailsActivity extends BaseActivity<ActiveVideoDetailsPresenter> implements ActiveVideoDetailsContract.View {
    private static final String TAG = "ActiveVideoDetailsActivity";
    /**
     * These views are filled in by ActiveVideoDetailsActivity_ViewBinding and set back to null by
     * its unbind. Callbacks that can arrive late therefore check mImg and mVideoPlayer for null.
     */
    @BindView(R.id.common_video_player)
    CommonRoundVideoPlayer mVideoPlayer;
    @BindView(R.id.rl_main_video_layout)
    RelativeLayout mMainVideoLayout;
    @BindView(R.id.iv_img)
    ImageView mImg;
    @BindView(R.id.iv_video_logo)
    ImageView mVideoLogoImg;
    /**
     * Read from the intent in initData. After initData returns normally it is non-null, and the
     * click and image code rely on that.
     */
    private BannerActivityResponse bannerResponse;

    /**
     * Handed to the player in playVideo and released in onDestroy. It stays null when initData
     * finishes early.
     */
    private VideoPlayerRegistry resourceHandle;
    /**
     * Counts failed image downloads that were retried. It is never reset, so the limit of three
     * retries holds for the whole life of the activity.
     */
    private int retryCount = 0;
    /**
     * Set only when this class pauses the player itself, so that onResume resumes playback the
     * user had not stopped.
     */
    private boolean playingBeforePause = false;
    /**
     * True from onPause until the next onResume. onVideoStart uses it to catch a video that began
     * playing while the screen was in the background.
     */
    private boolean paused = false;

    /**
     * Hides the play logo at first. A tap on the video or on the logo both go through
     * togglePlayImg with the same play icon, so the two stay in step.
     */
    private void initVideoPlayer() {
        ViewUtils.setVisibility(View.GONE,mVideoLogoImg);
        mVideoPlayer.setOnVideoLisenter(new CommonRoundVideoPlayer.OnVideoLisenter() {
            @Override
            public void onVideoRenderingStart() {
                LogUtils.info(TAG, "onVideoRenderingStart-->");
            }

            @Override
            public void onVideoStart(int videoWidth,int videoHeight) {
                LogUtils.info(TAG, "onVideoStart-->");
                // Playback can start after onPause when preparation finishes late. It is paused at
                // once and marked so that onResume starts it again.
                if(mVideoPlayer != null && paused){
                    mVideoPlayer.pausePlayer();
                    playingBeforePause = true;
                }
            }

            @Override
            public void onVideoComplete() {
                LogUtils.info(TAG, "onVideoComplete-->");
            }

            @Override
            public void onVideoError(String errmag,String errorStr) {
                LogUtils.info(TAG, "onVideoError---errmag-->" + errmag);
                ViewUtils.setVisibility(View.GONE,mVideoLogoImg);
                // A retry is attempted only when the player reports a non-empty error string.
                // Otherwise the error is only logged and the logo hidden.
                if(!TextUtils.isEmpty(errorStr)){
                    mVideoPlayer.retryAfterError(errorStr);
                }
            }

            @Override
            public void onVideoClick() {
                LogUtils.info(TAG, "onVideoClick-->");
                mVideoPlayer.togglePlayImg(mVideoLogoImg, R.mipmap.ic_active_video_play);
            }

            @Override
            public void onVideoExceptionError(String error) {
                ViewUtils.setVisibility(View.GONE,mVideoLogoImg);
            }
        });
        mVideoLogoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoPlayer.togglePlayImg(mVideoLogoImg,R.mipmap.ic_active_video_play);
            }
        });
    }

    /**
     * Width is the display width minus 38dp on each side. For example, 1080px at density 3 gives
     * 1080 - 2 × 114 = 852px, and the height comes from that width through YuvUtil2.scaleDown with
     * 3 and 4. The height is written into the existing layout params before the first layout pass
     * in initData.
     */
    private void adjustVideoHeight() {
        int mediaWidth = DisplayUtils.getDisplayWidth(context) - DensityUtils.dpToPx(context, 38f) * 2;
        int mediaHeight = YuvUtil2.scaleDown(mediaWidth, 3, 4);
        ViewGroup.LayoutParams layoutParams = mMainVideoLayout.getLayoutParams();
        layoutParams.height = mediaHeight;
    }

    /**
     * Downloads the pop image through the presenter, then sizes mImg from the image's natural
     * size. Every path that ends loading dismisses the progress shown in initData. The one
     * exception is an error that arrives after the views are unbound, which returns before
     * dismissing.
     */
    private void loadPopImage() {
        presenter.downloadImage(bannerResponse.getPopImage(), new ActiveVideoDetailsPresenter.GetImageListener() {
            @Override
            public void getImageSuccess(int natureWidth,int natureHeight) {
                dismissProgress();
                // The callback can arrive after unbind has nulled the view, so it returns without
                // touching it.
                if(mImg == null){
                    return;
                }
                LogUtils.info(TAG,"图片的宽高度--width-->" + natureWidth + "--height-->" + natureHeight);
                // The image is stretched to the full display width, and its height comes from the
                // display width and the natural width and height. requestLayout below applies the
                // new height.
                int imageHeight = YuvUtil2.scaleDown(DisplayUtils.getDisplayWidth(context),natureWidth,natureHeight);
                mImg.getLayoutParams().height = imageHeight;
                ImageLoader.loadImageWithPlaceholderId(context,bannerResponse.getPopImage(),mImg, 1, R.color.common_bkg_black);
                mImg.requestLayout();
            }

            @Override
            public void getImageError(String errorStr) {
                LogUtils.info(TAG,"onError下载失败------>" + errorStr);
                // When offline, the code shows a toast and stops without retrying. Retrying could
                // not succeed, and it would use up the retry count.
                if(!NetworkUtils.isNetworkAvailable(context)){
                    dismissProgress();
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                if(mImg == null){
                    return;
                }
                // With retryCount starting at 0, the first three failures each retry, raising the
                // count to 1, 2 and then 3. The fourth failure takes the else branch, so there are
                // four download attempts in all before the image is handed straight to ImageLoader
                // with the black placeholder.
                if(retryCount < 3){//自己重试下载3次没有下载成功，就显示默认图片
                    retryCount ++;
                    loadPopImage();
                }else {
                    dismissProgress();
                    ImageLoader.loadImageWithPlaceholderId(context,bannerResponse.getPopImage(),mImg,1, R.color.common_bkg_black);
                }
            }
        });
    }
    /**
     * resourceHandle is null when initData finished early for a missing extra, and onDestroy still
     * runs in that case.
     */
    private void releaseResources(){
        if(resourceHandle != null){
            resourceHandle.releaseAll();
        }
    }

    /****对外静态启动跳转界面方法 -start***/
    public static void start(Context context, BannerActivityResponse bannerResponse) {
        Intent intent = new Intent(context, ActiveVideoDetailsActivity.class);
        // The key must match the one read in initData. BannerActivityResponse is passed as a
        // Serializable.
        intent.putExtra("key_to_active_details", bannerResponse);
        context.startActivity(intent);
    }
    /****对外静态启动跳转界面方法 -end***/

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_video_details;
    }

    @Override
    protected ActiveVideoDetailsPresenter createPresenter() {
        return new ActiveVideoDetailsPresenter();
    }

    @Override
    protected void initData() {
        bannerResponse = (BannerActivityResponse)getIntent().getSerializableExtra("key_to_active_details");
        // Without the response there is nothing to show, so the screen closes before any view
        // setup.
        if(bannerResponse == null){
            finish();
            return;
        }
        resourceHandle = new VideoPlayerRegistry();
        adjustVideoHeight();
        initVideoPlayer();
        // This progress is closed only by the loadPopImage callbacks, not by the video or the
        // user-info request.
        showLoading2("");
        loadPopImage();
        presenter.getUserInfo();
        playVideo();
    }

    private void playVideo(){
        mVideoPlayer.setupVideo(bannerResponse.getVideoUrl(),resourceHandle);
    }

    @Override
    protected void onDestroy() {
        // The player resources are released before the base class tears down the activity.
        releaseResources();
        super.onDestroy();
    }

    @OnClick({R.id.tv_arrow, R.id.tv_next_txt})
    public void onViewClick(View view) {
        KeyboardUtils.hideKeyboardFromActivity(ActiveVideoDetailsActivity.this);
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.tv_next_txt:
                if(!NetworkUtils.isNetworkAvailable(context)){
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                String activityData = bannerResponse.getActivityData();
                if(TextUtils.isEmpty(activityData)){
                    return;
                }
                BannerActivityJumpData bannerActivityJumpData = JsonUtils.fromJson(activityData, BannerActivityJumpData.class);
                if(bannerActivityJumpData == null){
                    return;
                }
                // The generate screen receives the jump data as tagId, the activity id as
                // fromActivityId, and the whole response as activityItem.
                Bundle bundle = new Bundle();
                bundle.putString("tagId", bannerActivityJumpData.getJumpData());
                bundle.putString("fromActivityId",bannerResponse.getActivityId());
                bundle.putSerializable("activityItem",bannerResponse);
                ActiveTemplateVideoGenerateActivity.start(context, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // paused is cleared before resuming, so that a later onVideoStart does not pause the video
        // again.
        paused = false;
        if(mVideoPlayer != null && playingBeforePause){
            playingBeforePause = false;
            mVideoPlayer.resumePlayer();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // paused is set first, so that a video starting during or after this call is also caught
        // by onVideoStart.
        paused = true;
        if(mVideoPlayer != null && mVideoPlayer.isPlaying()){
            mVideoPlayer.pausePlayer();
            playingBeforePause = true;
        }
        super.onPause();
    }

    /**
     * A VIP activation and a login can both change what the user may use, so either one makes the
     * presenter query the model again on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent activateVIPEvent) {
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        presenter.queryModel();
    }

    /**
     * This overrides a base-class hook rather than subscribing here, and it refreshes the model
     * the same way as the other events.
     */
    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent spareModelTaskEvent) {
        presenter.queryModel();
    }
}
