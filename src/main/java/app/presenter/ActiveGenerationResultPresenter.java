/*
 * Presenter for a generation result screen. It fetches a task by id, starts further generations
 * from a request, loads and caches the model list, refreshes stored user info and shares images.
 * It holds screen state set by the caller (an index, source images, a request, a generation task
 * and a response), which only its getters read back. Generation calls come in single and batch
 * pairs. The single calls deliver one GenerationResponse to instantIdActiveTaskResult, the Gaoda
 * calls deliver a list to instantIdActiveGaodaTaskResult, and all four share the same failure
 * handling. Models fetched by queryModel are written to preferences, and loadSpareModels reads
 * them back from there.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.ActiveGenerationResultContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.req.ShareImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class ActiveGenerationResultPresenter extends BasePresenter2<ActiveGenerationResultContract.View> implements ActiveGenerationResultContract.Presenter {

    /**
     * This state is owned by the caller and has no checks. index starts at 0 and the object fields
     * start as null until they are set.
     */
    private int index;
    private SourceItemImages sourceItemImages;
    private InstantIdActiveTaskRequest request;
    private GenerationTask generationTask;
    private GenerationResponse generationResponse;

    /**
     * Fetches one task by id and hands the view both the response and that same id, so a view
     * tracking several tasks can tell which one answered.
     */
    @Override
    public void getInstantIdActiveTask(String id) {
        apiService.getInstantIdTask(id)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        // A failure only flags the view through setTaskDataError; unlike the
                        // generation calls, it shows no toast and does not dismiss progress.
                        if (view != null) {
                            view.setTaskDataError();
                        }
                    }

                    @Override
                    public void onSuccess(GenerationResponse mTaskResponse) {
                        view.setTaskData(mTaskResponse, id);
                    }
                });
    }

    /**
     * Reads the model list last cached in preferences, which queryModel here and the login flow
     * write. No request is made, so the result is whatever was stored earlier.
     */
    public List<SpareModel> loadSpareModels() {
        return PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
    }

    /**
     * Returns null when CollectionUtils.isEmpty reports the input as empty, but returns an empty
     * list when the input has models and none match, so callers must handle both results.
     */
    public List<SpareModel> filterUserCharacterModels(List<SpareModel> models) {
        if (CollectionUtils.isEmpty(models)) {
            return null;

        }
        List<SpareModel> userModels = new ArrayList<>();
        for (SpareModel model : models) {
            // Keeps a model only when its type string is exactly USER_CHARACTER; TextUtils.equals
            // gives false for a null type, so such models are skipped. For example, models typed
            // USER_CHARACTER, null and OTHER yield a one-element list. Each model needs a non-null
            // getModel() for this line to run.
            if (TextUtils.equals(model.getModel().getModeltype(), "USER_CHARACTER")) {
                userModels.add(model);
            }
        }
        return userModels;
    }

    /**
     * Refreshes the stored user info without telling the view. Unlike the generate screen's
     * version, it does not check for a login first, and failures are ignored.
     */
    @Override
    public void getUserInfo() {
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if (userInfo == null) {
                            return;
                        }

                        preferenceHelper.setUserInfo(userInfo);

                    }
                });
    }

    public InstantIdActiveTaskRequest getRequest() {
        return request;
    }

    public void setRequest(InstantIdActiveTaskRequest request) {
        this.request = request;
    }

    public GenerationResponse getGenerationResponse() {
        return generationResponse;
    }

    public void setGenerationResponse(GenerationResponse generationResponse) {
        this.generationResponse = generationResponse;
    }

    public SourceItemImages getSourceItemImages() {
        return sourceItemImages;
    }

    public void setSourceItemImages(SourceItemImages sourceItemImages) {
        this.sourceItemImages = sourceItemImages;
    }

    public GenerationTask getGenerationTask() {
        return generationTask;
    }

    public void setGenerationTask(GenerationTask generationTask) {
        this.generationTask = generationTask;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Single generation keyed by source image id; the request travels back to the view together
     * with its response.
     */
    @Override
    public void instantIdActiveTaskByImg(InstantIdActiveTaskRequest req) {

        apiService.generateTemplateTask(req.getSourceImageId(), req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            // Code 52007 also opens the VIP page, and each generation call in this
                            // class shares this failure path.
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }

                        }
                    }

                    @Override
                    public void onSuccess(GenerationResponse data) {
                        if (view != null) {
                            view.instantIdActiveTaskResult(req, data);
                        }
                    }
                });
    }

    /**
     * Batch variant of instantIdActiveTaskByImg: it takes the same source image id and request but
     * calls a different endpoint that returns a list, which goes to
     * instantIdActiveGaodaTaskResult.
     */
    @Override
    public void instantIdActiveTaskByImgForGaoda(InstantIdActiveTaskRequest req) {

        apiService.createInstantIdTasks(req.getSourceImageId(), req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GenerationResponse>>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }

                        }
                    }

                    @Override
                    public void onSuccess(List<GenerationResponse> data) {
                        if (view != null) {
                            view.instantIdActiveGaodaTaskResult(req, data);
                        }
                    }
                });
    }

    /**
     * Works like instantIdActiveTaskByImg, but the request's model id selects the endpoint.
     */
    @Override
    public void instantIdActiveTaskByModel(InstantIdActiveTaskRequest req) {

        apiService.requestInstantIdGeneration(req.getModelId(), req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }

                        }
                    }

                    @Override
                    public void onSuccess(GenerationResponse mTaskResponse) {
                        if (view != null) {
                            view.instantIdActiveTaskResult(req, mTaskResponse);
                        }
                    }
                });
    }

    /**
     * Batch variant keyed by model id; the list of responses goes to
     * instantIdActiveGaodaTaskResult together with the request.
     */
    @Override
    public void instantIdActiveTaskByModelForGaoda(InstantIdActiveTaskRequest req) {

        apiService.submitInstantIdBatch(req.getModelId(), req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GenerationResponse>>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }

                        }
                    }

                    @Override
                    public void onSuccess(List<GenerationResponse> mTaskResponse) {
                        if (view != null) {
                            view.instantIdActiveGaodaTaskResult(req, mTaskResponse);
                        }
                    }
                });
    }

    /**
     * Fetches the model list and caches it before giving it to the view, so loadSpareModels
     * returns it afterwards. A null list changes neither the cache nor the view, and failures are
     * silent.
     */
    @Override
    public void queryModel() {
        apiService
                .getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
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

    /**
     * Sends the share request. The returned string goes to the view together with the original
     * request, while a failure shows a toast and dismisses progress.
     */
    @Override
    public void shareImage(ShareImgModel req) {
        apiService.shareImage(req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        view.shareImageResult(data, req);
                    }
                });
    }

}
