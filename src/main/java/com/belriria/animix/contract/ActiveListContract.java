/*
 * Pairs a view and a presenter for an activity list screen. The view gets a list of
 * BannerActivityResponse, plus the shared loading, error and normal state switches.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveListContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        void getActivityListResult(List<BannerActivityResponse> list);
    }

    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        /**
         * The request takes a Context from the caller. Its result reaches the view through
         * getActivityListResult.
         */
        void getActivityList(Context context);
    }
}
