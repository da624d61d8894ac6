/*
 * Declares only calls to attach a BaseView, detach it and check attachment, with nothing
 * screen-specific.
 */
package com.belriria.animix.cn.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface WebContract$Presenter extends BasePresenter {
    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    boolean isViewAttach();
}
