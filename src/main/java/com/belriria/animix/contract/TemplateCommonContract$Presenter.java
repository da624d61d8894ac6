package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * attachView accepts any MvpView, not only the matching View of this contract.
 */
public interface TemplateCommonContract$Presenter extends BasePresenter {

    boolean isViewAttach();

    @Override
    void attachView(MvpView view);

    @Override
    void unSubscription();

    @Override
    void detachView();
}
