/*
 * Declares the view and presenter pair for generation results across images, GIFs and templates.
 * Submission is split by membership: task and vipTask for images, memberGifTask and
 * nonMemberGifTask for GIFs, and memberTemplateTask and nonMemberTemplateTask for templates. The
 * image, GIF and template result callbacks receive the original request along with the response.
 * Lookups by task id report back through setTaskData and setGifTaskData with that id, and each of
 * those two has a no-argument error callback.
 */
package com.belriria.animix.contract;

import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;

import java.util.List;

import presenter.BasePresenter;

import view.MvpView;

public interface GenerationResultContract {

    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        void taskResult(ImgTaskRequest taskRequest, GenerationResponse response);

        void setTaskData(GenerationResponse data, String taskId);

        void setTaskDataError();

        void setGifTaskData(GifGenerationResultResponse data, String taskId);

        void setGifTaskDataError();

        void openVIPPager();

        void gifTaskResult(GifTaskRequest taskRequest, GifGenerationResponse response);

        /**
         * Template results use GenerationResponse, the same response type as image tasks, but are
         * paired with a TemplateTaskRequest.
         */
        void setTemplateDailyResult(TemplateTaskRequest taskRequest, GenerationResponse response);

        void setQueryResult(List<SpareModel> spareModelList);
    }

    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        void getImgTask(String taskId);

        void task(ImgTaskRequest taskRequest);

        void vipTask(ImgTaskRequest taskRequest);

        void getUserInfo();

        void getGifTask(String taskId);

        void memberGifTask(GifTaskRequest taskRequest);

        void nonMemberGifTask(GifTaskRequest taskRequest);

        void memberTemplateTask(TemplateTaskRequest taskRequest);

        void nonMemberTemplateTask(TemplateTaskRequest taskRequest);

        /**
         * Returns nothing; setQueryResult is the only view callback that takes a SpareModel list.
         */
        void queryModel();

        @Override
        void unSubscription();
    }
}
