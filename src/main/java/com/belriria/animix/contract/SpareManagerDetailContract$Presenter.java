package com.belriria.animix.contract;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Declares only lifecycle members, with no detail requests.
 */
public interface SpareManagerDetailContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

}
