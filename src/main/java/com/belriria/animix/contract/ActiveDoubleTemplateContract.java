/*
 * Pairs a view and a presenter for a template screen that loads a template by id and starts a
 * template task. Member and non-member users submit through separate presenter methods.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.Template;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveDoubleTemplateContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        /**
         * errorFinish is separate from showError, so the view can close itself when the template
         * cannot be used.
         */
        void errorFinish();

        void updateUserInfo(UserInfo userInfo);

        void updateBtn();

        /**
         * The TemplateTaskRequest that was sent comes back with the GenerationResponse.
         */
        void setTemplateDailyResult(TemplateTaskRequest request, GenerationResponse response);

        void setTemplateDetails(Template template);
    }

    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        void getUserInfo();

        void memberTemplateTask(TemplateTaskRequest templateTaskRequest);

        void nonMemberTemplateTask(TemplateTaskRequest templateTaskRequest);

        /**
         * Only the template id goes in, and the full Template reaches the view through
         * setTemplateDetails.
         */
        void templateDetails(String templateId);
    }
}
