package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Only getAudioConfig is declared here, although the view also has upload, clone and task
 * callbacks.
 */
public interface AudioRecordDialogContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void getAudioConfig();



}
