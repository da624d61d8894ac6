/*
 * Declares a screen's View with only the common state callbacks and a Presenter with only the
 * lifecycle methods, which match those of BasePresenter2.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface BigImageContract {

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

        /**
         * isViewAttach is declared here so a caller holding this Presenter type can check for a
         * view before calling the View.
         */
        boolean isViewAttach();


    }
}
