package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Besides the lifecycle methods, it has only setLanguage, which takes the language as a String.
 */
public interface LanguageContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    void setLanguage(String language);

    @Override
    void unSubscription();
}
