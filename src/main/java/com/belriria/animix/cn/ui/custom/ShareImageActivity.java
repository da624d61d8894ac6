/*
 * Shows a single image taken by URL from the launching bundle. A loading image drops down the
 * screen on a loop until that image loads or fails. initData stores the URL and the image id on
 * the presenter, and the share button reads them back to save the image and record the tap. A
 * missing URL closes the screen at once. The save result comes back through onSaveSuccess or
 * onSaveFailure, and each one dismisses the progress opened by shareImage and shows a toast.
 */
package com.belriria.animix.cn.ui.custom;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.ImageSaver;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;

import callback.ImageLoadCallback;

import java.io.File;

import listener.BaseView;

import presenter.ShareImagePresenter;

public class ShareImageActivity extends BaseActivity<ShareImagePresenter> implements
        BaseView {

    @BindView(R.id.share_ad_image)
    ImageView shareImg;
    @BindView(R.id.loading_progress_image)
    ImageView loadingImg;

    /**
     * The bundle must carry img_url, which initData requires, and may carry imageId.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ShareImageActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The animator repeats without end, so cancelling it is what stops the motion; the loading
     * image is then hidden.
     */
    private void stopAnimation(ObjectAnimator animator, ImageView imageView) {
        animator.cancel();
        imageView.clearAnimation();
        ViewUtils.setVisibility(View.GONE, loadingImg);
    }

    private ObjectAnimator startAnimation(ImageView imageView) {
        imageView.clearAnimation();
        // For example, on a screen 2000 pixels tall, the image moves from 200 px above its place
        // to 2000 px below it over 2 s, and this repeats until stopAnimation runs.
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", -200f, DensityUtils.getScreenHeight(this));
        animator.setDuration(2000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
        return animator;
    }

    private void shareImage() {
        // The progress stays up until one of the save callbacks below dismisses it.
        showProgress(null);
        ImageSaver.save(this, presenter.getImageUrl(), this);
    }

    @Override
    public void onSaveSuccess(File file) {
        dismissProgress();
        ToastUtils.show(getString(R.string.pro_save_success));
    }

    @Override
    public void onSaveFailure(File file) {
        dismissProgress();
        ToastUtils.show(getString(R.string.pro_save_failed));
    }

    @Override
    protected void initData() {
        StatusBarUtils.setTransparent(this);
        Bundle bundle = getIntent().getExtras();
        // Extras are read without a null check, so this screen must be launched with a bundle, as
        // start does.
        String imgUrl = bundle.getString("img_url");
        String imageId = bundle.getString("imageId");
        // Only the URL is required; a null imageId is still stored and later passed to analytics.
        if (imgUrl == null) {
            finish();
            return;
        }

        presenter.setImageUrl(imgUrl);
        presenter.setImageId(imageId);
        // The animator is kept in a local variable captured by the load callback, which stops it
        // on either outcome.
        ObjectAnimator animator = startAnimation(loadingImg);
        ImageLoader.load(activity, imgUrl, shareImg, new ImageLoadCallback() {
            @Override
            public void onLoadFailed() {
                ToastUtils.show(getString(R.string.pro_action_failed_hint));
                stopAnimation(animator, loadingImg);
            }

            @Override
            public void onLoadComplete() {
                stopAnimation(animator, loadingImg);
            }
        });
    }

    @OnClick({R.id.pro_top_bar_back_iv, R.id.share_btn})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.pro_top_bar_back_iv:
                finish();
                break;

            case R.id.share_btn:
                shareImage();
                // The share tap is recorded right after the save starts, before its result is
                // known.
                AnalyticsUtils.trackEvent(activity, presenter.getImageId(), "1041");
                break;
        }
    }

    @Override
    protected ShareImagePresenter createPresenter() {
        return new ShareImagePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_image;
    }

}
