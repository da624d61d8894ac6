/*
 * Handles a template-based generation view: it submits instant-id tasks to one of two endpoints,
 * loads the style list and user info, and keeps the user's character models for the view. Each
 * request runs on an IO scheduler, reports on the main thread and is registered in the shared
 * compositeDisposable, and its results are passed to the view. queryModel saves the fetched spare
 * models to preferences and then calls loadUserCharacters. That method reads the stored models
 * back, keeps only USER_CHARACTER entries in userCharacterModels and pushes them to the view, so
 * findUserModel finds nothing until such a load has run.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.ActiveTemplateVideoGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.ArrayList;
import java.util.List;

public class ActiveTemplatePresenter2 extends BasePresenter2<ActiveTemplateVideoGenerateContract.View> implements ActiveTemplateVideoGenerateContract.Presenter {
    /**
     * Subset of the stored spare models whose type is USER_CHARACTER. It stays null until
     * loadUserCharacters runs and is the list findUserModel searches.
     */
    private List<SpareModel> userCharacterModels;
    /**
     * The template list, banner data, template name, cover url and session id are only held here
     * for the view to set and read back; no request in this class uses them.
     */
    private List<Template> templates;
    private BannerActivityResponse bannerActivity;
    private BannerActivityJumpData bannerJump;
    private String templateName;
    private String coverUrl;
    private String sessionId;

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void saveSpareModels(List<SpareModel> models) {
        preferenceHelper.setSpareModels(models);
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 模型换装
     */
    @Override
    public void crossDressActiveTaskByModel(InstantIdActiveTaskRequest request) {
        // The request goes to the instant-id task endpoint, keyed by its own model id. Success and
        // failure both hand the original request back, so the view can match each result to what
        // it sent; nothing is delivered while view is null.
        apiService.requestInstantIdTask(request.getModelId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse response) {
                        if (view != null) {
                            view.instantIdActiveTaskResult(request, response);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.instantIdActiveTaskResultFail(request, e);
                        }
                    }
                });
    }

    /**
     * 获取风格列表
     */
    @Override
    public void getTemplateStoreList(String type, String language) {
        apiService.getTemplateStoreList(type, language)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<NewTemplateListResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<NewTemplateListResponse> data) {
                        if (view != null) {
                            view.getTemplateStoreListResult(data);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // The toast is shown before the view check, so the error message appears
                        // even when no view is attached, while dismissing progress needs a view.
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // A logged-out user triggers no request at all, so the view gets neither updateUserInfo
        // nor dismissProgress.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo response) {
                        LogUtils.log("TAG", "login--" + "onSuccess");
                        if (response == null) {
                            return;
                        }
                        // User info is written to preferences before the view is updated, so code
                        // reading preferences from updateUserInfo already sees the new values.
                        preferenceHelper.setUserInfo(response);
                        view.updateUserInfo(response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        view.dismissProgress();
                    }
                });
    }

    /**
     * Returns null for a null or empty input but an empty list when nothing matches. Entries are
     * kept in input order only when their model type equals USER_CHARACTER; for example, types
     * USER_CHARACTER, something else, USER_CHARACTER yield the first and third entries.
     */
    public List<SpareModel> filterUserCharacters(List<SpareModel> all) {
        if (CollectionUtils.isEmpty(all)) {
            return null;
        }
        List<SpareModel> filter = new ArrayList<>();
        for (SpareModel spareModel : all) {
            UserSpareModel responseModel = spareModel.getModel();
            //普通
            if (TextUtils.equals(responseModel.getModeltype(), "USER_CHARACTER")) {
                filter.add(spareModel);
            }
        }
        return filter;
    }

    public BannerActivityResponse getBannerActivity() {
        return bannerActivity;
    }

    @Override
    public void queryModel() {
        // Failures are ignored, so a failed fetch leaves the stored models, the cache and the view
        // untouched.
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {

                    }

                    @Override
                    public void onSuccess(List<SpareModel> models) {
                        if (models != null) {
                            // loadUserCharacters does not take this list; it reads the stored
                            // models through PreferenceHelperImpl, which is why the save comes
                            // first.
                            saveSpareModels(models);
                            loadUserCharacters();
                        }
                    }
                });
    }

    public BannerActivityJumpData getBannerJump() {
        return bannerJump;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    @Override
    public void swapFaceActiveTaskByModel(InstantIdActiveTaskRequest request) {
        // Result handling matches crossDressActiveTaskByModel, but the request goes to the
        // activity task endpoint. The view callbacks are the same for both, so they do not reveal
        // which endpoint produced a result.
        apiService.submitActivityTask(request.getModelId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse response) {
                        if (view != null) {
                            view.instantIdActiveTaskResult(request, response);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.instantIdActiveTaskResultFail(request, e);
                        }
                    }
                });
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Linear search over the cache using TextUtils.equals on model ids, so a null modelId matches
     * only a model whose id is also null. Returns the first match, or null when the cache is null,
     * empty or has no match.
     */
    public UserSpareModel findUserModel(String modelId) {
        if (CollectionUtils.isEmpty(userCharacterModels)) {
            return null;
        }
        for (int i = 0; i < userCharacterModels.size(); i++) {
            SpareModel spareModel = userCharacterModels.get(i);
            UserSpareModel model = spareModel.getModel();
            if (TextUtils.equals(model.getModelid(), modelId)) {
                return model;
            }
        }
        return null;
    }

    public void loadUserCharacters() {
        // Nothing happens when no models are stored. Otherwise the filtered list replaces the
        // cache and goes to the view; an empty stored list makes both the cache and the view's
        // result null.
        List<SpareModel> all = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (all != null) {
            userCharacterModels = filterUserCharacters(all);
            view.setQueryResult(userCharacterModels);
        }
    }

    public void setBannerActivity(BannerActivityResponse bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    public void setBannerJump(BannerActivityJumpData bannerJump) {
        this.bannerJump = bannerJump;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }
}
