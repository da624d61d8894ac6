/*
 * Declares one fetch request, getTemplateList, whose result the view receives through
 * setTemplateListResult, plus a local template list read and written directly on the presenter.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface TemplateStoreContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();

        public void setTemplateListResult(List<NewTemplateListResponse> data);
    }

    public interface Presenter extends BasePresenter {

        void getTemplateList();

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        List<NewTemplateListResponse> getLocalTemplateList();

        /**
         * Takes the same List<NewTemplateListResponse> type that setTemplateListResult receives,
         * so a fetched list can be stored as is.
         */
        void setLocalTemplateList(List<NewTemplateListResponse> data);
    }
}
