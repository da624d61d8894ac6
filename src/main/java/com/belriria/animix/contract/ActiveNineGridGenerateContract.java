/*
 * Pairs a view and a presenter for a nine-grid photo series screen. The screen queries the
 * available series, loads spare models and user info, and submits a series task. Member and
 * non-member users submit through separate presenter methods, and the view can send the user to
 * the VIP page.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesRequest;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveNineGridGenerateContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        /**
         * The series found by query9GridPhotoSeries arrive as a list of
         * NineGridPhotoSeriesResponse.
         */
        void get9GridPhotoSeriesResult(List<NineGridPhotoSeriesResponse> photoSeries);

        /**
         * The task request comes back with its NineGridPhotoSeriesGenerationResponse, so the view
         * can pair the submission with its result.
         */
        void setNineGridPhotoSeriesTaskResult(NineGridPhotoSeriesTaskRequest request, NineGridPhotoSeriesGenerationResponse response);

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

        void getUserInfo();

        /**
         * Both submit methods take the same NineGridPhotoSeriesTaskRequest and differ only in
         * membership.
         */
        void member9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request);

        void nonMember9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request);

        /**
         * Querying uses its own request type, NineGridPhotoSeriesRequest, which is separate from
         * the task request.
         */
        void query9GridPhotoSeries(NineGridPhotoSeriesRequest request);

        void queryModel();
    }
}
