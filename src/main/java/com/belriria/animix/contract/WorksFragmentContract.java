/*
 * Connects a works list view with its presenter. The presenter loads finished and generating
 * works, deletes works by id and refreshes user info. Each result arrives on the view through its
 * own callback.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface WorksFragmentContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();

        void setQueryArtWork(MyWorksResponse data);

        void setQueryGeneratingWork(MyWorksResponse data);

        /**
         * Success arrives with no argument, so the view does not learn from this call which ids
         * were removed.
         */
        void requestDeleteImagesSuccess();

        void updateUserInfo(UserInfo user);
    }

    public interface Presenter extends BasePresenter {

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        void queryArtWork(Context mContext);

        void queryGeneratingWork();

        void requestDeleteImages(List<String> ids);

        void getUserInfo();

        /**
         * Unlike the other requests, banners are returned directly to the caller instead of
         * through a view callback.
         */
        List<BannerActivityResponse> getHomeBanner();
    }
}
