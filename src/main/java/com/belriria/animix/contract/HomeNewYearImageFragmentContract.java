/*
 * Defines an MVP pair without data: the View offers only state callbacks such as showLoading and
 * showErrorMsg, and the Presenter offers only lifecycle calls and isViewAttach, with no requests
 * for the View to answer.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface HomeNewYearImageFragmentContract {

    /**
     * Only the generic state callbacks.
     */
    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);
    }

    /**
     * Declares only lifecycle methods.
     */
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
