package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;

import presenter.BasePresenter;
import view.MvpView;

public interface ActiveNineGridGenerationResultContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    void queryModel();

    void getUserInfo();

    /**
     * retryFailTask takes the same item, gender and flag as getInstantIdActiveTask, so a failed
     * task can be sent again with its first arguments.
     */
    void getInstantIdActiveTask(SourceItemImages itemImages, String gender, int flag);

    void retryFailTask(SourceItemImages itemImages, String gender, int flag);
}
