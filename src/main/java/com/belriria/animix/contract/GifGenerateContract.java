/*
 * Lays out the view and presenter pair for a GIF generation screen. The presenter submits GIF
 * tasks along separate member and non-member paths and also fetches the GIF list, user info and
 * models. Every request returns void, and for each one the view has a callback whose argument type
 * matches the result: gifTaskResult, getGifListResult, updateUserInfo and setQueryResult.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface GifGenerateContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        /**
         * Gets back the submitted GifTaskRequest together with the response, so the view can match
         * a result to its request.
         */
        void gifTaskResult(GifTaskRequest taskRequest, GifGenerationResponse response);

        void openVIPPager();

        void setQueryResult(List<SpareModel> spareModelList);

        void updateUserInfo(UserInfo userInfo);

        void getGifListResult(List<GifResponse> list);
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void queryModel();

        void memberGifTask(GifTaskRequest taskRequest);

        void nonMemberGifTask(GifTaskRequest taskRequest);

        void getUserInfo();

        void getGifList();

        @Override
        void unSubscription();
    }
}
