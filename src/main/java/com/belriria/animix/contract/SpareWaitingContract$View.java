package com.belriria.animix.contract;

import s1.MvpView;

/**
 * Holds only the shared state callbacks, with no result methods.
 */
public interface SpareWaitingContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();

}
