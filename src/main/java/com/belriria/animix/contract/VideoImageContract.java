/*
 * Pairs a presenter whose only feature request is queryModel with a view that shows loading, error
 * and network-error states. The view receives the model list through setQueryResult, together with
 * a boolean more flag.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface VideoImageContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();

        public void setQueryResult(List<SpareModel> data, boolean more);
    }

    public interface Presenter extends BasePresenter {

        void queryModel();

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();
    }
}
