package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.ShareImgModel;

import presenter.BasePresenter;
import view.MvpView;

public interface WorkPreviewContract$Presenter extends BasePresenter {

    void queryModel();

    boolean isViewAttach();

    @Override
    void attachView(MvpView view);

    @Override
    void unSubscription();

    @Override
    void detachView();

    /**
     * The same SourceItemImages type comes back in getActivityDetailResult, paired with the
     * response.
     */
    void getActivityDetail(SourceItemImages generationResultBeans);

    void shareImage(ShareImgModel shareImageModel);
}
