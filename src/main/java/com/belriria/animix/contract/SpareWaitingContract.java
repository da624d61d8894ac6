/*
 * Exposes locally stored global configs and two notification flags, each flag with a getter and a
 * setter, beside the shared view callbacks.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.GlobalConfigs;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface SpareWaitingContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

    }

    /**
     * getLocalGlobalConfigs returns its List<GlobalConfigs> directly instead of through a view
     * callback.
     */
    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //获取本地全局配置
        List<GlobalConfigs> getLocalGlobalConfigs();

        /**
         * Boolean getter paired by name with setNotificationHandOpen; isNotificationDenied and
         * setNotificationDenied form the second pair.
         */
        boolean isNotificationHandOpen();

        void setNotificationHandOpen(boolean flag);

        boolean isNotificationDenied();

        void setNotificationDenied(boolean flag);
    }
}
