/*
 * Defines the view and presenter pair for a dialog that lists audio items. getMyAudioList reports
 * through getMyAudioListResult. The presenter also exposes a local audio id and a local list of
 * ConfirmMyAudio through getter and setter pairs. A failed audio clone confirmation is reported as
 * an id status string.
 */
package com.belriria.animix.contract;

import android.widget.TextView;

import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.req.ConfirmAudioCloneRequest;
import com.belriria.animix.model.bean.res.ConfirmMyAudio;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface MyAudioListDialogContract {

    public interface View extends MvpView {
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
         * Success hands back an Android TextView along with the module, the request and the item,
         * which ties the result to one particular widget.
         */
        void confirmAudioCloneResult(AudioModule audioModule, ConfirmAudioCloneRequest key, ConfirmMyAudio confirmMyAudio, TextView tvIdStatusChat);
    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void getMyAudioList();

        @Override
        void unSubscription();

        String getLocalMyAudioId();

        void setLocalMyAudioId(String localMyAudioId);

        List<ConfirmMyAudio> getLocalMyAudioList();

        void setLocalMyAudioList(List<ConfirmMyAudio> localMyAudioList);
    }
}
