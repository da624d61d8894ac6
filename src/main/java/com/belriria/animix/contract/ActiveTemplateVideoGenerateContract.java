/*
 * Declares the View callbacks and Presenter requests of a template video screen. It has the same
 * View as the image contract: template list, request-tagged success and failure, user info and the
 * VIP pager. Its two task requests are crossDressActiveTaskByModel and swapFaceActiveTaskByModel,
 * both taking an InstantIdActiveTaskRequest. The lifecycle methods match BasePresenter2's.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import app.network.NetException;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveTemplateVideoGenerateContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();

        void setQueryResult(List<SpareModel> spareModelList);

        void openVIPPager();

        void getTemplateStoreListResult(List<NewTemplateListResponse> list);

        /**
         * Passing the request back lets the view tell which request answered.
         */
        void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse data);

        void instantIdActiveTaskResultFail(InstantIdActiveTaskRequest request, NetException e);

        void updateUserInfo(UserInfo userInfo);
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

        void getUserInfo();

        void getTemplateStoreList(String type, String sceneId);

        /**
         * These two requests take the same InstantIdActiveTaskRequest type that the View's result
         * and failure callbacks receive back.
         */
        void crossDressActiveTaskByModel(InstantIdActiveTaskRequest request);

        void swapFaceActiveTaskByModel(InstantIdActiveTaskRequest request);

    }
}
