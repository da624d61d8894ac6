/*
 * Declares the View callbacks and Presenter requests of a video generation screen. getVideoList
 * takes a type and a scene id and pairs with getVideoListResult. memberGifTask and
 * nonMemberGifTask both take a GifTaskRequest and match the request-tagged gifTaskResult. The
 * lifecycle methods match BasePresenter2's.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.VideoTemplateListResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveVideoGenerateContract {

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

        void updateUserInfo(UserInfo userInfo);

        void getVideoListResult(VideoTemplateListResponse data);

        /**
         * The request comes back with the response, so the view can tell which GIF task answered.
         */
        void gifTaskResult(GifTaskRequest request, GifGenerationResponse data);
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

        void getVideoList(String type, String sceneId);

        /**
         * The two GIF requests take the same request type and differ only by name.
         */
        void memberGifTask(GifTaskRequest request);

        void nonMemberGifTask(GifTaskRequest request);
    }
}
