package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Declares only lifecycle methods.
 */
public interface ImageViewContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    @Override
    void unSubscription();
}
