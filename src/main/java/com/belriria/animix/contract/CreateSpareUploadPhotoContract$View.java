package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;

import java.util.List;

import view.MvpView;

/**
 * Callback side paired with CreateSpareUploadPhotoContract$Presenter. It declares the same methods
 * as ModifySpareContract$View, and a change here is not carried over there.
 */
public interface CreateSpareUploadPhotoContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    /**
     * Success and failure arrive as two separate lists, so one call can report a partly failed
     * upload.
     */
    void uploadImgResult(List<SourceItemImages> successImages, List<SourceItemImages> failImages, int type, boolean isProgress);

    void uploadImgResultFail(String message, List<SourceItemImages> failImages, boolean isProgress);

    /**
     * The second argument is a whole SpareTaskModel, not an id string, despite its name.
     */
    void verifyImgResult(CheckImageResponse result, SpareTaskModel modelId, List<SourceItemImages> success);

    /**
     * A verification failure reports only an int code, with no message and no image list.
     */
    void verifyImgResultError(int code);

    void spareModelTaskResult(SpareTaskResponse spareTaskResponse);

    void spareModelTaskResultError(String message);

    void setSpareModelResult(List<SpareModel> list);
}
