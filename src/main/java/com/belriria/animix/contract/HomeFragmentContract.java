/*
 * Defines the view and presenter pair for the home fragment. Void requests for active text, spare
 * models and the home template list report through view callbacks, and template loading also has a
 * no-argument failure callback. getHomeBanner and getLocalSpareModels instead return lists
 * directly, so callers read them without waiting for a callback.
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

public interface HomeFragmentContract {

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

        void getHomeTemplateListResultFail();

        void setSpareModelResult(List<SpareModel> spareModelList);

    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        @Override
        void unSubscription();

        void getHomeActiveTxt();

        void getSpareModel();

        /**
         * Both getTemplateStoreList and getHomeTemplateList are declared, but
         * getHomeTemplateListResult and its failure callback are the only view methods for
         * template results.
         */
        void getTemplateStoreList();

        void getBannerActivity(Context context);

        void getUserInfo(Activity activity);

        List<BannerActivityResponse> getHomeBanner();

        List<SpareModel> getLocalSpareModels();

        void getHomeTemplateList();
    }
}
