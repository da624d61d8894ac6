/*
 * Declares the template flow: the presenter fetches templates, queries models and creates a task
 * from an InstantIdActiveTaskRequest, and it also reads and writes a local template list of the
 * same type that setTemplateStoreListResult delivers.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface SingleTemplateContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();

        //获取模板数据
        void setTemplateStoreListResult(List<NewTemplateListResponse> newTemplateListResponseList);

        //查询模型训练结果
        void setQueryResult(List<SpareModel> spareModelList);

        //模型任务创建结果
        void instantIdActiveTaskResult(InstantIdActiveTaskRequest instantIdActiveTaskRequest, GenerationResponse generationResponse);

        // Vip未开通，跳转到订阅页(定价页)
        void openVIPPager();
    }

    public interface Presenter extends BasePresenter {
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
         * Declared without parameters or return value, so its outcome can reach the view only
         * through callbacks such as setQueryResult, which takes a List<SpareModel>.
         */
        void queryModel();

    }
}
