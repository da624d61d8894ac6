package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Presenter side of the spare-model upload screen. Its calls are answered through the callbacks of
 * CreateSpareUploadPhotoContract$View.
 */
public interface CreateSpareUploadPhotoContract$Presenter extends BasePresenter {

    /**
     * The parameter is the base MvpView type, so the compiler does not check that a
     * CreateSpareUploadPhotoContract$View is the one attached.
     */
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    /**
     * The View's uploadImgResult has matching type and isProgress parameters, and
     * uploadImgResultFail has a matching isProgress. Keep these signatures in step.
     */
    void uploadImg(Activity activity, List<SourceItemImages> sourceItemImages, int type, boolean isProgress);

    void verifyImg(String modelId, List<SourceItemImages> sourceItemImages);

    /**
     * This is the one method that differs from ModifySpareContract$Presenter, where the call also
     * takes the id of the spare model being changed.
     */
    void spareModelTask(SpareTaskModel spareTaskModel);

    void getSpareModel();

    @Override
    void unSubscription();
}
