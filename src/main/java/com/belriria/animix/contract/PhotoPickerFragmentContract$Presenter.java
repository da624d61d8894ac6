package com.belriria.animix.contract;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Same lifecycle-only shape as PhotoPickerContract$Presenter.
 */
public interface PhotoPickerFragmentContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

}
