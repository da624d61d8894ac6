/*
 * Declares the View callbacks and Presenter requests of an audio-driven video screen.
 * getAudioStyleList and getMyAudioList pair with getAudioListResult and getMyAudioListResult. The
 * member and non-member video requests take an AudioDriverVideoTaskRequest that videoTaskResult
 * hands back. The presenter also offers plain setters and getters for local audio style and
 * my-audio lists and ids, which involve no view callback. The lifecycle methods match
 * BasePresenter2's.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface AudioDriverFragmentContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();


        void updateUserInfo(UserInfo userInfo);

        void getAudioListResult(List<AudioListResponse> list);

        void getMyAudioListResult(List<ConfirmMyAudio> list);

        void openVIPPager();

        /**
         * The request comes back beside the GifGenerationResponse, so the view can match the
         * answer to its request.
         */
        void videoTaskResult(AudioDriverVideoTaskRequest request, GifGenerationResponse data);
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();


        void getUserInfo();

        void getAudioStyleList();

        void getMyAudioList();

        void generateVideoByAudioMemberTask(AudioDriverVideoTaskRequest request);

        void generateVideoByAudioNotMemberTask(AudioDriverVideoTaskRequest request);

        /**
         * These setter and getter pairs hold a list and a selected id for audio styles and for my
         * audio on the presenter side, separate from the network requests above.
         */
        void setLocalAudioStyleList(List<AudioListResponse> list);

        List<AudioListResponse> getLocalAudioStyleList();

        void setLocalAudioStyleId(String id);

        String getLocalAudioStyleId();

        void setLocalMyAudioList(List<ConfirmMyAudio> list);

        List<ConfirmMyAudio> getLocalMyAudioList();

        void setLocalMyAudioId(String id);

        String getLocalMyAudioId();
    }
}
