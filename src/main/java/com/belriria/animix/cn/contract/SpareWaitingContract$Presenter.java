/*
 * Declares the attach, detach and attached-check calls the other presenters here share, plus a
 * getter and setter for a notification-denied flag.
 */
package com.belriria.animix.cn.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface SpareWaitingContract$Presenter extends BasePresenter {
    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    boolean isViewAttach();

    boolean isNotificationDenied();

    void setNotificationDenied(boolean notificationDenied);
}
