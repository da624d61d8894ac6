package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.VideoTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface VideoGenerationResultContract$Presenter extends BasePresenter {

    boolean isViewAttach();

    @Override
    void attachView(MvpView view);

    @Override
    void unSubscription();

    @Override
    void detachView();

    /**
     * The view's setVideoTaskData also takes a taskId, so a reply can be matched to its task.
     */
    void getVideoTask(String taskId);

    void generateVideoNotMemberTask(VideoTaskRequest generationResultRequest);

    void generateVideoMemberTask(VideoTaskRequest generationResultRequest);

    void queryModel();

    void getUserInfo();
}
