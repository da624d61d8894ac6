/*
 * Sets out the view and presenter pair for a main top screen. The view has no data callbacks.
 * Instead the presenter returns banner and spare model lists directly from getHomeBanner and
 * getSpareModels.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface MainTopContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);


    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        @Override
        void unSubscription();

        List<BannerActivityResponse> getHomeBanner();

        List<SpareModel> getSpareModels();
    }
}
