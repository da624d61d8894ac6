/*
 * Declares presenter calls to attach a BaseView, detach it, and ask whether one is attached.
 */
package com.belriria.animix.cn.contract;

import presenter.BasePresenter;
import view.BaseView;

public interface SpareManagerDetailContract$Presenter extends BasePresenter {
    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    boolean isViewAttach();
}
