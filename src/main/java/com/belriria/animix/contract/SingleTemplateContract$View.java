package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import s1.MvpView;

/**
 * Results for SingleTemplateContract$Presenter. instantIdActiveTaskResult hands back the request
 * together with the GenerationResponse, so the view sees what it asked for.
 */
public interface SingleTemplateContract$View extends MvpView {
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
