package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.VideoTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface VideoDriverFragmentContract$Presenter extends BasePresenter {

    boolean isViewAttach();

    @Override
    void attachView(MvpView view);

    @Override
    void unSubscription();

    @Override
    void detachView();

    void getUploadVideos();

    /**
     * Both the member and non-member variants take the same request type, and the caller picks
     * which one to use.
     */
    void generateVideoNotMemberTask(VideoTaskRequest generationResultRequest);

    void generateVideoMemberTask(VideoTaskRequest generationResultRequest);

    void getUserInfo();
}
