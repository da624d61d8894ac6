/*
 * Declares the View callbacks and Presenter requests of a template image screen.
 * getTemplateStoreList takes a type and a scene id and pairs with getTemplateStoreListResult. Two
 * presenter requests, one by image and one by model, take an InstantIdActiveTaskRequest, and the
 * View's success and failure callbacks receive that same request type back. The lifecycle methods
 * match BasePresenter2's.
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

public interface ActiveTemplateImageGenerateContract {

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
         * The request is passed back alongside the response, so the view can match each answer to
         * the request that produced it.
         */
        void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse data);

        /**
         * The failure arrives as a NetException, not as a message string as in showErrorMsg.
         */
        void instantIdActiveTaskResultFail(InstantIdActiveTaskRequest request, NetException e);

        /**
         * getUserInfo on the presenter returns nothing; a UserInfo reaches the view only through
         * this callback.
         */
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

        void instantIdActiveTaskByImg(InstantIdActiveTaskRequest request);

        void instantIdActiveTaskByModel(InstantIdActiveTaskRequest request);

    }
}
