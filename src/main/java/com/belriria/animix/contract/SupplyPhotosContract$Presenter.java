package com.belriria.animix.contract;

import android.app.Activity;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;

import java.util.List;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Unlike SpareTakePhotosContract$Presenter, verifyImg takes a taskId and uploadImg takes an
 * Activity and a cropType. The view's uploadImgResult also takes a cropType.
 */
public interface SupplyPhotosContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //创建模型
    void spareModelTask(SpareTaskModel spareTaskModel);

    //修改模型任务
    void modifySpareModelTask(String taskId, SpareTaskModel spareTaskModel);

    //校验图片
    void verifyImg(String taskId, List<SourceItemImages> localImagesList);

    //上图
    void uploadImg(final Activity activity, final List<SourceItemImages> localImages, final int cropType);

}
