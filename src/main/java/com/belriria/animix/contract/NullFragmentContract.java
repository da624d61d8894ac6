/*
 * An empty view and presenter pair: the view carries only loading, normal, error and progress
 * states, and the presenter only unsubscription, attaching, detaching and an attach check, with no
 * data requests.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface NullFragmentContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

    }

    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();
    }
}
