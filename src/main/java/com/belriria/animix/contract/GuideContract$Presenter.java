package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Declares only lifecycle methods, so this screen makes no requests through its presenter.
 */
public interface GuideContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    @Override
    void unSubscription();
}
