/*
 * Background job for ModifySparePresenter's upload. It compresses the images on the thread it runs
 * on, then posts ModifySpareUploadRequestTask to the activity's UI thread; that task reads the
 * list, position and flag held here.
 */
package com.belriria.animix.presenter;

import android.app.Activity;

import com.belriria.animix.model.bean.SourceItemImages;

import java.util.List;

class ModifySpareImageUploadTask implements Runnable {
    final ModifySparePresenter presenter;
    /**
     * This is a raw List; its elements are the SourceItemImages given to the constructor and are
     * cast back later.
     */
    final List list;
    final Activity activity;
    final int position;
    final boolean flag;

    public ModifySpareImageUploadTask(ModifySparePresenter presenter, List<SourceItemImages> images, Activity activity, int position, boolean isSpareScene) {
        this.presenter = presenter;
        this.list = images;
        this.activity = activity;
        this.position = position;
        this.flag = isSpareScene;
    }

    @Override
    public void run() {
        this.presenter.compressImages(this.list);
        this.activity.runOnUiThread(new ModifySpareUploadRequestTask(this));
    }


}
