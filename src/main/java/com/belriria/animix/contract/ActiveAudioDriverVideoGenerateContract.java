/*
 * Pairs a view and a presenter for a screen that drives a video from audio. The screen pages
 * through video templates, loads spare models and user info, and submits a GIF task. Member and
 * non-member users submit through separate presenter methods.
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

public interface ActiveAudioDriverVideoGenerateContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        /**
         * The video template list arrives as one VideoTemplateListResponse for the requested page.
         */
        void getVideoListResult(VideoTemplateListResponse result);

        /**
         * The GifTaskRequest that was sent comes back with the answer, so the view knows which
         * submission succeeded.
         */
        void gifTaskResult(GifTaskRequest request, GifGenerationResponse result);

        void setQueryResult(List<SpareModel> models);

        void updateUserInfo(UserInfo userInfo);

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
         * Paging values are passed as strings, not numbers.
         */
        void getVideoList(String page, String pageSize);

        void getUserInfo();

        void queryModel();

        void memberGifTask(GifTaskRequest request);

        void nonMemberGifTask(GifTaskRequest request);
    }
}
