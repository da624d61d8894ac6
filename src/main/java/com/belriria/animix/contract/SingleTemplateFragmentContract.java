/*
 * Defines a View with the common loading, reload, error and normal-state callbacks and a Presenter
 * carrying only the inherited lifecycle methods and an attachment check.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface SingleTemplateFragmentContract {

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
