/*
 * Joins a view and presenter for a model-and-avatar screen. The presenter queries models, takes
 * upload image paths for getImgTasks and commits an avatar task. The view gets the model list with
 * a more flag, or the task outcome.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface VideoImageFragmentContract {

    public interface View extends MvpView {

        public void showLoading();

        public void reload();

        public void dismissProgress();

        public void showErrorMsg(String msg);

        public void showError();

        public void showNormal();

        public void showNetWorkError();

        public void setQueryResult(List<SpareModel> data, boolean more);

        /**
         * The original request comes back with the responses, so the view has both the inputs and
         * the generated results together.
         */
        void commitModelAvatarTaskResult(InstantIdActiveTaskRequest uploadImageRequest, List<GenerationResponse> data);
    }

    public interface Presenter extends BasePresenter {

        void queryModel();

        void getImgTasks(List<String> uploadImages);

        void commitModelAvatarTask(InstantIdActiveTaskRequest uploadImageRequest);

        boolean isViewAttach();

        @Override
        void attachView(MvpView view);

        @Override
        void unSubscription();

        @Override
        void detachView();
    }
}
