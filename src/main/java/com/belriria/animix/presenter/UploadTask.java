/*
 * Background job behind uploadImg: it compresses the images on the executor's thread, since that
 * work decodes bitmaps and writes files, and then moves the upload step to the UI thread.
 * SupplyUploadTask follows the same two steps for SupplyPhotosPresenter, using UploadPartsTask for
 * the second step.
 */
package com.belriria.animix.presenter;

import android.app.Activity;

import java.util.List;

class UploadTask implements Runnable {
    final ActiveUploadPhotoPresenter presenter;
    final List images;
    final Activity activity;
    final int position;

    UploadTask(ActiveUploadPhotoPresenter presenter, List images, Activity activity, int position) {
        this.presenter = presenter;
        this.images = images;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        presenter.compressImages(images);
        // Passing this task along lets the upload step and UploadCallback reach the same
        // presenter, images and position.
        activity.runOnUiThread(new UploadPartsRunnable(UploadTask.this));
    }
}

class SupplyUploadTask implements Runnable {
    final SupplyPhotosPresenter presenter;
    final List imageList;
    final Activity activity;
    final int index;
    SupplyUploadTask(SupplyPhotosPresenter presenter, List imageList, Activity activity, int index) {
        this.presenter = presenter;
        this.imageList = imageList;
        this.activity = activity;
        this.index = index;
    }
    @Override
    public void run() {
        presenter.compressImages(imageList);
        activity.runOnUiThread(new UploadPartsTask(this));
    }


}
