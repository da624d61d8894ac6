/*
 * Lets the presenter share an image described by a ShareImgModel, with the view receiving the
 * outcome through shareImageResult.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.ShareImgModel;

import presenter.BasePresenter;

import view.MvpView;

public interface ResultBigImageContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

        /**
         * Receives a URL string together with a ShareImgModel, the same type that shareImage
         * accepts.
         */
        void shareImageResult(String url, ShareImgModel shareImgModel);
    }

    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //分享图片
        void shareImage(ShareImgModel shareImgModel);
    }
}
