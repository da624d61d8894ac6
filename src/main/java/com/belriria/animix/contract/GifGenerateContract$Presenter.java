package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

/**
 * queryModel, memberGifTask, nonMemberGifTask and getUserInfo have the same signatures as in
 * GenerationResultContract$Presenter.
 */
public interface GifGenerateContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    void queryModel();

    void memberGifTask(GifTaskRequest taskRequest);

    void nonMemberGifTask(GifTaskRequest taskRequest);

    void getUserInfo();

    void getGifList();

    @Override
    void unSubscription();
}
