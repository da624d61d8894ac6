/*
 * Pairs an image creation screen's callbacks with its presenter's requests for models, user info,
 * styles, prompts and image tasks. Every presenter request returns void, so any result can reach
 * the screen only through a View callback such as setQueryResult, updateUserInfo, setStyles or
 * taskResult.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface CreateContract {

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
         * This callback takes no data, so prompts loaded by getPrompts are not delivered through it.
         */
        void getPromptsResult();

        /**
         * The request is passed back with the response, so the view can tell which task this
         * result answers.
         */
        void taskResult(ImgTaskRequest request, GenerationResponse data);

        void updateUserInfo(UserInfo userInfo);

        void setStyles(List<StyleModelResponse> data);

        void openVIPPager();
    }

    public interface Presenter extends BasePresenter {
        /**
         * The parameter is the base MvpView type, so the compiler does not check that a
         * CreateContract$View is the one attached.
         */
        @Override
        void attachView(MvpView view);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        void queryModel();

        void getUserInfo();

        void getStyles();

        void getPrompts(boolean isHistory);

        /**
         * vipTask and nonMemberImgTask take the same request type, and both report through taskResult
         * on the view.
         */
        void vipTask(ImgTaskRequest request);

        void nonMemberImgTask(ImgTaskRequest request);

    }
}
