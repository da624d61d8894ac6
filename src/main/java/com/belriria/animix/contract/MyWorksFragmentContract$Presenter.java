package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.MyWorksModel;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Presenter for the works list. Only isViewAttach below is declared here rather than overridden.
 */
public interface MyWorksFragmentContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //查询艺术墙视频列表
    void queryArtWork(Context context, MyWorksModel myCollectModel, String cursor);
}
