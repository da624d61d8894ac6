package com.belriria.animix.contract;

import s1.MvpView;

/**
 * Same state-only callbacks as PhotoPickerContract$View.
 */
public interface PhotoPickerFragmentContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();

}
