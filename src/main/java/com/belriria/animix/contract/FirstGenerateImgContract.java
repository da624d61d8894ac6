/*
 * Groups the view and presenter for a first image-generation screen. The presenter starts a task
 * from a model id, an image list and a prompt, looks up a spare task by id, and fetches works by
 * page number plus a nextKey. All three return void, and setResultImages, which takes a list of
 * SourceItemImages, is the view's only data callback.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface FirstGenerateImgContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        void setResultImages(List<SourceItemImages> mResultList);
    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void getImgTask(String modelId, List<String> imgList, String prompt);

        void getSpareTask(String taskId);

        void getMyWorks(int currentPageNum, String nextKey);

        @Override
        void unSubscription();
    }
}
