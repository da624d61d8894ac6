/*
 * Declares a feedback flow with two presenter requests, one uploading image parts and one
 * submitting a FeedBackRequest, whose outcomes reach the view through setImgPathList and
 * reportSuccess.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.FeedBackRequest;

import java.util.List;

import okhttp3.MultipartBody;

import presenter.BasePresenter;

import view.MvpView;

public interface ReportContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

        //根据图片上传返回的结果更新页面
        void setImgPathList(List<String> imgKeyList);

        //反馈结果
        void reportSuccess();
    }

    /**
     * Each image travels as one okhttp3 MultipartBody.Part, so callers build the parts before
     * calling submitFeedBackImage.
     */
    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //上传图片
        void submitFeedBackImage(List<MultipartBody.Part> imgList);

        //提交反馈
        void submitFeedBack(FeedBackRequest feedBackRequest);
    }
}
