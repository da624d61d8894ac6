package com.belriria.animix.contract;

import android.widget.TextView;

import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.req.ConfirmAudioCloneRequest;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;

import java.util.List;

import view.MvpView;

/**
 * Callback side paired with MyAudioListDialogContract$Presenter.
 */
public interface MyAudioListDialogContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    void getMyAudioListResult(List<ConfirmMyAudio> confirmMyAudioList);

    void confirmAudioCloneFail(String idStatus);

    /**
     * Carries a TextView as well as the data, so the result is bound to one specific widget.
     */
    void confirmAudioCloneResult(AudioModule audioModule, ConfirmAudioCloneRequest key, ConfirmMyAudio confirmMyAudio, TextView tvIdStatusChat);
}
