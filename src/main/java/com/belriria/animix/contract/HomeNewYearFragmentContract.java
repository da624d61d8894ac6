/*
 * Pairs a View callback interface with a Presenter interface for a home fragment screen. The
 * Presenter has void request methods for active text, spare models, template lists, banner
 * activity and user info, plus two getters that return banner and spare model lists directly. The
 * View has result callbacks whose names and parameter types match those requests, such as
 * getHomeTemplateListResult taking a List of Template.
 */
package com.belriria.animix.contract;

import android.app.Activity;
import android.content.Context;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.template.Template;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface HomeNewYearFragmentContract {

    /**
     * Declares the same callbacks as HomeFragmentContract$View.
     */
    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        void getHomeActiveTxtResult(String message);

        void showHomeBannerResult(List<BannerActivityResponse> bannerActivityResponses);

        void getHomeTemplateListResult(List<Template> list);

        /**
         * The failure callback takes no arguments.
         */
        void getHomeTemplateListResultFail();

        void setSpareModelResult(List<SpareModel> spareModelList);

    }

    /**
     * Declares the same methods as HomeFragmentContract$Presenter. Keep the two in step by hand.
     */
    public interface Presenter extends BasePresenter {

        /**
         * attachView takes the base MvpView type, so an implementation needs to cast it to this
         * contract's View before it can call getHomeTemplateListResult or the other screen
         * callbacks.
         */
        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        @Override
        void unSubscription();

        void getHomeActiveTxt();

        void getSpareModel();

        void getTemplateStoreList();

        void getBannerActivity(Context context);

        void getUserInfo(Activity activity);

        /**
         * Returns a list directly, unlike the void request methods.
         */
        List<BannerActivityResponse> getHomeBanner();

        List<SpareModel> getLocalSpareModels();

        void getHomeTemplateList();
    }
}
