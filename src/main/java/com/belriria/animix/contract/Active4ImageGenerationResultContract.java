/*
 * Pairs a view and a presenter for a generation result screen that polls active image tasks and
 * GIF tasks by id. It also loads the spare model list and user info, and it can send the user to
 * the VIP page.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GenerationResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface Active4ImageGenerationResultContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        /**
         * Each task outcome carries the taskId that was queried, on success and on error alike.
         * This lets the view match answers when several tasks are polled at once.
         */
        void setActiveTaskData(GenerationResponse data, String taskId);

        void setActiveTaskDataError(String taskId);

        void setGifTaskData(GenerationResponse data, String taskId);

        void setGifTaskDataError(String taskId);

        void setQueryResult(List<SpareModel> models);

        void openVIPPager();
    }

    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        void queryModel();

        void getInstantIdActiveTask(String taskId);

        void getGifTask(String taskId);

        void getUserInfo();
    }
}
