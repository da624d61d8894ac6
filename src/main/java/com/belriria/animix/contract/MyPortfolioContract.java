/*
 * Declares the view and presenter pair for a portfolio screen. The presenter queries works with a
 * Context and a MyWorksModel, and the view receives the MyWorksResponse through setQueryArtWork.
 * Unlike the works fragment contract, this query takes no cursor.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.req.MyWorksModel;

import presenter.BasePresenter;

import view.MvpView;

public interface MyPortfolioContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        void setQueryArtWork(MyWorksResponse myWorksResponse);
    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void queryArtWork(Context context, MyWorksModel taskRequest);

        @Override
        void unSubscription();
    }
}
