/*
 * Declares two queries, one for model information returned as a List<SpareModel> and one for user
 * information returned as a UserInfo, each delivered through its own view setter.
 */
package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface SpareManagerContract {

    public interface View extends MvpView {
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

    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //查询模型信息
        void getSpareModel();
        /**
         * Unlike getSpareModel, takes an Android Activity, so callers must supply one when
         * requesting user info.
         */
        void getUserInfo(Activity activity);

    }
}
