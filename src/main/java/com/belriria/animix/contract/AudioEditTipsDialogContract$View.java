package com.belriria.animix.contract;

import view.MvpView;

/**
 * Has only the shared loading, error and reload callbacks, and no data callbacks.
 */
public interface AudioEditTipsDialogContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();

}
