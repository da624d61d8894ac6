package com.belriria.animix.presenter;

import android.app.Activity;

import java.util.List;

class UploadTask implements Runnable {
    final SupplyPhotosPresenter presenter;
    final List imageList;
    final Activity activity;
    final int index;
    UploadTask(SupplyPhotosPresenter presenter, List imageList, Activity activity, int index) {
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
