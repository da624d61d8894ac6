package com.belriria.animix.contract;

import android.app.Activity;

import r1.BasePresenter;

import s1.MvpView;

public interface SpareManagerContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //查询模型信息
    void getSpareModel();
    /**
     * Takes an Activity, unlike getSpareModel, and the view gets back setUserInfoResult.
     */
    void getUserInfo(Activity activity);

}
