package com.belriria.animix.contract;

import presenter.BasePresenter;
import view.MvpView;

public interface CreateSpareContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView view);

    @Override
    void detachView();

    @Override
    void unSubscription();

    boolean isViewAttach();

    /**
     * Two boolean flags, each read and written through its own getter and setter pair.
     */
    boolean isShowUploadPhotoAgreeDialog();

    void setShowUploadPhotoAgreeDialog(boolean showUploadPhotoAgreeDialog);

    boolean isFirstCreateSpare();

    void setFirstCreateSpare(boolean firstCreateSpare);

}
