package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.UserInfo;

import s1.MvpView;

public interface SettingContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();


    void getUserInfoResult(UserInfo userInfo);

    /**
     * Receives a message string, while cancelAccountResult carries no data.
     */
    void logoutStatus(String msg);

    void cancelAccountResult();
}
