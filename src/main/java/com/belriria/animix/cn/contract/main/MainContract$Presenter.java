/*
 * Declares presenter calls for binding a BaseView and for a series of loads. Each load takes no
 * argument, a code string, a Context or an Activity. It also declares a boolean update-request
 * check with a matching no-argument setter.
 */
package com.belriria.animix.cn.contract.main;

import android.app.Activity;
import android.content.Context;

import presenter.BasePresenter;
import view.BaseView;

public interface MainContract$Presenter extends BasePresenter {

    @Override
    void attachView(BaseView view);

    @Override
    void detachView();

    boolean isViewAttach();

    void loadInviteCode();

    void loadInviteActivity(String code);

    /**
     * The only load here that takes a Context; getUserInfo is the only one taking an Activity.
     */
    void getUpdate(Context context);

    void getStyles();

    void getUserInfo(Activity activity);

    void getSpareModel();

    void getBannerActivity();

    void getTemplateList();

    void getMyWorks();

    /**
     * Paired with setReqUpdateTime, which takes no value, so any time it stores has to come from
     * inside the implementation.
     */
    boolean isReqUpdate();

    void setReqUpdateTime();
}
