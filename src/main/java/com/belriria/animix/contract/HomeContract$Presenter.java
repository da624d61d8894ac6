package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Holds a customer mask flag through a getter and setter pair besides the lifecycle methods.
 */
public interface HomeContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isShowCustomerMask();

    void setShowCustomerMask(boolean showCustomerMask);

    boolean isViewAttach();

    @Override
    void unSubscription();
}
