/*
 * Pairs a view and a presenter for a screen that shows home banners. The view has the usual
 * loading, error and normal state switches plus two banner outcomes: the BannerActivityResponse
 * list on success, or the NetException on failure.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import app.network.NetException;

import presenter.BasePresenter;

import view.MvpView;

public interface AbnormalRouterContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        void getHomeBannerResult(List<BannerActivityResponse> responseList);

        void getHomeBannerResultError(NetException netException);
    }

    /**
     * The presenter declares only lifecycle members, so no banner request method appears here.
     */
    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();
    }
}
