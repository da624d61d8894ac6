package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface ActiveVideoGenerationResultContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void queryModel();

    void getUserInfo();

    /**
     * getGifTask takes only a task id, and setGifTaskData on the view also receives a taskId along
     * with the result.
     */
    void getGifTask(String taskId);

    void memberGifTask(GifTaskRequest request);

    void nonMemberGifTask(GifTaskRequest request);
}
