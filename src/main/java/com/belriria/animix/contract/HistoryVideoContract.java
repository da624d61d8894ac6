/*
 * Pairs a view and presenter for listing and deleting uploaded videos. Each of the two presenter
 * requests has its own success and error callbacks on the view. Deletion is keyed by a String id,
 * and its success callback also receives a String id rather than a new list.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.VideoModule;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface HistoryVideoContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        void getUploadVideosResult(List<VideoModule> list);

        void getUploadVideosResultError(String message);

        void deleteUploadVideoResult(String id);

        void deleteUploadVideoResultError(String message);

    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void getUploadVideos();

        void deleteUploadVideo(String id);

        @Override
        void unSubscription();
    }
}
