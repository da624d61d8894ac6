package com.belriria.animix.contract;

import view.MvpView;

/**
 * Declares only the seven status callbacks that every contract view here shares.
 */
public interface VideoGenerateContract$View extends MvpView {

    public void showLoading();

    public void reload();

    public void dismissProgress();

    public void showErrorMsg(String msg);

    public void showError();

    public void showNormal();

    public void showNetWorkError();
}
