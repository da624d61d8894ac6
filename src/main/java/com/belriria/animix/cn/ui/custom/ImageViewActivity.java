/*
 * Shows one image at full size with zoom. initData reads the "image_url" extra and loads it into
 * the PhotoView through ImageLoader; tapping the image closes the activity.
 */
package com.belriria.animix.cn.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.util.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import presenters.ImageViewPresenter;

/**
 * 图片预览放大 Activity
 */
public class ImageViewActivity extends BaseActivity<ImageViewPresenter> {

    @BindView(R.id.photoView)
    PhotoView photoView;

    /**
     * The bundle should carry the image address under "image_url", which is passed to ImageLoader
     * as is.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ImageViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return 2131492903;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("image_url");

        ImageLoader.loadImage(this, url, this.photoView);
        this.photoView.setZoomable(true);//打开缩放
        // A single tap on the photo finishes the activity.
        this.photoView.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    protected ImageViewPresenter createPresenter() {
        return new ImageViewPresenter();
    }
}
