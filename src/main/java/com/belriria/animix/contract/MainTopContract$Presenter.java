package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Both data methods return their lists directly. This presenter declares no void request methods.
 */
public interface MainTopContract$Presenter extends BasePresenter {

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
