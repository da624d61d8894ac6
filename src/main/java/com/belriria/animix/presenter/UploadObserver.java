/*
 * Receives the result of the multipart image upload and forwards it to the presenter's view. It
 * reaches the presenter through the owning UploadPartsTask and its SupplyUploadTask. Both outcomes
 * return the original image list, and success also returns the index, so the view can relate
 * server images to local ones.
 */
package com.belriria.animix.presenter;

import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

class UploadObserver extends BaseObserver<List<SourceItemImages>> {
    final UploadPartsTask partsTask;



    UploadObserver(UploadPartsTask partsTask, CompositeDisposable disposables) {
        super(disposables);
        this.partsTask = partsTask;
    }


    @Override
    public void onFailure(NetException e) {
        LogUtils.d(SupplyPhotosPresenter.TAG, "uploadImg---上传图片失败--->" + e.getMessage());
        // Skips the report when no view is attached.
        if (partsTask.uploadTask.presenter.view != null) {
            partsTask.uploadTask.presenter.view.uploadImgResultFail(e.getMessage(), partsTask.uploadTask.imageList);
        }
    }

    @Override
    public void onSuccess(List<SourceItemImages> remoteImages) {
        partsTask.uploadTask.presenter.view.uploadImgResult(remoteImages, partsTask.uploadTask.imageList, partsTask.uploadTask.index);
    }



}
