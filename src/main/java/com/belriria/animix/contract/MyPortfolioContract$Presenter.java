package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.MyWorksModel;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Presenter for the user's portfolio.
 */
public interface MyPortfolioContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    /**
     * The request argument is a MyWorksModel, despite its name.
     */
    void queryArtWork(Context context, MyWorksModel taskRequest);

    @Override
    void unSubscription();
}
