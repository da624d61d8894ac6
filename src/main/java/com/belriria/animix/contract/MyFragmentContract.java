/*
 * Groups the view and presenter for a fragment that covers the user's profile, models, logout and
 * account cancellation. The void requests queryModel, getUserInfo, logout and cancelAccount each
 * have a matching view callback. getSpareModels and getHomeBanner return lists directly instead.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface MyFragmentContract {

    public interface View extends MvpView {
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

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        @Override
        void unSubscription();

        List<SpareModel> getSpareModels();

        /**
         * Returns nothing; setQueryResult is the only view callback that takes a SpareModel list.
         */
        void queryModel(boolean refresh);

        void getUserInfo();

        List<BannerActivityResponse> getHomeBanner();

        void logout();

        void cancelAccount();
    }
}
