/*
 * Pairs a view and a presenter for a generate screen. The screen lists template stores, refreshes
 * user info, and starts an instant-id task from an image or from a model.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveGenerateContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        void getTemplateStoreListResult(List<NewTemplateListResponse> beans);

        void updateUserInfo(UserInfo userInfo);

        /**
         * The request comes back with a single GenerationResponse, so the view can tie the result
         * to the task it started.
         */
        void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse response);

        void openVIPPager();
    }

    interface Presenter extends BasePresenter {
        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        /**
         * Both filters are passed as strings: the store type and the face type.
         */
        void getTemplateStoreList(String storeType, String faceType);

        void getUserInfo();

        /**
         * The image and model variants share one request type and one result callback on the view.
         */
        void instantIdActiveTaskByImg(InstantIdActiveTaskRequest req);

        void instantIdActiveTaskByModel(InstantIdActiveTaskRequest req);
    }
}
