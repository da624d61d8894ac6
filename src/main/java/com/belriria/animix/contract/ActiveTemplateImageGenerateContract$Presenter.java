package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface ActiveTemplateImageGenerateContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void queryModel();

    void getUserInfo();

    void getTemplateStoreList(String type, String sceneId);

    /**
     * Both task methods take the same InstantIdActiveTaskRequest, and the view's success and
     * failure callbacks receive that request back.
     */
    void instantIdActiveTaskByImg(InstantIdActiveTaskRequest request);

    void instantIdActiveTaskByModel(InstantIdActiveTaskRequest request);

}
