package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.VideoTemplateListResponse;

import java.util.List;

import view.MvpView;

public interface ActiveVideoGenerateContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();

    void setQueryResult(List<SpareModel> spareModelList);

    void openVIPPager();

    void updateUserInfo(UserInfo userInfo);

    void getVideoListResult(VideoTemplateListResponse data);

    /**
     * The request comes back with the response, so the view can tell which GIF task this result
     * answers.
     */
    void gifTaskResult(GifTaskRequest request, GifGenerationResponse data);
}
