/*
 * Defines the view and presenter pair for uploading photos and submitting a spare-model task. Each
 * presenter request returns void: uploadImg, verifyImg, spareModelTask and getSpareModel. The view
 * has a callback for each, and all but getSpareModel also have a failure callback. Some callbacks
 * carry back the inputs the next step needs, such as the SpareTaskModel and the success image list
 * passed to verifyImgResult.
 */
package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface CreateSpareUploadPhotoContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        /**
         * Receives the successful and failed images as separate lists, plus type and isProgress
         * values that match uploadImg's parameters by name and type.
         */
        void uploadImgResult(List<SourceItemImages> successImages, List<SourceItemImages> failImages, int type, boolean isProgress);

        void uploadImgResultFail(String message, List<SourceItemImages> failImages, boolean isProgress);

        void verifyImgResult(CheckImageResponse result, SpareTaskModel modelId, List<SourceItemImages> success);

        /**
         * Verification failure reports only an int code, while the upload and task failure
         * callbacks receive a message string.
         */
        void verifyImgResultError(int code);

        void spareModelTaskResult(SpareTaskResponse spareTaskResponse);

        void spareModelTaskResultError(String message);

        void setSpareModelResult(List<SpareModel> list);
    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void uploadImg(Activity activity, List<SourceItemImages> sourceItemImages, int type, boolean isProgress);

        void verifyImg(String modelId, List<SourceItemImages> sourceItemImages);

        void spareModelTask(SpareTaskModel spareTaskModel);

        void getSpareModel();

        @Override
        void unSubscription();
    }
}
