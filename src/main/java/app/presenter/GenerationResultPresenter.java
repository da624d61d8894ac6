/*
 * Holds the state of a generation-result screen and submits or polls image, GIF and template
 * generation tasks. Plain fields keep the task, the requests, the responses and the selected
 * index, which the screen sets and reads back. The network callbacks never touch these fields.
 * Each remote call runs on an I/O scheduler, reports on the main thread, and registers its
 * subscription in the shared compositeDisposable. Results go to the view. Spare-model and
 * user-info results are also cached in preferenceHelper, which getSpareModels reads back.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.GenerationResultContract;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

public class GenerationResultPresenter extends BasePresenter2<GenerationResultContract.View> implements GenerationResultContract.Presenter {

    /**
     * These fields are screen state: only their setters assign them, and none of the network
     * callbacks below reads or writes them.
     */
    private GenerationTask generationTask;
    private int selectedIndex;
    private ImgTaskRequest imgTaskRequest;
    private TemplateTaskRequest templateTaskRequest;
    private GenerationResponse generationResponse;
    private GifGenerationResultResponse gifGenerationResultResponse;
    private GifTaskRequest gifTaskRequest;

    /**
     * Keeps entries whose model type equals USER_CHARACTER and preserves their order. For example,
     * [a:USER_CHARACTER, b:other] gives [a]. Null or empty input returns null, but input with no
     * match returns an empty list, so callers must handle both cases. Each entry's getModel() is
     * dereferenced, so every entry is expected to carry a model. A null model type simply fails
     * TextUtils.equals.
     */
    public List<SpareModel> filterUserCharacters(List<SpareModel> spareModels) {
        if (CollectionUtils.isEmpty(spareModels)) {
            return null;
        }
        List<SpareModel> result = new ArrayList<>();
        for (SpareModel spareModel : spareModels) {
            if (TextUtils.equals(spareModel.getModel().getModeltype(), "USER_CHARACTER")) {
                result.add(spareModel);
            }
        }
        return result;
    }

    public GenerationResponse getGenerationResponse() {
        return generationResponse;
    }

    public GifGenerationResultResponse getGifGenerationResultResponse() {
        return gifGenerationResultResponse;
    }

    public GifTaskRequest getGifTaskRequest() {
        return gifTaskRequest;
    }

    /**
     * No network call happens here. It returns whatever list was last written to preferenceHelper,
     * which queryModel fills on success.
     */
    public List<SpareModel> getSpareModels() {
        List<SpareModel> result = preferenceHelper.getSpareModels();
        return result;
    }

    public ImgTaskRequest getImgTaskRequest() {
        return imgTaskRequest;
    }

    public GenerationTask getGenerationTask() {
        return generationTask;
    }

    public TemplateTaskRequest getTemplateTaskRequest() {
        return templateTaskRequest;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setGenerationResponse(GenerationResponse generationResponse) {
        this.generationResponse = generationResponse;
    }

    public void setGifGenerationResultResponse(GifGenerationResultResponse gifGenerationResultResponse) {
        this.gifGenerationResultResponse = gifGenerationResultResponse;
    }

    public void setGifTaskRequest(GifTaskRequest gifTaskRequest) {
        this.gifTaskRequest = gifTaskRequest;
    }

    public void setImgTaskRequest(ImgTaskRequest imgTaskRequest) {
        this.imgTaskRequest = imgTaskRequest;
    }

    public void setGenerationTask(GenerationTask generationTask) {
        this.generationTask = generationTask;
    }

    public void setTemplateTaskRequest(TemplateTaskRequest templateTaskRequest) {
        this.templateTaskRequest = templateTaskRequest;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void getGifTask(String taskId) {
        // Polls a GIF task by id and passes the same taskId back with the response, so the view
        // receives the id of the task the data belongs to.
        apiService.getGifTask(taskId).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GifGenerationResultResponse>(compositeDisposable) {
            @Override
            public void onSuccess(GifGenerationResultResponse gifGenerationResultResponse){
                view.setGifTaskData(gifGenerationResultResponse, taskId);
            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.setGifTaskDataError();
                }
            }
        });
    }

    @Override
    public void getImgTask(String taskId) {
        // Image counterpart of getGifTask: it polls by id and returns the response to the view
        // paired with the requested taskId.
        apiService.getImageTask(taskId).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {

            @Override
            public void onSuccess(GenerationResponse generationResponse){
                view.setTaskData(generationResponse, taskId);
            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.setTaskDataError();
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        // Only refreshes the cached profile and never notifies the view. A null body leaves the
        // existing cache untouched, and failures are ignored.
        apiService.getUserInfo().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }
                preferenceHelper.setUserInfo(userInfo);
            }

            @Override
            public void onFailure(NetException e) {

            }
        });
    }

    @Override
    public void memberGifTask(GifTaskRequest request) {
        // Submits a GIF task through the member endpoint. With a view attached, progress is
        // dismissed first. The view then receives the original request with the response, but only
        // when the response is non-null.
        apiService.submitMemberGifTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
            @Override
            public void onSuccess(GifGenerationResponse gifGenerationResponse) {

                if (view != null) {
                    view.dismissProgress();
                    if (gifGenerationResponse != null) {
                        view.gifTaskResult(request, gifGenerationResponse);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {
                // The toast is shown even if the view is gone. When a view is attached, progress
                // is dismissed, and error code 52007 additionally opens the VIP pager.
                ToastUtil.showToast(e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                    if (e.getCode() ==  52007) {
                        view.openVIPPager();
                    }
                }
            }
        });
    }

    @Override
    public void memberTemplateTask(TemplateTaskRequest request) {
        // Unlike the GIF submissions, success here does not call dismissProgress.
        // setTemplateDailyResult receives the request and response only when the response is
        // non-null.
        apiService.submitMemberTemplateTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {

            @Override
            public void onSuccess(GenerationResponse generationResponse) {
                if (generationResponse != null) {
                    view.setTemplateDailyResult(request, generationResponse);
                }

            }

            @Override
            public void onFailure(NetException e) {

                // Failure path matches memberGifTask: the toast is always shown, then progress is
                // dismissed and code 52007 opens the VIP pager when a view exists.
                ToastUtil.showToast(e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                    if (e.getCode() ==  52007) {
                        view.openVIPPager();
                    }
                }

            }
        });
    }

    @Override
    public void nonMemberGifTask(GifTaskRequest request) {
        // Same flow as memberGifTask but against the non-member endpoint. Its failure path toasts
        // and dismisses progress with no error-code branch.
        apiService.submitNonMemberGifTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {
            @Override
            public void onSuccess(GifGenerationResponse gifGenerationResponse) {

                if (view != null) {
                    view.dismissProgress();
                    if (gifGenerationResponse != null) {
                        view.gifTaskResult(request, gifGenerationResponse);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                }
            }
        });
    }

    @Override
    public void nonMemberTemplateTask(TemplateTaskRequest request) {
        // Non-member counterpart of memberTemplateTask. On failure it toasts and dismisses
        // progress without inspecting the error code.
        apiService.submitNonMemberTemplateTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {

            @Override
            public void onSuccess(GenerationResponse dailyTaskResult) {
                if (dailyTaskResult != null) {
                    view.setTemplateDailyResult(request, dailyTaskResult);
                }

            }

            @Override
            public void onFailure(NetException e) {

                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
            }
        });
    }

    @Override
    public void queryModel() {
        // Overwrites the cached spare models with the full response and passes the unfiltered list
        // to the view. A null list changes nothing, and failures are silent.
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {

                if (spareModels != null) {
                    preferenceHelper.setSpareModels(spareModels);
                    if (view != null) {
                        view.setQueryResult(spareModels);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {

            }
        });
    }


    @Override
    public void task(ImgTaskRequest request) {
        // Submits through the non-member image endpoint. Progress is dismissed before the response
        // is checked, so a null response still clears it but sends nothing to taskResult.
        apiService.submitNonMemberImageTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {

            @Override
            public void onSuccess(GenerationResponse generationResponse) {

                view.dismissProgress();
                if (generationResponse != null) {
                    view.taskResult(request, generationResponse);
                }
            }

            @Override
            public void onFailure(NetException e) {

                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
            }
        });
    }

    @Override
    public void vipTask(ImgTaskRequest request) {
        // Member-endpoint version of task. Only this image path opens the VIP pager when the
        // failure code is 52007.
        apiService.submitMemberImageTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {

            @Override
            public void onSuccess(GenerationResponse generationResponse) {

                view.dismissProgress();
                if (generationResponse != null) {
                    view.taskResult(request, generationResponse);
                }
            }

            @Override
            public void onFailure(NetException e) {

                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
                if (e.getCode() ==  52007) {
                    view.openVIPPager();
                }
            }
        });
    }
}
