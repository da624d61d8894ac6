package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;

import java.util.List;

import view.MvpView;

public interface ActiveVideoGenerationResultContract$View extends MvpView {

    void showLoading();

    void showNormal();

    void showErrorMsg(String error);

    void showNetWorkError();

    void reload();

    void showError();

    void dismissProgress();

    void setQueryResult(List<SpareModel> spareModelList);

    void openVIPPager();

    void setGifTaskData(GifGenerationResultResponse data, String taskId);

    /**
     * This callback takes no arguments, so it cannot say which task id failed.
     */
    void setGifTaskDataError();

    void gifTaskResult(GifTaskRequest request, GifGenerationResponse data);
}
