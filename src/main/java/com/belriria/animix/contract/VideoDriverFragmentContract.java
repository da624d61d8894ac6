/*
 * Declares video-driven generation: the presenter loads uploaded videos, fetches user info and
 * starts a task through a member or a non-member request, while the view gets upload, task and
 * user-info results and a callback to open the VIP page.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface VideoDriverFragmentContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();

        /**
         * Takes the real videos, a data list and an int type; the failure variant below returns a
         * message with the real videos only.
         */
        void uploadVideoResult(List<VideoModule> realVideos, List<VideoModule> data, int type);

        void uploadVideoResultFail(String msg, List<VideoModule> realVideos);

        void getUploadVideosResult(List<VideoModule> data);

        void videoTaskResult(VideoTaskRequest generationResultRequest, GifGenerationResponse gifGenerationResponse);

        void updateUserInfo(UserInfo userInfo);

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

        void getUploadVideos();

        /**
         * Same VideoTaskRequest parameter as generateVideoMemberTask; the caller picks which of
         * the two to invoke.
         */
        void generateVideoNotMemberTask(VideoTaskRequest generationResultRequest);

        void generateVideoMemberTask(VideoTaskRequest generationResultRequest);

        void getUserInfo();
    }
}
