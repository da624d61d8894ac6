/*
 * Presenter for a generation-result screen. It fetches one GIF task's result by id, refreshes
 * cached user info, resubmits GIF tasks through member or non-member endpoints, and refreshes the
 * cached model list. The screen stores state here through setters and reads the request,
 * generation task, result and source images back through getters. Each network call runs an
 * apiService request through SchedulerTransformers.ioToMainTransformer() and a BaseObserver
 * sharing compositeDisposable, then reports to the view.
 */
package app.presenter;

import android.text.TextUtils;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.ActiveVideoGenerationResultContract;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActiveVideoGenerationResultPresenter extends BasePresenter2<ActiveVideoGenerationResultContract.View>
        implements ActiveVideoGenerationResultContract.Presenter {

    /**
     * Held for the screen; set and read only through the accessors below, never by the network
     * methods.
     */
    private GifGenerationResultResponse gifResult;
    private SourceItemImages sourceImages;
    private GifTaskRequest gifTaskRequest;
    private GenerationTask generationTask;
    private int taskIndex;

    public void setGifTaskRequest(GifTaskRequest request) {
        this.gifTaskRequest = request;
    }

    public void setGenerationTask(GenerationTask generationTask) {
        this.generationTask = generationTask;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    /**
     * Fetches the result for taskId. On failure setGifTaskDataError is called when a view is
     * attached; on success the response is passed together with the same taskId.
     */
    @Override
    public void getGifTask(String taskId) {
        apiService.getGifTask(taskId)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResultResponse>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.setGifTaskDataError();
                        }
                    }

                    @Override
                    public void onSuccess(GifGenerationResultResponse response) {
                        view.setGifTaskData(response, taskId);
                    }

                });
    }

    /*
        这里不判断是否login了
    */
    @Override
    public void getUserInfo() {
        // Success caches non-null user info through preferenceHelper only, and the view is not
        // notified; failures are dropped.
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                    }

                    @Override
                    public void onSuccess(UserInfo response) {
                        if (response == null) return;
                        preferenceHelper.setUserInfo(response);
                    }

                });
    }

    /**
     * Submits a new GIF task through the member endpoint and hides progress on both outcomes.
     * Failure code 52007 opens the VIP pager. A non-null success passes the original request with
     * the response.
     */
    @Override
    public void memberGifTask(GifTaskRequest request) {
        apiService.submitMemberGifTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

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
                    public void onSuccess(GifGenerationResponse response) {
                        if (view != null) {
                            view.dismissProgress();
                            if (response != null) {
                                view.gifTaskResult(request, response);
                            }
                        }
                    }

                });
    }

    /**
     * Non-member variant: identical flow, except that failures never open the VIP pager.
     */
    @Override
    public void nonMemberGifTask(GifTaskRequest request) {
        apiService.submitNonMemberGifTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(GifGenerationResponse response) {
                        if (view != null) {
                            view.dismissProgress();
                            if (response != null) {
                                view.gifTaskResult(request, response);
                            }
                        }
                    }

                });
    }

    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                    }

                    // Unlike ActiveVideoGeneratePresenter.queryModel, the full server list is both
                    // cached and sent to the view unfiltered; failures are dropped.
                    @Override
                    public void onSuccess(List<SpareModel> response) {
                        if (Objects.nonNull(response)) {
                            preferenceHelper.setSpareModels(response);
                            if (view != null) {
                                view.setQueryResult(response);
                            }
                        }

                    }
                });
    }

    /**
     * Returns null for null or empty input; otherwise a new list with only the USER_CHARACTER
     * entries, in their original order. Callers can apply it to the list from
     * loadLocalSpareModels, which queryModel caches unfiltered.
     */
    public List<SpareModel> filterUserCharacters(List<SpareModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<SpareModel> ret = new ArrayList<>();
        for (SpareModel model : list) {
            if (TextUtils.equals(model.getModel().getModeltype(), "USER_CHARACTER")) {
                ret.add(model);
            }
        }
        return ret;
    }



    public GifGenerationResultResponse getGifResult() {
        return gifResult;
    }

    public SourceItemImages getSourceImages() {
        return sourceImages;
    }

    public GifTaskRequest getGifTaskRequest() {
        return gifTaskRequest;
    }

    public GenerationTask getGenerationTask() {
        return generationTask;
    }

    /**
     * Reads the cached list synchronously from the PreferenceHelperImpl singleton; no network call
     * is made.
     */
    public List<SpareModel> loadLocalSpareModels() {
        return PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
    }

    public void setGifResult(GifGenerationResultResponse gifResult) {
        this.gifResult = gifResult;
    }

    public void setSourceImages(SourceItemImages sourceImages) {
        this.sourceImages = sourceImages;
    }
}
