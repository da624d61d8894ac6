/*
 * Pairs a view and presenter for a works fragment. queryArtWork takes a Context, a MyWorksModel
 * and a cursor string. Each MyWorksResponse comes back through setQueryArtWork, the view's only
 * data callback.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.req.MyWorksModel;

import presenter.BasePresenter;

import view.MvpView;

public interface MyWorksFragmentContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();


        void setQueryArtWork(MyWorksResponse myWorksResponse);

    }

    public interface Presenter extends BasePresenter {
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
}
