/*
 * Besides attaching and detaching a BaseView, declares a share call that takes a ShareImgModel and
 * a model query that takes no arguments.
 */
package com.belriria.animix.cn.contract;

import com.belriria.animix.cn.model.bean.req.ShareImgModel;

import presenter.BasePresenter;
import view.BaseView;

public interface WorkPreviewContract$Presenter extends BasePresenter {
    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    boolean isViewAttach();

    void shareImage(ShareImgModel model);

    void queryModel();
}
