package com.belriria.animix.contract;

import android.app.Activity;
import android.content.Context;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Declares the same methods as HomeFragmentContract$Presenter. Keep the two in step by hand.
 */
public interface HomeNewYearFragmentContract$Presenter extends BasePresenter {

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
