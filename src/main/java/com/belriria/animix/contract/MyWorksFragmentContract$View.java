package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.MyWorksResponse;

import s1.MvpView;

public interface MyWorksFragmentContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();


    /**
     * Receives the response to queryArtWork from the matching presenter.
     */
    void setQueryArtWork(MyWorksResponse myWorksResponse);

}
