package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;

import java.util.List;

import view.MvpView;

public interface FirstGenerateImgContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    /**
     * This is the only data callback. The View declares no per-request failure callback beside the
     * generic show methods.
     */
    void setResultImages(List<SourceItemImages> mResultList);
}
