package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * The only requests beyond the BasePresenter lifecycle methods are queryModel and getUserInfo.
 */
public interface ActiveVideoDetailsContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void queryModel();

    void getUserInfo();
}
