package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.ShareImgModel;

import s1.MvpView;

public interface ResultBigImageContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();

    /**
     * Hands back a url together with a ShareImgModel, the same type that shareImage takes.
     */
    void shareImageResult(String url, ShareImgModel shareImgModel);
}
