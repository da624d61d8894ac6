/*
 * Declares the View callbacks and Presenter requests of a video result screen. getGifTask takes a
 * task id and pairs with setGifTaskData, which receives that id back beside the result, or with
 * setGifTaskDataError, which carries nothing. The member and non-member GIF task requests match
 * gifTaskResult. The lifecycle methods match BasePresenter2's.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveVideoGenerationResultContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();

        void setQueryResult(List<SpareModel> spareModelList);

        void openVIPPager();

        /**
         * The task id comes back with the result, so the view can match it to the getGifTask call.
         */
        void setGifTaskData(GifGenerationResultResponse data, String taskId);

        /**
         * No argument is passed, so the view cannot tell which task id failed.
         */
        void setGifTaskDataError();

        void gifTaskResult(GifTaskRequest request, GifGenerationResponse data);
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        void queryModel();

        void getUserInfo();

        void getGifTask(String taskId);

        void memberGifTask(GifTaskRequest request);

        void nonMemberGifTask(GifTaskRequest request);
    }
}
