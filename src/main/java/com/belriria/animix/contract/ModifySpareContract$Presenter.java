package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;

import java.util.List;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Presenter for editing an existing spare model. It matches
 * CreateSpareUploadPhotoContract$Presenter except for the task call.
 */
public interface ModifySpareContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    void uploadImg(Activity activity, List<SourceItemImages> sourceItemImages, int type, boolean isProgress);

    void verifyImg(String modelId, List<SourceItemImages> sourceItemImages);

    /**
     * Takes the id of the model being changed as well as the new task data.
     */
    void modifySpareModelTask(String spareModelId,SpareTaskModel spareTaskModel);

    void getSpareModel();

    @Override
    void unSubscription();
}
