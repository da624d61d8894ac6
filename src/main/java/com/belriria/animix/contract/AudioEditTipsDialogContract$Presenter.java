package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Declares nothing beyond the lifecycle methods of BasePresenter.
 */
public interface AudioEditTipsDialogContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();


}
