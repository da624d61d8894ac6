package com.belriria.animix.contract;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Declares only lifecycle members, with no card-specific requests.
 */
public interface SendStarSpareCardContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

}
