package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

public interface WorksFragmentContract$Presenter extends BasePresenter {

    boolean isViewAttach();

    @Override
    void attachView(MvpView view);

    @Override
    void unSubscription();

    @Override
    void detachView();

    /**
     * This is the only query here that needs a Context, and the caller must supply one.
     */
    void queryArtWork(Context mContext);

    void queryGeneratingWork();

    void requestDeleteImages(List<String> ids);

    void getUserInfo();

    /**
     * Returns banners directly instead of through a view callback.
     */
    List<BannerActivityResponse> getHomeBanner();
}
