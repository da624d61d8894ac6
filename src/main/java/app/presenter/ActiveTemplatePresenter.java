/*
 * Presenter for a template image-generation screen. It fetches user info, spare models and
 * template store lists through apiService, submits generation tasks either by model id or by
 * source image id, and passes each result or failure back to the attached view. queryModel writes
 * the fetched spare models to preferences, then loadSpareModels reads spare models back from
 * PreferenceHelperImpl. It keeps only USER_CHARACTER entries in the spareModels field, which
 * findUserSpareModel searches. The other fields are plain holders for banner, template and prompt
 * data that are set and read from outside. Every subscription passes compositeDisposable to its
 * BaseObserver.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.ActiveTemplateImageGenerateContract;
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

public class ActiveTemplatePresenter extends BasePresenter2<ActiveTemplateImageGenerateContract.View> implements ActiveTemplateImageGenerateContract.Presenter {
    private BannerActivityResponse bannerResponse;
    private BannerActivityJumpData bannerJumpData;
    private List<Template> templates;
    private String templateId;
    private String templateName;
    private String prompt;
    private String negativePrompt;
    private String styleName;
    /**
     * Written only by loadSpareModels with the USER_CHARACTER subset, so findUserSpareModel
     * returns null until a load has happened.
     */
    private List<SpareModel> spareModels;

    @Override
    public void getUserInfo() {
        // Without a logged-in account no request is made, and the view gets no callback at all.
        if(!AccountManager.getInstance().isLoggedIn()){
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo res) {
                        LogUtils.debug("TAG", "login--onSuccess");
                        // A null body leaves both the stored user info and the view untouched.
                        if(res == null){
                            return;
                        }
                        preferenceHelper.setUserInfo(res);
                        view.updateUserInfo(res);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // Failure only dismisses progress and shows no toast, unlike
                        // getTemplateStoreList.
                        view.dismissProgress();
                    }
                });
    }

    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> res) {
                        // The order matters: saveSpareModels stores the full list, then
                        // loadSpareModels reads stored models back, filters them and hands the
                        // result to the view. A null body skips both steps.
                        if(res != null) {
                            saveSpareModels(res);
                            loadSpareModels();
                        }
                    }

                    // Failures are dropped silently, and the view keeps whatever models it already
                    // showed.
                    @Override
                    public void onFailure(NetException e) {
                    }
                });
    }

    @Override
    public void getTemplateStoreList( String category, String searchKey) {
        apiService.getTemplateStoreList(category, searchKey)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<NewTemplateListResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<NewTemplateListResponse> res) {
                        // Each callback checks view for null, so a result that arrives while no
                        // view is set is discarded.
                        if(view != null){
                            view.getTemplateStoreListResult(res);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // The toast is shown even when no view is attached; only the progress
                        // dismissal depends on view.
                        ToastUtil.showToast(e.getMessage());
                        if(view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }

    /**
     * Submits a generation keyed by the request's model id. Both callbacks pass the original
     * request back, so the view can tell which submission this result belongs to.
     */
    @Override
    public void instantIdActiveTaskByModel(InstantIdActiveTaskRequest request) {
        apiService.requestInstantIdGeneration(request.getModelId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse res) {
                        if(view != null){
                            view.instantIdActiveTaskResult(request, res);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if(view != null){
                            view.instantIdActiveTaskResultFail(request, e);
                        }
                    }
                });
    }

    /**
     * Same flow as instantIdActiveTaskByModel, but it goes through generateTemplateTask with the
     * source image id and reports to the same two view callbacks.
     */
    @Override
    public void instantIdActiveTaskByImg(InstantIdActiveTaskRequest request) {
        apiService.generateTemplateTask(request.getSourceImageId(), request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(GenerationResponse res) {
                        if(view != null){
                            view.instantIdActiveTaskResult(request, res);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if(view != null){
                            view.instantIdActiveTaskResultFail(request, e);
                        }
                    }
                });
    }

    /**
     * Returns null, not an empty list, for null or empty input, but returns an empty list when the
     * input has no USER_CHARACTER entries. For example, [USER_CHARACTER, other] gives a
     * one-element list. TextUtils.equals treats a null model type as no match. Each entry must
     * have a model.
     */
    public List<SpareModel> filterUserCharacters(List<SpareModel> spareModels) {
        if(CollectionUtils.isEmpty(spareModels)){
            return null;
        }
        List<SpareModel> userCharacters = new ArrayList<>();
        for(SpareModel model : spareModels){
            String modeType = model.getModel().getModeltype();
            if(TextUtils.equals(modeType, "USER_CHARACTER")){
                userCharacters.add(model);
            }
        }
        return userCharacters;
    }
    /**
     * Keeps entries whose status is READY or GENERATING and always returns a list. Because size
     * and status.equals are called directly, it needs a non-null list whose models all carry a
     * non-null status.
     */
    public List<SpareModel> filterUsableSpareModels(List<SpareModel> spareModels) {
        List<SpareModel> spareModelList = new ArrayList<>();
        for(int i = 0; i < spareModels.size(); i++){
            SpareModel model = spareModels.get(i);
            UserSpareModel userSpareModel = model.getModel();
            if(userSpareModel.getStatus().equals("READY")
                    || userSpareModel.getStatus().equals("GENERATING")){
                spareModelList.add(model);
            }
        }
        return spareModelList;
    }

    public void setBannerResponse(BannerActivityResponse bannerResponse) {
        this.bannerResponse = bannerResponse;
    }

    public void setBannerJumpData(BannerActivityJumpData jumpData){
        this.bannerJumpData = jumpData;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setNegativePrompt(String negativePrompt) {
        this.negativePrompt = negativePrompt;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
    /**
     * Writes through preferenceHelper, while loadSpareModels reads through
     * PreferenceHelperImpl.getPreferenceHelperImpl().
     */
    public void saveSpareModels(List<SpareModel> spareModels){
        preferenceHelper.setSpareModels(spareModels);
    }
    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public BannerActivityResponse getBannerResponse() {
        return bannerResponse;
    }

    public BannerActivityJumpData getBannerJumpData() {
        return bannerJumpData;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getNegativePrompt() {
        return negativePrompt;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    /**
     * Linear search of the cached USER_CHARACTER list that returns the first model with a matching
     * id. It returns null when the list is null or empty or when nothing matches. With
     * TextUtils.equals, a null modeId matches only a model whose id is also null.
     */
    public UserSpareModel findUserSpareModel(String modeId) {
        if (!CollectionUtils.isEmpty(spareModels)) {
            for (int i = 0; i < spareModels.size(); i++) {
                UserSpareModel userSpareModel = spareModels.get(i).getModel();
                if(TextUtils.equals(userSpareModel.getModelid(), modeId)) {
                    return userSpareModel;
                }
            }
        }
        return null;
    }

    /**
     * Reads from preferences instead of taking a parameter, so it works without a network call.
     * When nothing is stored, it returns without touching the field or the view.
     */
    public void loadSpareModels() {
        List<SpareModel> spareModels  = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if(spareModels != null){
            // If the stored list is empty, filterUserCharacters returns null, and that null is
            // what the field and the view receive.
            List<SpareModel> usersModels = filterUserCharacters(spareModels);
            this.spareModels = usersModels;
            view.setQueryResult(usersModels);
        }
    }
}
