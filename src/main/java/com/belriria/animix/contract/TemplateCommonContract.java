/*
 * Declares a View with the seven shared state callbacks and a Presenter that adds only
 * isViewAttach, redeclaring attachView, unSubscription and detachView with @Override, so it stops
 * compiling if BasePresenter drops them.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface TemplateCommonContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();
    }

    public interface Presenter extends BasePresenter {

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();
    }
}
