/*
 * Pairs a view and a presenter for an instant-id result screen. The screen can rerun a task by
 * image or by model, either singly or as a Gaoda batch, poll a task by id, load the spare models
 * and user info, and share a result image.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveGenerationResultContract {

    interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showErrorMsg(String msg);

        void showError();

        void showNormal();

        void showNetWorkError();

        /**
         * The Gaoda variants answer with a list of GenerationResponse, while the plain variants
         * answer with one response. Both return the request that was sent.
         */
        void instantIdActiveGaodaTaskResult(InstantIdActiveTaskRequest request, List<GenerationResponse> generationResponseList);

        void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse generationResponse);

        void setQueryResult(List<SpareModel> spareList);

        /**
         * A polled task answers with its taskId. The error callback takes no arguments, so it does
         * not say which task failed.
         */
        void setTaskData(GenerationResponse response, String taskId);

        void setTaskDataError();

        /**
         * Sharing answers with a url together with the ShareImgModel that was sent.
         */
        void shareImageResult(String url, ShareImgModel model);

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

        void getInstantIdActiveTask(String id);

        void getUserInfo();

        void instantIdActiveTaskByImg(InstantIdActiveTaskRequest req);

        void instantIdActiveTaskByImgForGaoda(InstantIdActiveTaskRequest req);

        void instantIdActiveTaskByModel(InstantIdActiveTaskRequest req);

        void instantIdActiveTaskByModelForGaoda(InstantIdActiveTaskRequest req);

        void queryModel();

        void shareImage(ShareImgModel req);
    }
}
