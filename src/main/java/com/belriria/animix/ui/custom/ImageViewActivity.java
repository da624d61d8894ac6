/*
 * Full-screen image viewer. start launches it with a bundle, and initData reads that bundle's
 * image_url entry. It then picks a loader by whether the path is a local file and shows the image
 * in a zoomable PhotoView. Tapping the image closes the screen.
 */
package com.belriria.animix.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LogUtils;
import com.github.chrisbanes.photoview.PhotoView;

import app.presenter.ImageViewPresenter;

public class ImageViewActivity extends BaseActivity<ImageViewPresenter> {

    private static final String TAG = "ImageViewActivity";

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * The bundle becomes the intent's extras and must hold the image path under image_url, the key
     * that initData reads.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ImageViewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.view_img)
    PhotoView photoView;

    @Override
    protected ImageViewPresenter createPresenter() {
        return new ImageViewPresenter();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // getString returns null when the key is absent, and that null goes straight into the
        // local-file check.
        String imagePath = bundle.getString("image_url");
        LogUtils.debug(TAG, "image------>" + imagePath);

        // Local files and remote images are loaded differently
        if (FileUtils.isLocalFile(imagePath)) {
            ImageLoader.loadImageWithPlaceholder(activity, imagePath, photoView);
        } else {
            ImageLoader.loadPlaceholderImageWithReferer(activity, imagePath, photoView);
        }
        photoView.setZoomable(true);
        // A single tap finishes the activity, so the image itself serves as the close control.
        photoView.setOnClickListener(view -> {
            onCloseClick(view);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_view_layout;
    }
}
