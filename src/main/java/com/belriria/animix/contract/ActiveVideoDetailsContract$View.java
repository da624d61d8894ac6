package com.belriria.animix.contract;

import view.MvpView;

/**
 * queryModel and getUserInfo on the presenter have no callback in this view to deliver a result.
 */
public interface ActiveVideoDetailsContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();
}
