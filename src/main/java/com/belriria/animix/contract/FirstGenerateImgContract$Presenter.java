package com.belriria.animix.contract;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Presenter for the first image generation screen. Each request method returns nothing, so its
 * outcome can reach the screen only through the View.
 */
public interface FirstGenerateImgContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    void getImgTask(String modelId, List<String> imgList, String prompt);

    void getSpareTask(String taskId);

    /**
     * Paging takes both a page number and a nextKey, and both come from the caller.
     */
    void getMyWorks(int currentPageNum, String nextKey);

    @Override
    void unSubscription();
}
