package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

public interface TemplateStoreContract$Presenter extends BasePresenter {

    /**
     * Returns nothing. The only list callback on the view side is setTemplateListResult.
     */
    void getTemplateList();

    boolean isViewAttach();

    @Override
    void attachView(MvpView view);

    @Override
    void unSubscription();

    @Override
    void detachView();

    List<NewTemplateListResponse> getLocalTemplateList();

    void setLocalTemplateList(List<NewTemplateListResponse> data);
}
