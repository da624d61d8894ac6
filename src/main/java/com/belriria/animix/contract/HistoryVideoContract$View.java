package com.belriria.animix.contract;

import com.belriria.animix.model.bean.VideoModule;

import java.util.List;

import view.MvpView;

/**
 * Callback side paired with HistoryVideoContract$Presenter.
 */
public interface HistoryVideoContract$View extends MvpView {
    void showLoading();

    void reload();

    void dismissProgress();

    void showNetWorkError();

    void showError();

    void showNormal();

    void showErrorMsg(String message);

    void getUploadVideosResult(List<VideoModule> list);

    void getUploadVideosResultError(String message);

    void deleteUploadVideoResult(String id);

    void deleteUploadVideoResultError(String message);

}
