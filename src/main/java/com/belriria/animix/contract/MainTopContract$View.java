package com.belriria.animix.contract;

import view.MvpView;

/**
 * Only the generic state callbacks. No data callback is needed because the Presenter returns its
 * data directly.
 */
public interface MainTopContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);


}
