package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.ShareImgModel;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Share results return through the view's shareImageResult.
 */
public interface ResultBigImageContract$Presenter extends BasePresenter {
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
