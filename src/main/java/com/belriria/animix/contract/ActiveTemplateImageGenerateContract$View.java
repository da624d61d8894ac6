package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import view.MvpView;

import app.network.NetException;

public interface ActiveTemplateImageGenerateContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();

    void setQueryResult(List<SpareModel> spareModelList);

    void openVIPPager();

    void getTemplateStoreListResult(List<NewTemplateListResponse> list);

    void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse data);

    /**
     * Success and failure both get the request that started the task, so an outcome can be matched
     * to its request. Failure carries the NetException, not a message string.
     */
    void instantIdActiveTaskResultFail(InstantIdActiveTaskRequest request, NetException e);

    void updateUserInfo(UserInfo userInfo);
}
