package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import s1.MvpView;

/**
 * Receives the model query as a SpareModel list and user info as a single UserInfo.
 */
public interface SpareManagerContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();

    //设置模型信息
    void setSpareModelResult(List<SpareModel> spareModelList);

    //设置用户信息
    void setUserInfoResult(UserInfo userInfo);
}
