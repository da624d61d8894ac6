/*
 * Declares the View callbacks and Presenter requests of one screen. Each Presenter request reports
 * back through a View callback, and the task callbacks hand back the SourceItemImages they
 * concern. attachView, detachView, unSubscription and isViewAttach have the same signatures as in
 * BasePresenter2, so a presenter extending it gets them there. In BasePresenter2, detachView
 * disposes the CompositeDisposable, and RxJava disposes at once anything added to it afterwards.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface ActiveNineGridGenerationResultContract {

    public interface View extends MvpView {

        void showLoading();

        void showNormal();

        void showErrorMsg(String error);

        void showNetWorkError();

        void reload();

        void showError();

        void dismissProgress();

        void setQueryResult(List<SpareModel> spareModelList);

        /**
         * The id, item image and type come back with the response, so the view can tell which item
         * the answer belongs to.
         */
        void setTaskData(GenerationResponse data, String id, SourceItemImages itemImage, int type);

        /**
         * Here code and sn are strings, unlike the int code of UserInfoCallback. The flag has the
         * same name and type as the flag parameter of getInstantIdActiveTask and retryFailTask.
         */
        void setTaskDataError(SourceItemImages itemImage, String code, String sn, int flag);

        void setRetryFailTaskRusultFail(SourceItemImages itemImage, String code, String sn, int flag);

        void setretryFailTaskRusultSuccess(SourceItemImages itemImage, String sn, int flag);

        void openVIPPager();

        void verifyImgResult(List<SourceItemImages> list, VerifyImgModel data);

        void verifyImgResultError(String msg);
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        void queryModel();

        void getUserInfo();

        void getInstantIdActiveTask(SourceItemImages itemImages, String gender, int flag);

        void retryFailTask(SourceItemImages itemImages, String gender, int flag);
    }
}
