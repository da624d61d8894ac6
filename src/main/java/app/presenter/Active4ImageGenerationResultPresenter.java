/*
 * Loads the data a multi-image generation result screen needs: spare models, which are cached
 * through the inherited preferenceHelper and passed to the view; the state of single generation
 * tasks by id; and the user's profile, which is only cached. Each request applies
 * SchedulerTransformers.ioToMainTransformer and subscribes a BaseObserver built with the shared
 * compositeDisposable. Task callbacks pass the taskId back, so the view can tell which task a
 * result or error belongs to. The source images and request router are plain holders that callers
 * set and read.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.Active4ImageGenerationResultContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.MultiActiveTaskRequestRouter;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class Active4ImageGenerationResultPresenter extends BasePresenter2<Active4ImageGenerationResultContract.View> implements Active4ImageGenerationResultContract.Presenter {
    private List<SourceItemImages> sourceItemImages;
    private MultiActiveTaskRequestRouter requestRouter;

    @Override
    public void queryModel() {
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {
                // A null list is ignored and leaves both the cache and the view untouched; an
                // empty list is still cached and shown.
                if (spareModels != null) {
                    preferenceHelper.setSpareModels(spareModels);

                    if (view != null) {
                        view.setQueryResult(spareModels);
                    }
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    @Override
    public void getInstantIdActiveTask(final String taskId) {
        apiService.getInstantIdTask(taskId).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(this.compositeDisposable) {
            @Override
            public void onSuccess(GenerationResponse response) {
                view.setActiveTaskData(response, taskId);
            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.setActiveTaskDataError(taskId);
                }
            }
        });
    }

    @Override
    public void getGifTask(final String taskId) {
        // Same flow as getInstantIdActiveTask, but it calls the image task endpoint and the GIF
        // callbacks on the view.
        apiService.getImageTask(taskId).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(this.compositeDisposable) {
            @Override
            public void onSuccess(GenerationResponse response) {
                view.setGifTaskData(response, taskId);
            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.setGifTaskDataError(taskId);
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        apiService.getUserInfo().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    return;
                }

                // The profile is only cached here; the view is not told about it.
                preferenceHelper.setUserInfo(userInfo);
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    /**
     * Returns null, not an empty list, for a null or empty input. Otherwise it builds a new list
     * of the entries whose model type is USER_CHARACTER, in input order; types [USER_CHARACTER, X,
     * USER_CHARACTER] keep the first and third. TextUtils.equals treats a null type as no match.
     */
    public List<SpareModel> filterUserCharacterModels(List<SpareModel> models) {
        if (CollectionUtils.isEmpty(models)) {
            return null;
        }

        List<SpareModel> list = new ArrayList<>();

        for (SpareModel spareModel : models) {
            if (TextUtils.equals(spareModel.getModel().getModeltype(), "USER_CHARACTER")) {
                list.add(spareModel);
            }
        }

        return list;
    }

    public List<SourceItemImages> getSourceItemImages() {
        return sourceItemImages;
    }

    /**
     * Reads the cached list written by queryModel, so it holds the last successful fetch, not live
     * server data.
     */
    public List<SpareModel> getSpareModels() {
        return preferenceHelper.getSpareModels();
    }

    public void setSourceItemImages(List<SourceItemImages> sourceItemImages) {
        this.sourceItemImages = sourceItemImages;
    }

    public MultiActiveTaskRequestRouter getRequestRouter() {
        return requestRouter;
    }

    public void setRequestRouter(MultiActiveTaskRequestRouter requestRouter) {
        this.requestRouter = requestRouter;
    }
}
