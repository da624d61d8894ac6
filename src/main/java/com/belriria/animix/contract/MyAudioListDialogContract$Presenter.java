package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.ConfirmMyAudio;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Keeps a local audio id and a local audio list through getter and setter pairs, besides the fetch
 * request.
 */
public interface MyAudioListDialogContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    /**
     * Returns nothing. getMyAudioListResult on the View takes the same element type that
     * getLocalMyAudioList returns.
     */
    void getMyAudioList();

    @Override
    void unSubscription();

    String getLocalMyAudioId();

    void setLocalMyAudioId(String localMyAudioId);

    List<ConfirmMyAudio> getLocalMyAudioList();

    void setLocalMyAudioList(List<ConfirmMyAudio> localMyAudioList);
}
