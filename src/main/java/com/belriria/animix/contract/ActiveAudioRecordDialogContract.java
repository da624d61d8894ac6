/*
 * Pairs a view and a presenter for an audio recording dialog that uploads recordings and lists the
 * user's saved audio. The presenter declares only the lifecycle members.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveAudioRecordDialogContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        /**
         * A successful upload returns the AudioModule list together with the local file list and
         * the caller's requestCode, so the dialog can tell which request finished.
         */
        void uploadAudioResult(List<AudioModule> list, List<String> fileList, int requestCode);

        /**
         * A failed upload still returns the file list, so the dialog keeps hold of the files it
         * tried to send.
         */
        void uploadAudioResultFail(String msg, List<String> fileList);

        void getMyAudioListResult(ConfirmMyAudio confirmMyAudio, List<ConfirmMyAudio> audioList);

        void getMyAudioListResultFail(String errorMsg);
    }

    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();
    }
}
