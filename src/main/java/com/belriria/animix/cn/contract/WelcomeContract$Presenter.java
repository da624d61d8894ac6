/*
 * Adds a getter and setter for a show-privacy flag to the shared attach, detach and attached-check
 * calls.
 */
package com.belriria.animix.cn.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface WelcomeContract$Presenter extends BasePresenter {
    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    boolean isViewAttach();

    boolean isShowPrivacy();

    void setShowPrivacy(boolean showPrivacy);

}
