/*
 * The view has only the shared state callbacks, while the presenter declares audio config and
 * style list requests, local getters and setters for the style list and selected style id, and a
 * setter for video images.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.res.AudioListResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface VideoGenerateContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();
    }

    public interface Presenter extends BasePresenter {

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        void getAudioConfig();

        void getAudioStyleList();

        void setLocalAudioStyleId(String data);

        void setLocalAudioStyleList(List<AudioListResponse> data);

        List<AudioListResponse> getLocalAudioStyleList();

        String getLocalAudioStyleId();

        /**
         * Keys the image by a String position rather than an int index.
         */
        void setVideoImages(String position, SourceItemImages data);
    }
}
