package com.belriria.animix.contract;

import view.MvpView;

import app.network.NetException;

/**
 * Same callbacks as LoginDialogContract$View, declared in a different order.
 */
public interface EmailLoginDialogContract$View extends MvpView {
    void dismissProgress();

    void loginFail(int code, String message);

    void loginSucc();

    /**
     * Captcha failures arrive as a NetException, while loginFail gets a separate code and message.
     */
    void notifyImgCodeError(NetException netException);

    void notifyMsgCodeSendSucc();

    void reload();

    void showError();

    void showErrorMsg(String message);

    void showLoading();

    void showNetWorkError();

    void showNormal();
}
