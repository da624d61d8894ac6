package com.belriria.animix.contract;

import com.belriria.animix.model.bean.ImgTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface CreateContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void queryModel();

    void getUserInfo();

    void getStyles();

    void getPrompts(boolean isHistory);

    /**
     * vipTask and nonMemberImgTask take the same request type, and both report through taskResult
     * on the view.
     */
    void vipTask(ImgTaskRequest request);

    void nonMemberImgTask(ImgTaskRequest request);

}
