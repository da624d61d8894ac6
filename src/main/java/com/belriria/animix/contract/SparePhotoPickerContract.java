/*
 * Covers the picker side of model creation: the presenter verifies selected PhotoItems, creates or
 * modifies a model task from a SpareTaskModel and fetches global configs, while the view receives
 * verification, upload and task outcomes, each with a separate failure callback.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.SpareTaskResponse;
import com.belriria.animix.model.bean.req.SpareTaskModel;

import java.util.List;

import presenter.BasePresenter;

import picker.PhotoItem;

import view.MvpView;

public interface SparePhotoPickerContract {

    /**
     * Upload results arrive with the original local images plus PhotoItems split into succeeded
     * and failed lists, so a partial upload can be shown.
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
        void verifyImgResult(List<SourceItemImages> localImagesList, VerifyImgModel checkImageResponse);

        /**
         * Failure path of verification, carried as an int code instead of the VerifyImgModel the
         * success callback gets.
         */
        void verifyImgResultError(int errorResult);

        //上图失败
        void uploadImgResultFail(String msg,List<PhotoItem> failPhotoImages);

        //创建模型任务失败
        void spareModelTaskResultError(String errorMsg);

        //上图结果
        void uploadImgResult(List<SourceItemImages> localImagesList, List<PhotoItem> photoImages, List<PhotoItem> failImages);

        //模型任务结果
        void spareModelTaskResult(SpareTaskResponse spareTaskResponse);

        //开通VIP
        void openVIPPager();
    }

    /**
     * modifySpareModelTask takes an existing task id together with the new SpareTaskModel, whereas
     * spareModelTask takes only the model.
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

        //修改模型任务
        void modifySpareModelTask(String taskId, SpareTaskModel spareTaskModel);

        //校验图片
        void verifyImg(final List<PhotoItem> photoImages);

        //获取全局配置
        void getGlobalConfigs();

    }
}
