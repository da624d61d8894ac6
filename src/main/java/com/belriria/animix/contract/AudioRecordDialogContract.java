/*
 * Declares the View callbacks and Presenter requests of an audio recording dialog. Its only
 * request beyond the lifecycle methods is getAudioConfig, which pairs with getAudioConfigResult.
 * The View also declares success and failure callbacks for audio upload, generation task
 * submission, the my-audio list, clone confirmation and task results, yet this Presenter has no
 * request for those.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.res.AudioConfigResponse;
import com.belriria.animix.model.bean.res.AudioGenerationTaskResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface AudioRecordDialogContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();


        void getAudioConfigResult(AudioConfigResponse data);

        /**
         * The upload result returns the AudioModule list with the local path list and a type. The
         * failure form keeps the path list with the message.
         */
        void uploadAudioResult(List<AudioModule> dataList, List<String> pathList, int type);

        void uploadAudioResultFail(String errorMessage, List<String> pathList);


        void submitAudioGenerateTaskResult(AudioGenerationTaskResponse data);

        void submitAudioGenerateTaskResultFail(String errorMessage);

        /**
         * This callback receives one ConfirmMyAudio beside the full list.
         */
        void getMyAudioListResult(ConfirmMyAudio data, List<ConfirmMyAudio> dataList);

        void getMyAudioListResultFail(String errorMessage);

        void confirmAudioCloneResult(ConfirmMyAudio data);

        void confirmAudioCloneFail(String errorMessage);

        /**
         * The task id comes back with the generation result.
         */
        void setAudioGenerationTaskResult(AudioGenerationTaskResponse data, String taskId);

        void setAudioGenerationTaskResultFail(String errorMessage);
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        /**
         * This is the only request here, so the View's other callbacks cannot be reached through
         * this Presenter interface.
         */
        void getAudioConfig();



    }
}
