package com.belriria.animix.contract;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Handles logout and account cancellation, with results going back through SettingContract$View.
 */
public interface SettingContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //退出登陆
    void logout();

    //注销账号
    void cancelAccount();

}
