package com.belriria.animix.contract;

import view.MvpView;

/**
 * Declares no callback for setLanguage beyond the generic state ones.
 */
public interface LanguageContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

}
