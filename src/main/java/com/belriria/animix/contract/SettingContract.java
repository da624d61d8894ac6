/*
 * Declares account settings requests, logout and account cancellation, with view callbacks for
 * user info, a logout status message and the cancellation result.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.UserInfo;

import presenter.BasePresenter;

import view.MvpView;

public interface SettingContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();


        void getUserInfoResult(UserInfo userInfo);

        /**
         * Takes a message String rather than a boolean, so the logout outcome reaches the view as
         * text.
         */
        void logoutStatus(String msg);

        void cancelAccountResult();
    }

    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //退出登陆
        void logout();

        //注销账号
        void cancelAccount();

    }
}
