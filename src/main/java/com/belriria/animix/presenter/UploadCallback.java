/*
 * Observer for the multipart image upload started by UploadPartsRunnable; it reaches the view
 * through that runnable's UploadTask and its presenter. On success it passes the server's image
 * list to the view, together with the original images and the position given to uploadImg. On
 * failure it logs under the presenter's tag and, if a view is attached, sends the message and the
 * original images.
 */
package com.belriria.animix.presenter;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.LogUtils;

import java.util.List;

import app.network.BaseObserver;
import app.network.NetException;

import io.reactivex.disposables.CompositeDisposable;

class UploadCallback extends BaseObserver<List<SourceItemImages>> {
    final UploadPartsRunnable partsRunnable;
    UploadCallback(UploadPartsRunnable partsRunnable, CompositeDisposable disposables) {
        super(disposables);
        this.partsRunnable = partsRunnable;
    }

    @Override
    public void onSuccess(List<SourceItemImages> imagesEntityList) {
        partsRunnable.task.presenter.view.uploadImgResult(imagesEntityList, partsRunnable.task.images, partsRunnable.task.position);
    }

    @Override
    public void onFailure(NetException netException) {
        LogUtils.log(ActiveUploadPhotoPresenter.TAG, "uploadImg---上传图片失败--->" + netException.getMessage());
        if (partsRunnable.task.presenter.view != null) {
            partsRunnable.task.presenter.view.uploadImgResultFail(netException.getMessage(), partsRunnable.task.images);
        }
    }
}
