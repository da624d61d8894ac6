/*
 * Shows a single image from a URL passed in the launching intent and lets the user save it to the
 * device. start() packs the caller's bundle into the intent, and initData() reads "img_url" and
 * "imageId" from it and stores both in the presenter. initData() then shows a loading overlay with
 * an animated GIF while the image loads, and hides it on success or failure. Tapping the save area
 * reports an analytics event, opens a progress dialog and starts a download. The download reports
 * back through this activity's DownloadCallback methods, which close the dialog and show a toast.
 */
package com.belriria.animix.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.ImageDownloader;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;

import java.io.File;

import listener.ImageLoadListener;

import callback.DownloadCallback;

import app.presenter.ShareImagePresenter;

public class ShareImageActivity extends BaseActivity<ShareImagePresenter> implements DownloadCallback {
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.generate_loading_img)
    ImageView loadingImg;
    @BindView(R.id.rl_generating_layout)
    RelativeLayout mLoadingLayout;


    /**
     * The bundle must carry "img_url", otherwise initData() finishes the activity at once.
     * "imageId" is optional and is only passed to the presenter and to analytics.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ShareImageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected ShareImagePresenter createPresenter() {
        return new ShareImagePresenter();
    }

    /**
     * The URL comes from the presenter, so this must only run after initData() has stored it.
     * Passing this activity as the callback is what lets onSaveSuccess/onSaveFailed close the
     * dialog opened here.
     */
    private void saveImage() {
        showLoading2(getString(R.string.downloading));
        ImageDownloader.downloadImage(this, presenter.getImageUrl(), this);
    }

    /**
     * Both callbacks close the progress dialog, so the dialog is dismissed whichever way the
     * download ends.
     */
    @Override
    public void onSaveFailed(File file) {
        dismissProgress();
        ToastUtil.showToast(getString(R.string.save_img_failed));
    }

    @Override
    public void onSaveSuccess(File file) {
        dismissProgress();
        ToastUtil.showToast(getString(R.string.save_img_success));
    }

    @OnClick({R.id.tv_arrow, R.id.save_image_linear})
    public void onViewClick(View V) {
        // Returns early when ClickUtil reports a fast click, so a rapid double tap on save does
        // not start two downloads.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (V.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.save_image_linear:
                // The event is reported before the download starts, so it counts taps rather than
                // successful saves. imageId may be null if the extra was absent.
                AnalyticsUtils.reportEvent(activity, presenter.getImageId(), "1041");
                saveImage();
                break;
        }
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);
        Bundle bundle = getIntent().getExtras();
        String imageUrl = bundle.getString("img_url");
        String imageId = bundle.getString("imageId");
        // A missing URL ends the activity. A missing imageId is allowed through.
        if (imageUrl == null) {
            finish();
            return;
        }
        presenter.setImageUrl(imageUrl);
        presenter.setImageId(imageId);
        // The overlay is shown before the load begins, and both listener branches hide it, so it
        // never stays up once the load has a result.
        ViewUtils.setVisibility(View.VISIBLE, mLoadingLayout);
        ImageLoader.loadGifResource(activity, R.drawable.ic_img_generate_loading_gif, loadingImg);
        ImageLoader.loadImageWithRefererListener(activity, imageUrl, shareImg, new ImageLoadListener() {
            @Override
            public void onLoadingComplete() {
                ViewUtils.setVisibility(View.GONE, mLoadingLayout);
            }

            @Override
            public void onLoadingError() {
                ToastUtil.showToast(getString(R.string.load_share_img_faild_text));
                ViewUtils.setVisibility(View.GONE, mLoadingLayout);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_img_layout;
    }
}
