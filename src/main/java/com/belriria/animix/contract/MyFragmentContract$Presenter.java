package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Presenter for the user's own page.
 */
public interface MyFragmentContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    @Override
    void unSubscription();

    List<SpareModel> getSpareModels();

    /**
     * Takes a refresh flag, unlike the no-argument queryModel in the other contracts.
     */
    void queryModel(boolean refresh);

    void getUserInfo();

    List<BannerActivityResponse> getHomeBanner();

    void logout();

    /**
     * The View's cancelAccountResult takes no arguments. logoutStatus gets a message.
     */
    void cancelAccount();
}
