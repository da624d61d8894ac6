/*
 * Presenter for the nine-grid photo result screen. It keeps the request, response and image lists
 * that the screen hands over through setters, and returns them from matching getters, which give
 * null until set. It also makes network calls to poll a task, cancel a task, verify images, and
 * refresh user info and models. Each call goes through apiService, is composed with the shared
 * scheduler transformer and is tracked by the inherited compositeDisposable. Results come back
 * through view callbacks, while user info and model lists are also written to preferenceHelper.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.ActiveNineGridGenerationResultContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.req.VerifyImgModel;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.ArrayList;
import java.util.List;

public class ActiveNineGridResultPresenter extends BasePresenter2<ActiveNineGridGenerationResultContract.View>
        implements ActiveNineGridGenerationResultContract.Presenter {
    /**
     * Set only by setNineGridResponse and read back by getNineGridResponse; this class never
     * builds or changes it.
     */
    private NineGridPhotoSeriesGenerationResponse nineGridResponse;
    private NineGridPhotoSeriesTaskRequest nineGridTaskRequest;
    private List<SourceItemImages> sourceImages;
    private List<SourceItemImages> resultImages;
    private SourceItemImages selectedImage;
    private List<SourceItemImages> extraImages;
    private static final String TAG = "l";

    public void setNineGridTaskRequest(NineGridPhotoSeriesTaskRequest nineGridTaskRequest) {
        this.nineGridTaskRequest = nineGridTaskRequest;
    }

    @Override
    public void getInstantIdActiveTask(SourceItemImages image, String taskId, int position) {
        apiService.getInstantIdTask(taskId)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse data) {
                        view.setTaskData(data, taskId, image, position);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // On failure the view gets only the exception message, plus the same
                        // image, task id and position that were passed in.
                        if (view != null)
                            view.setTaskDataError(image, taskId, e.getMessage(), position);

                    }

                });
    }

    @Override
    public void getUserInfo() {
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        if (data == null) {
                            return;
                        }
                        preferenceHelper.setUserInfo(data);
                    }

                    @Override
                    public void onFailure(NetException e) {

                    }

                });
    }

    /**
     * Keeps only entries whose model type equals "USER_CHARACTER" and preserves their order. For
     * example, types [USER_CHARACTER, X, USER_CHARACTER] give a two-element list. Null or empty
     * input returns null, but input with no match returns an empty list. TextUtils.equals treats a
     * null type as no match.
     */
    public List<SpareModel> filterUserCharacterModels(List<SpareModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<SpareModel> userCharacterModels = new ArrayList<>();
        for (SpareModel sparemodel : list) {
            if (TextUtils.equals(sparemodel.getModel().getModeltype(), "USER_CHARACTER")) {//todo 判断类型
                userCharacterModels.add(sparemodel);
            }
        }
        return userCharacterModels;
    }

    public NineGridPhotoSeriesGenerationResponse getNineGridResponse() {
        return nineGridResponse;
    }

    public SourceItemImages getSelectedImage() {
        return selectedImage;
    }


    @Override
    public void queryModel() {
        apiService.getSpareModels()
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

    public List<SourceItemImages> getSourceImages() {
        return sourceImages;
    }

    @Override
    public void retryFailTask(SourceItemImages image, String taskId, int position) {
        apiService.cancelTask(taskId)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onSuccess(String result) {
                        if (view != null)
                            view.setretryFailTaskRusultSuccess(image, taskId, position);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null)
                            view.setRetryFailTaskRusultFail(image, taskId, e.getMessage(), position);

                    }
                });
    }

    public List<SourceItemImages> getResultImages() {
        return resultImages;
    }

    /**
     * Reads the cache that queryModel fills, not a field, so it returns whatever was last stored
     * there.
     */
    public List<SpareModel> getSpareModels() {
        return preferenceHelper.getSpareModels();
    }

    public NineGridPhotoSeriesTaskRequest getNineGridTaskRequest() {
        return nineGridTaskRequest;
    }

    public void setNineGridResponse(NineGridPhotoSeriesGenerationResponse nineGridResponse) {
        this.nineGridResponse = nineGridResponse;
    }

    /**
     * Builds the verify request from the given image ids with the list-unsafe flag turned on. The
     * same request object goes back to the view with the result, so the view knows which ids were
     * checked.
     */
    public void verifyImg(List<String> list) {
        VerifyImgModel verifyImgModel = new VerifyImgModel();
        verifyImgModel.setImageids(list);
        verifyImgModel.setListUnsafeImage(true);
        apiService.verifyImage(verifyImgModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SourceItemImages>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SourceItemImages> sourceItemImages) {
                        LogUtils.log(TAG, "图片验证审核返回成功---verifyImg----");
                        view.verifyImgResult(sourceItemImages, verifyImgModel);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.log(TAG, "图片验证返回失败----" + e.getMessage());
                        // On failure only the message reaches the view; the ids are not passed
                        // back.
                        view.verifyImgResultError(e.getMessage());
                    }
                });
    }

    public void setSelectedImage(SourceItemImages selectedImage) {
        this.selectedImage = selectedImage;
    }

    public void setSourceImages(List<SourceItemImages> sourceImages) {
        this.sourceImages = sourceImages;
    }

    public void setResultImages(List<SourceItemImages> resultImages) {
        this.resultImages = resultImages;
    }

    public void setExtraImages(List<SourceItemImages> extraImages) {
        this.extraImages = extraImages;
    }
}
