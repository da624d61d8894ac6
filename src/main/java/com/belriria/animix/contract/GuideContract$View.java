package com.belriria.animix.contract;

import view.MvpView;

/**
 * Only the generic state callbacks that every View in this package declares.
 */
public interface GuideContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

}
