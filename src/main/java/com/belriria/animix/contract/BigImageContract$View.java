package com.belriria.animix.contract;

import view.MvpView;

/**
 * Has only the shared loading, error and reload callbacks.
 */
public interface BigImageContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();

}
