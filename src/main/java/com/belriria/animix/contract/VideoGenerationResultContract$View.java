package com.belriria.animix.contract;

import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;

import java.util.List;

import view.MvpView;

public interface VideoGenerationResultContract$View extends MvpView {

    public void showLoading();

    public void reload();

    public void dismissProgress();

    public void showErrorMsg(String msg);

    public void showError();

    public void showNormal();

    public void showNetWorkError();

    void setVideoTaskData(GifGenerationResultResponse data, String taskId);

    void videoTaskResult(VideoTaskRequest generationResultRequest, GifGenerationResponse gifGenerationResponse);

    /**
     * Takes no arguments, unlike setVideoTaskData, so it cannot say which task failed.
     */
    void setVideoTaskDataError();

    void setQueryResult(List<SpareModel> data);

    /**
     * Audio-driven results arrive with AudioDriverVideoTaskRequest, which this contract's
     * presenter never takes as input.
     */
    void videoTaskResultByAudio(AudioDriverVideoTaskRequest generationResultRequest, GifGenerationResponse gifGenerationResponse);

    void openVIPPager();
}
