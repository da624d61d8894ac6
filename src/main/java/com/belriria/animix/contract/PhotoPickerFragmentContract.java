/*
 * Declares a state-only MVP pair: the View switches among loading, error, network-error and normal
 * states, and the Presenter exposes only lifecycle calls and isViewAttach, with no requests and no
 * result callbacks.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface PhotoPickerFragmentContract {

    /**
     * Same state-only callbacks as PhotoPickerContract$View.
     */
    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

    }

    /**
     * Same lifecycle-only shape as PhotoPickerContract$Presenter.
     */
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
