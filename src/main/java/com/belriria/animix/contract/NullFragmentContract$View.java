package com.belriria.animix.contract;

import s1.MvpView;

/**
 * Holds only the shared loading, error and normal-state callbacks, with no result methods.
 */
public interface NullFragmentContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();

}
