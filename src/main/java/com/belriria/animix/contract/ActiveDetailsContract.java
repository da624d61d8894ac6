/*
 * Pairs a view and a presenter for an activity details screen. The screen loads the activity list,
 * the user info and the spare models, then starts an instant-id task from either an uploaded image
 * or a chosen model.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveDetailsContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        /**
         * The answer is a list of GenerationResponse, not a single one, and the request that
         * started the task comes back with it.
         */
        void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, List<GenerationResponse> response);

        void setQueryResult(List<SpareModel> spareModels);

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

        void getActivityList(Context context);

        void getUserInfo();

        /**
         * The image variant and the model variant take the same request type. The view receives
         * both outcomes through instantIdActiveTaskResult.
         */
        void instantIdActiveTaskByImgForGaoda(InstantIdActiveTaskRequest req);

        void instantIdActiveTaskByModelForGaoda(InstantIdActiveTaskRequest req);

        void queryModel();
    }
}
