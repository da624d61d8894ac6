package com.belriria.animix.contract;

import view.MvpView;

/**
 * Has only the shared callbacks. Captured photos come back as the File that the File-returning
 * takePhoto forms return.
 */
public interface CameraContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();

}
