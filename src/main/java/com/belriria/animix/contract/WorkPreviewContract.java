/*
 * Links a work-preview view to its presenter. The presenter queries models, looks up the activity
 * detail for a chosen image and prepares a share. The view gets the model list, artwork, activity
 * detail and share request back.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.MyWorksResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface WorkPreviewContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();

        void setQueryResult(List<SpareModel> data);

        void setQueryArtWork(MyWorksResponse data);

        /**
         * The image passed to getActivityDetail is handed back with the banner response, so the
         * view keeps the selection the detail was requested for.
         */
        void getActivityDetailResult(BannerActivityResponse bannerActivityResponse, SourceItemImages item);

        void shareImage(String shareType, ShareImgModel shareImgModel);
    }

    public interface Presenter extends BasePresenter {

        void queryModel();

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();

        void getActivityDetail(SourceItemImages generationResultBeans);

        void shareImage(ShareImgModel shareImageModel);
    }
}
