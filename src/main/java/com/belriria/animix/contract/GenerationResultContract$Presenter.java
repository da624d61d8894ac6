package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.TemplateTaskRequest;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Image tasks come as task and vipTask. Gif and template tasks each come in member and nonMember
 * variants with the same request type.
 */
public interface GenerationResultContract$Presenter extends BasePresenter {

    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isViewAttach();

    /**
     * The taskId is handed back in setTaskData, so a reply can be matched to the request that
     * caused it.
     */
    void getImgTask(String taskId);

    void task(ImgTaskRequest taskRequest);

    void vipTask(ImgTaskRequest taskRequest);

    void getUserInfo();

    /**
     * The taskId is handed back in setGifTaskData, as with getImgTask.
     */
    void getGifTask(String taskId);

    void memberGifTask(GifTaskRequest taskRequest);

    void nonMemberGifTask(GifTaskRequest taskRequest);

    void memberTemplateTask(TemplateTaskRequest taskRequest);

    void nonMemberTemplateTask(TemplateTaskRequest taskRequest);

    void queryModel();

    @Override
    void unSubscription();
}
