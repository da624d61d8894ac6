/*
 * Reports the outcome of the modify-flow upload to ModifySparePresenter's view. It reaches the
 * original list, position and flag through the request task and its upload task.
 */
package com.belriria.animix.presenter;

import com.belriria.animix.contract.ModifySpareContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.LogUtils;

import java.util.List;

import app.network.BaseObserver;
import app.network.NetException;
import io.reactivex.disposables.CompositeDisposable;

class ModifySpareUploadResultCallback extends BaseObserver<List<SourceItemImages>> {
    private final ModifySpareUploadRequestTask requestTask;

    public ModifySpareUploadResultCallback(final ModifySpareUploadRequestTask requestTask, CompositeDisposable disposable) {
        super(disposable);
        this.requestTask = requestTask;
    }

    @Override
    public void onSuccess(List<SourceItemImages> imgs) {
        ModifySpareContract.View view = requestTask.task.presenter.view;
        // The server's image list is passed along with the local list it came from; position and
        // flag go back unchanged.
        view.uploadImgResult(imgs, this.requestTask.task.list, this.requestTask.task.position, this.requestTask.task.flag);
    }

    @Override
    public void onFailure(NetException ex) {
        LogUtils.debug(ModifySparePresenter.TAG, "uploadImg---上传图片失败--->" + ex.getMessage());
        // On failure the view is told only when one is attached, and it gets the message, the
        // local list and the flag, but not the position.
        if (this.requestTask.task.presenter.view != null) {
            this.requestTask.task.presenter.view.uploadImgResultFail(ex.getMessage(), this.requestTask.task.list, this.requestTask.task.flag);
        }
    }
}
