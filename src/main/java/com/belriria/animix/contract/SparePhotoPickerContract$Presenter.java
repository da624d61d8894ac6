package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.SpareTaskModel;

import java.util.List;

import r1.BasePresenter;

import s1.MvpView;

import u3.PhotoItem;

/**
 * Works on PhotoItem lists, while SpareTakePhotosContract$Presenter works on SourceItemImages.
 * modifySpareModelTask needs an existing taskId.
 */
public interface SparePhotoPickerContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //创建模型任务
    void spareModelTask(SpareTaskModel spareTaskModel);

    //修改模型任务
    void modifySpareModelTask(String taskId, SpareTaskModel spareTaskModel);

    //校验图片
    void verifyImg(final List<PhotoItem> photoImages);

    //获取全局配置
    void getGlobalConfigs();

}
