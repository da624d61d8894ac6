package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.GlobalConfigs;

import java.util.List;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Reads cached global configs and two notification flags, each flag with its own setter.
 */
public interface SpareWaitingContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //获取本地全局配置
    List<GlobalConfigs> getLocalGlobalConfigs();

    boolean isNotificationHandOpen();

    void setNotificationHandOpen(boolean flag);

    /**
     * Tracked apart from isNotificationHandOpen, so the two flags are set independently.
     */
    boolean isNotificationDenied();

    void setNotificationDenied(boolean flag);
}
