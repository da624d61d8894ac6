package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.AudioListResponse;

import java.util.List;

import s1.MvpView;

/**
 * getAudioListResult answers getAudioStyleList with the fetched style list.
 */
public interface SelectAudioDialogContract$View extends MvpView {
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
