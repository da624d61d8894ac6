/*
 * Declares the view and presenter pair for editing an existing spare model. It mirrors the
 * upload-photo contract's upload, verify and model-fetch steps and their callbacks. The difference
 * is the submit step: modifySpareModelTask takes the id of the spare model being changed along
 * with the SpareTaskModel, and its outcome reaches spareModelTaskResult or
 * spareModelTaskResultError.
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

public interface ModifySpareContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        void uploadImgResult(List<SourceItemImages> successImages, List<SourceItemImages> failImages, int type, boolean isProgress);

        void uploadImgResultFail(String message, List<SourceItemImages> failImages, boolean isProgress);

        /**
         * Carries the SpareTaskModel and the success image list alongside the check result,
         * although verifyImg itself takes only a model id string and the images.
         */
        void verifyImgResult(CheckImageResponse result, SpareTaskModel modelId, List<SourceItemImages> success);

        void verifyImgResultError(int code);

        void spareModelTaskResult(SpareTaskResponse spareTaskResponse);

        void spareModelTaskResultError(String message);

        void setSpareModelResult(List<SpareModel> spareModelList);
    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void uploadImg(Activity activity, List<SourceItemImages> sourceItemImages, int type, boolean isProgress);

        void verifyImg(String modelId, List<SourceItemImages> sourceItemImages);

        void modifySpareModelTask(String spareModelId,SpareTaskModel spareTaskModel);

        void getSpareModel();

        @Override
        void unSubscription();
    }
}
