package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Presenter for the list of uploaded videos.
 */
public interface HistoryVideoContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    void getUploadVideos();

    /**
     * The View's success callback carries this id back. Its error callback carries only a message.
     */
    void deleteUploadVideo(String id);

    @Override
    void unSubscription();
}
