package com.belriria.animix.contract.main;

import android.app.Activity;
import android.content.Context;

import presenter.BasePresenter;

import view.MvpView;

/**
 * Presenter side of the main screen contract. Attach, detach and unsubscribe come from
 * BasePresenter and are declared again here.
 */
public interface MainContract$Presenter extends BasePresenter {

    void getSpareModel();

    void getUserInfo(Activity activity);

    void getGifList();

    void getStyles();

    void getUpdate(Context activity);

    void setReqUpdateTime();

    boolean isReqUpdate();

    boolean isSwitchLanguage();

    void setSwitchLanguage(boolean isSwitchLanguage);

    //取消订阅
    @Override
    void unSubscription();

    //绑定view
    @Override
    void attachView(MvpView mvpView);

    //解绑view
    @Override
    void detachView();

    //判断view是否被绑定
    boolean isViewAttach();



}
