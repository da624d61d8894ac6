package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.req.SpareTaskModel;

import java.util.List;

import r1.BasePresenter;

import s1.MvpView;

/**
 * uploadImg takes the images to upload and the local image list as separate arguments, and
 * verifyImg checks a local list.
 */
public interface SpareTakePhotosContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //创建模型任务
    void spareModelTask(SpareTaskModel spareTaskModel);

    //校验图片
    void verifyImg(final List<SourceItemImages> localImagesList);

    //上图
    void uploadImg(List<SourceItemImages> photoImages, final List<SourceItemImages> localImages);


}
