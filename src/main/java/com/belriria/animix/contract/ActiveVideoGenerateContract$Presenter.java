package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface ActiveVideoGenerateContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void queryModel();

    void getUserInfo();

    void getVideoList(String type, String sceneId);

    /**
     * Member and non-member GIF tasks take the same request type, and both report through
     * gifTaskResult on the view.
     */
    void memberGifTask(GifTaskRequest request);

    void nonMemberGifTask(GifTaskRequest request);
}
