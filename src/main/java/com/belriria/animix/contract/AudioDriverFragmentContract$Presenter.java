package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.res.AudioListResponse;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

public interface AudioDriverFragmentContract$Presenter extends BasePresenter {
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
     * These paired setters and getters keep the style list, the user's audio list and a selected
     * id for each on the presenter. They are separate from the fetch methods above.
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
