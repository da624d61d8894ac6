/*
 * Defines the two halves of a view–presenter pair for a video generation result screen. The
 * presenter exposes requests: fetch a task by id, start a task on the member or non-member path,
 * query models and load user info. The view receives each outcome through its own callback.
 * Besides the shared loading, error and normal display states, the view has a separate error
 * callback for task data and a callback that opens the VIP pager.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface VideoGenerationResultContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();

        /**
         * The task id travels with the response, so the view knows which task the data belongs to.
         */
        void setVideoTaskData(GifGenerationResultResponse data, String taskId);

        void videoTaskResult(VideoTaskRequest generationResultRequest, GifGenerationResponse gifGenerationResponse);

        void setVideoTaskDataError();

        void setQueryResult(List<SpareModel> data);

        void videoTaskResultByAudio(AudioDriverVideoTaskRequest generationResultRequest, GifGenerationResponse gifGenerationResponse);

        void openVIPPager();
    }

    public interface Presenter extends BasePresenter {

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        void getVideoTask(String taskId);

        void generateVideoNotMemberTask(VideoTaskRequest generationResultRequest);

        void generateVideoMemberTask(VideoTaskRequest generationResultRequest);

        void queryModel();

        void getUserInfo();
    }
}
