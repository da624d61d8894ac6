package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import view.MvpView;

public interface TemplateStoreContract$View extends MvpView {

    public void showLoading();

    public void reload();

    public void dismissProgress();

    public void showErrorMsg(String msg);

    public void showError();

    public void showNormal();

    public void showNetWorkError();

    /**
     * Takes the same element type as the presenter's local template list.
     */
    public void setTemplateListResult(List<NewTemplateListResponse> data);
}
