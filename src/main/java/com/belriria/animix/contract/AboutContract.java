/*
 * Pairs a view and a presenter for an about screen that checks for an app update. The view has the
 * shared state switches and two outcomes: showNoUpate when there is nothing newer, or showUpdate
 * with the UpdateInfo.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.UpdateInfo;

import presenter.BasePresenter;

import view.MvpView;

public interface AboutContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        void showNoUpate();

        void showUpdate(UpdateInfo updateInfo);
    }

    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        /**
         * The check takes a Context from the caller.
         */
        void getUpdate(Context context);
    }
}
