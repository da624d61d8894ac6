package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;

import java.util.List;

import view.MvpView;

import app.network.NetException;

public interface ActiveTemplateVideoGenerateContract$View extends MvpView {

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

    /**
     * Both task kinds share one success and one failure callback, so the two can only be told
     * apart by the request passed back.
     */
    void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse data);

    void instantIdActiveTaskResultFail(InstantIdActiveTaskRequest request, NetException e);

    void updateUserInfo(UserInfo userInfo);
}
