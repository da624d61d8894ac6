package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;

import java.util.List;

import view.MvpView;

public interface VideoImageContract$View extends MvpView {

    public void showLoading();

    public void reload();

    public void dismissProgress();

    public void showErrorMsg(String msg);

    public void showError();

    public void showNormal();

    public void showNetWorkError();

    /**
     * more is a flag passed beside the list. queryModel itself takes no arguments.
     */
    public void setQueryResult(List<SpareModel> data, boolean more);
}
