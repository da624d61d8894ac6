package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface ActiveTemplateVideoGenerateContract$Presenter extends BasePresenter {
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
     * The cross-dress and swap-face variants share one request type, and the view reports both
     * through the same instantIdActiveTask callbacks.
     */
    void crossDressActiveTaskByModel(InstantIdActiveTaskRequest request);

    void swapFaceActiveTaskByModel(InstantIdActiveTaskRequest request);

}
