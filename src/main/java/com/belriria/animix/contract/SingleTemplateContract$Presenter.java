package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Fetches templates, creates portrait tasks and keeps the template list locally.
 */
public interface SingleTemplateContract$Presenter extends BasePresenter {
    @Override
    void unSubscription();

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    //查询所有的模版
    void getTemplateStoreList();


    //创建写真任务
    void instantIdActiveTaskByModel(InstantIdActiveTaskRequest instantIdActiveTaskRequest);

    /**
     * 本地化数据操作
     **/
    //获取本地化数据
    List<NewTemplateListResponse> getLocalTemplateList();

    //设置本地化数据
    void setLocalTemplateList(List<NewTemplateListResponse> list);

    /**
     * Takes no arguments, and the view's setQueryResult takes a list of SpareModel.
     */
    void queryModel();

}
