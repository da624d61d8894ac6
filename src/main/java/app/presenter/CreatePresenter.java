/*
 * Backs the image-creation screen: it keeps the user's current picks (image path, request id,
 * prompt text, model name, style) in fields and serves spare models, styles and prompts from
 * preferences first, fetching them from the API when asked or when no cached styles exist. Each
 * network call runs on the IO scheduler and delivers its result on the main thread through a
 * BaseObserver tied to the shared compositeDisposable. Results are written back to preferences
 * before or alongside being pushed to the view, so later loads can start from the cache. Image
 * tasks go to a member or non-member endpoint, and both hand the original request back to the view
 * with the response.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.CreateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.PromptListModel;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class CreatePresenter extends BasePresenter2<CreateContract.View> implements CreateContract.Presenter {
    private String imagePath;
    private String requestId;
    private String promptText;
    private String modelName;
    private StyleModelResponse selectedStyle;

    public String getImagePath() {
        return imagePath;
    }

    public String getRequestId() {
        return requestId;
    }

    public PromptListModel getPromptModel() {
        return preferenceHelper.getPrompts();
    }

    public String getPromptText() {
        return promptText;
    }

    public String getModelName() {
        return modelName;
    }

    public StyleModelResponse getSelectedStyle() {
        return selectedStyle;
    }

    public boolean isSparePopShown(){
        return preferenceHelper.isShowCreateActivitySparePop();
    }

    public void loadSpareModels(){
        // Shows cached models only; when nothing is cached the view gets no call here, and
        // queryModel is the way to fetch them.
        List<SpareModel> spareModels = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (spareModels != null){
            //设置默认的模型
            selectDefaultModel(filterReadySpareModels(spareModels));
            view.setQueryResult(spareModels);
        }
    }

    public void loadStyles(){
        List<StyleModelResponse> styleModelResponses = PreferenceHelperImpl.getPreferenceHelperImpl().getStyles();
        // Uses cached styles if any exist; otherwise it falls back to a network fetch, which also
        // fills the cache for next time.
        if (styleModelResponses != null){
            view.setStyles(styleModelResponses);
        }else {
            getStyles();
        }
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }


    public void saveSpareModels(List<SpareModel> spareModels){
        preferenceHelper.setSpareModels(spareModels);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void savePrompts(PromptListModel promptModel){
        preferenceHelper.setPrompts(promptModel);
    }

    public void setPromptText(String promptText){
        this.promptText = promptText;
    }

    public void setFirstSparePopShown(boolean visible){
        preferenceHelper.setShowFirstCreateActivitySparePop(visible);
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setSelectedStyle(StyleModelResponse selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    /**
     * Returns null for a null or empty input, and otherwise a new list, possibly empty, with only
     * the models whose status is exactly "READY"; selectDefaultModel treats both null and empty as
     * nothing to select.
     */
    private List<SpareModel> filterReadySpareModels(List<SpareModel> sourceModels){
        if (CollectionUtils.isEmpty(sourceModels)){
            return null;
        }

        List<SpareModel> readySpareModelList = new ArrayList<>();
        for (SpareModel model : sourceModels){
            if (TextUtils.equals(model.getModel().getStatus(), "READY")){
                readySpareModelList.add(model);
            }
        }
        return readySpareModelList;
    }

    /**
     * Only sets select flags to true and never clears them, so the caller should pass freshly
     * loaded models; when the stored id is missing or matches no model, the first model is picked
     * and its id is stored as the new default.
     */
    public synchronized void selectDefaultModel(List<SpareModel> spareModels){
        if (CollectionUtils.isEmpty(spareModels)){
            return;
        }
        String defaultModelStringId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        // With no stored id, the first model becomes the default, for example list [a, b] selects
        // a and stores "a".
        if (TextUtils.isEmpty(defaultModelStringId) && spareModels.size() > 0){
            SpareModel model = spareModels.get(0);
            if (model != null){
                model.setSelect(true);
                UserSpareModel spareModel = model.getModel();
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(spareModel.getModelid());
            }
            return;
        }
        boolean hasDefault = false;
        for (int i = 0; i < spareModels.size(); i++){
            SpareModel model = spareModels.get(i);
            if (model != null){
                UserSpareModel spareModel = model.getModel();
                if (spareModel != null){
                    // The stored id is known to be non-empty here, so equals is called on it; with
                    // stored "b" and list [a, b], b is selected and nothing is written back.
                    if (defaultModelStringId.equals(spareModel.getModelid())){
                        model.setSelect(true);
                        hasDefault = true;
                        break;
                    }
                }
            }
        }

        // A stored id that is no longer in the list, for example "c" with [a, b], falls back to a
        // and overwrites the stored id with "a".
        if (!hasDefault){
            SpareModel model = spareModels.get(0);
            if (model != null){
                model.setSelect(true);
                UserSpareModel spareModel = model.getModel();
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(spareModel.getModelid());
            }
        }
    }

    @Override
    public void getPrompts(boolean isShowProgressDialog) {
        apiService.getPrompts().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<PromptListModel>(compositeDisposable) {


            @Override
            public void onFailure(NetException e) {
                if (isShowProgressDialog){
                    view.getPromptsResult();
                }
                // Progress is dismissed on failure in both modes, as long as a view is attached.
                if (view != null){
                    view.dismissProgress();
                }
                if (isShowProgressDialog) {
                    ToastUtil.showToast(e.getMessage());
                }
            }

            @Override
            public void onSuccess(PromptListModel data) {
                if (isShowProgressDialog){
                    if (view!= null){
                        view.dismissProgress();
                    }
                }
                if (data != null) {
                    // Prompts are cached before the view is told, so getPromptModel returns the
                    // new data once getPromptsResult is called.
                    savePrompts(data);
                    if (isShowProgressDialog){
                        view.getPromptsResult();
                    }
                }
            }

        });
    }

    @Override
    public void getStyles() {
        apiService.getStyleModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<StyleModelResponse>>(this.compositeDisposable) {

            @Override
            public void onFailure(NetException e) {
                // On failure the view still receives whatever styles are cached, which may be null
                // if none were ever saved.
                List<StyleModelResponse> styleModelResponses = preferenceHelper.getStyles();
                view.setStyles(styleModelResponses);
                view.dismissProgress();
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(List<StyleModelResponse> data) {
                if (data != null) {
                    preferenceHelper.setStyles(data);
                    view.setStyles(data);
                }
            }

        });
    }

    @Override
    public void getUserInfo() {
        // Skipped for users who are not logged in, so the view gets neither an update nor a
        // dismissProgress call.
        if (!AccountManager.getInstance().isLoggedIn()){
            return;
        }
        apiService.getUserInfo().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UserInfo>(this.compositeDisposable) {


            @Override
            public void onFailure(NetException e) {
                view.dismissProgress();
            }

            @Override
            public void onSuccess(UserInfo info) {
                LogUtils.d("TAG", "login--onSuccess");
                if (info == null) {
                    return;
                }
                // User info is cached in preferences before the view is refreshed.
                preferenceHelper.setUserInfo(info);
                view.updateUserInfo(info);
            }

        });
    }

    @Override
    public void nonMemberImgTask(final ImgTaskRequest request) {
        // Sends the task to the non-member endpoint; the progress shown by the view is dismissed
        // on both success and failure.
        apiService.submitNonMemberImageTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(this.compositeDisposable) {

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
            }

            @Override
            public void onSuccess(GenerationResponse response) {
                view.dismissProgress();
                if (response != null) {
                    // The original request goes back with the response so the view can tell which
                    // task the result belongs to.
                    view.taskResult(request, response);
                }
            }

        });
    }

    @Override
    public void queryModel() {
        // Fetches the user's spare models from the API, whatever is cached.
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(this.compositeDisposable) {

            @Override
            public void onSuccess(List<SpareModel> data) {
                if (data != null) {
                    //设置默认的模型
                    selectDefaultModel(filterReadySpareModels(data));
                    saveSpareModels(data);
                    view.setQueryResult(data);
                }
            }


            @Override
            public void onFailure(NetException e) {
                if (view != null){
                    view.dismissProgress();
                }
            }

        });
    }

    @Override
    public void vipTask(final ImgTaskRequest request) {
        // Same flow as nonMemberImgTask, but against the member endpoint.
        apiService.submitMemberImageTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(this.compositeDisposable) {

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
                // For failure code 52007 the view also opens the VIP page, after the toast and the
                // dismissal.
                if (e.getCode() == 52007) {
                    view.openVIPPager();
                }
            }

            @Override
            public void onSuccess(GenerationResponse response) {
                view.dismissProgress();
                if (response != null) {
                    view.taskResult(request, response);
                }
            }

        });
    }
}
