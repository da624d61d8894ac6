package com.belriria.animix.contract;

import java.util.List;

import s1.MvpView;

/**
 * setImgPathList answers the image upload with keys, and reportSuccess answers the feedback
 * submit.
 */
public interface ReportContract$View extends MvpView {
    void showLoading();

    void reload();

    void showError();

    void showErrorMsg(String msg);

    void dismissProgress();

    void showNormal();

    void showNetWorkError();

    //根据图片上传返回的结果更新页面
    void setImgPathList(List<String> imgKeyList);

    //反馈结果
    void reportSuccess();
}
