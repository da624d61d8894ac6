/*
 * Holds the view and presenter pair for a language screen. Beyond attach, detach and unsubscribe,
 * the presenter's only action is setLanguage with a String. The view has no result callback for
 * it, only the generic states.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface LanguageContract {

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

        void setLanguage(String language);

        @Override
        void unSubscription();
    }
}
