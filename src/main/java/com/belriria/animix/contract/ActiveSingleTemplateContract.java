/*
 * Declares the View callbacks and Presenter requests of a template screen. templateDetails takes a
 * template id and pairs with setTemplateDetails, which receives a Template. templateTask and
 * templateDailyTask both take a TemplateTaskRequest, but only the daily task has a callback of its
 * own, setTemplateDailyResult. The lifecycle methods match BasePresenter2's.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.bean.TemplateTaskRequest;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveSingleTemplateContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();

        void setQueryResult(List<SpareModel> spareModelList);

        void setTemplateDetails(Template data);

        void setTemplateDailyResult(GenerationResponse data);

        /**
         * Unlike showErrorMsg, errorFinish carries no message.
         */
        void errorFinish();
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        void queryModel();

        void templateDetails(String templateId);

        void templateTask(TemplateTaskRequest request);

        void templateDailyTask(TemplateTaskRequest request);
    }
}
