/*
 * Declares a screen's View callbacks and a Presenter whose two requests, queryModel and
 * getUserInfo, have no matching callback in this View; the lifecycle methods match
 * BasePresenter2's.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveVideoDetailsContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        /**
         * Neither queryModel nor getUserInfo has a result callback in this View, so any result
         * cannot reach the view through this contract.
         */
        void queryModel();

        void getUserInfo();
    }
}
