/*
 * A minimal view and presenter pair for a guide screen: the view has only loading, normal, error
 * and progress states, and the presenter only attaching, detaching, an attach check and
 * unsubscription.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface GuideContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        @Override
        void unSubscription();
    }
}
