package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import view.MvpView;

/**
 * Callback side paired with MyFragmentContract$Presenter.
 */
public interface MyFragmentContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    void setQueryResult(List<SpareModel> list);

    void updateUserInfo(UserInfo userInfo);

    void logoutStatus(String message);

    void cancelAccountResult();

}
