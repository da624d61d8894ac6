package com.belriria.animix.contract;

import com.belriria.animix.model.bean.TemplateTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

public interface ActiveSingleTemplateContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void queryModel();

    /**
     * templateDetails takes only the template id, and the view receives a full Template through
     * setTemplateDetails.
     */
    void templateDetails(String templateId);

    void templateTask(TemplateTaskRequest request);

    void templateDailyTask(TemplateTaskRequest request);
}
