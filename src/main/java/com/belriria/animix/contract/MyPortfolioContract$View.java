package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.MyWorksResponse;

import view.MvpView;

/**
 * The single data callback receives the whole MyWorksResponse.
 */
public interface MyPortfolioContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    void setQueryArtWork(MyWorksResponse myWorksResponse);
}
