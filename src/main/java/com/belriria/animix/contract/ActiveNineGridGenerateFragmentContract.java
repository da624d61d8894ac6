/*
 * Pairs a view and a presenter for a nine-grid generate fragment. The view declares only the
 * shared state switches, and the presenter declares only the lifecycle members.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveNineGridGenerateFragmentContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();
    }

    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();
    }
}
