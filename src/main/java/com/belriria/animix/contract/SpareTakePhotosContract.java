/*
 * Declares a photo-capture flow in which SourceItemImages lists are verified, uploaded and turned
 * into a model task; the view gets verification results with the SpareTaskModel and image list,
 * upload results split into success and failure lists, and task success or error callbacks.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;
import com.belriria.animix.model.bean.res.CheckImageResponse;
import com.belriria.animix.model.bean.res.SpareTaskResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface SpareTakePhotosContract {

    /**
     * The verification success callback carries the CheckImageResponse, a SpareTaskModel and the
     * image list, while its failure counterpart carries only an int.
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
         * Error outcome of verification, reported as an int code only.
         */
        void verifyImgResultError(int errorResult);

        //上图失败
        void uploadImgResultFail(String msg, List<SourceItemImages> failImagesList);

        //上图成功
        void uploadImgResult(List<SourceItemImages> localImagesList, List<SourceItemImages> successImagesList, List<SourceItemImages> failImagesList);

        //创建模型任务结果
        void spareModelTaskResult(SpareTaskResponse spareTaskResponse);

        //创建模型任务失败
        void spareModelTaskResultError(String errorMsg);
    }

    /**
     * uploadImg takes the images to send and the full local list separately, matching
     * uploadImgResult, which hands back the local list beside success and failure lists.
     */
    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //创建模型任务
        void spareModelTask(SpareTaskModel spareTaskModel);

        //校验图片
        void verifyImg(final List<SourceItemImages> localImagesList);

        //上图
        void uploadImg(List<SourceItemImages> photoImages, final List<SourceItemImages> localImages);


    }
}
