/*
 * Declares a flow for adding photos to a model task: images are verified against a task id,
 * uploaded with an Activity and a crop type, and a task is created or modified from a
 * SpareTaskModel, with separate failure callbacks on the view.
 */
package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface SupplyPhotosContract {

    /**
     * uploadImgResult takes a cropType int, the same parameter type uploadImg receives, alongside
     * the local images and the successful uploads.
     */
    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

        //校验图片结果
        void verifyImgResult(CheckImageResponse checkImageResponse, SpareTaskModel spareTaskModel, List<SourceItemImages> imagesList);

        /**
         * Verification failure, given to the view as an int code only.
         */
        void verifyImgResultError(int errorResult);

        //上图失败
        void uploadImgResultFail(String msg, List<SourceItemImages> failImagesList);

        //上图成功
        void uploadImgResult(List<SourceItemImages> localImagesList, List<SourceItemImages> successImagesList, int cropType);

        //创建模型任务结果
        void spareModelTaskResult(SpareTaskResponse spareTaskResponse);

        //创建模型任务失败
        void spareModelTaskResultError(String errorMsg);
    }

    /**
     * verifyImg takes the task id first, tying verification to an existing task, and uploadImg
     * needs an Android Activity besides the images and crop type.
     */
    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //创建模型
        void spareModelTask(SpareTaskModel spareTaskModel);

        //修改模型任务
        void modifySpareModelTask(String taskId, SpareTaskModel spareTaskModel);

        //校验图片
        void verifyImg(String taskId, List<SourceItemImages> localImagesList);

        //上图
        void uploadImg(final Activity activity, final List<SourceItemImages> localImages, final int cropType);

    }
}
