package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.FeedBackRequest;

import java.util.List;

import okhttp3.MultipartBody;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Images go up through submitFeedBackImage as multipart parts, and the FeedBackRequest is sent by
 * a separate call.
 */
public interface ReportContract$Presenter extends BasePresenter {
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
