/*
 * Pairs a view and a presenter for the create-spare screen on the MvpView and BasePresenter base
 * types. The view exposes only loading, normal, error and progress states, and the presenter adds
 * an attach check and two boolean flags, each with a getter and a setter.
 */
package com.belriria.animix.contract;

import presenter.BasePresenter;

import view.MvpView;

public interface CreateSpareContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();

    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        /**
         * Read through setShowUploadPhotoAgreeDialog below; the contract gives this flag no
         * default value.
         */
        boolean isShowUploadPhotoAgreeDialog();

        void setShowUploadPhotoAgreeDialog(boolean showUploadPhotoAgreeDialog);

        boolean isFirstCreateSpare();

        void setFirstCreateSpare(boolean firstCreateSpare);

    }
}
