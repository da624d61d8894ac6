package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.AudioListResponse;

import java.util.List;

import r1.BasePresenter;

import s1.MvpView;

public interface SelectAudioDialogContract$Presenter extends BasePresenter {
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
     * Pairs with getLocalAudioStyleList for the locally kept style list.
     */
    void setLocalAudioStyleList(List<AudioListResponse> list);


    /**
     * The stored id is read back with getLocalAudioStyleId.
     */
    void setLocalAudioStyleId(String id);

    String getLocalAudioStyleId();

}
