/*
 * Declares the view and presenter pair for the home screen. Apart from the shared attach, detach
 * and unsubscribe calls, the presenter only keeps a showCustomerMask flag through a getter and a
 * setter. The view has just the generic loading and error states.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface HomeContract {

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

        boolean isShowCustomerMask();

        void setShowCustomerMask(boolean showCustomerMask);

        boolean isViewAttach();

        @Override
        void unSubscription();
    }
}
