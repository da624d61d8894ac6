package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

public interface VideoImageFragmentContract$Presenter extends BasePresenter {

    void queryModel();

    /**
     * Takes image references as Strings. The view declares no result callback for this call.
     */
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
