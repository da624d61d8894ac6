/*
 * Covers audio style lists: getAudioStyleList is the request and getAudioListResult delivers the
 * list to the view, while the presenter also exposes a locally kept list and a selected style id
 * through getter and setter pairs.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.AudioListResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface SelectAudioDialogContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

        /**
         * 音频列表结果
         */
        void getAudioListResult(List<AudioListResponse> content);
    }

    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        /**
         * 获取音频风格数据
         */
        void getAudioStyleList();

        /*
         * 获取本地化数据
         */
        List<AudioListResponse> getLocalAudioStyleList();


        /**
         * Setter counterpart of getLocalAudioStyleList, taking the same List<AudioListResponse>
         * type.
         */
        void setLocalAudioStyleList(List<AudioListResponse> list);


        /**
         * Counterpart of getLocalAudioStyleId; the id is held as a plain String.
         */
        void setLocalAudioStyleId(String id);

        String getLocalAudioStyleId();

    }
}
