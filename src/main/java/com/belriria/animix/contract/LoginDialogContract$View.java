package com.belriria.animix.contract;

import view.MvpView;

import app.network.NetException;

/**
 * Same callbacks as EmailLoginDialogContract$View.
 */
public interface LoginDialogContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    void notifyImgCodeError(NetException netException);

    void notifyMsgCodeSendSucc();

    void loginSucc();

    void loginFail(int code, String message);
}
