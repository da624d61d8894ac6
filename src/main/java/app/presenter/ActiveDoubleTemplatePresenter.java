/*
 * Holds the state of a template screen and runs the network calls that screen needs. That state is
 * the template, its pose list, a selected and a pending pose, a style model and a map of user
 * spare models keyed by step. The view sets this state through setters and reads it back through
 * getters; the presenter derives none of it. Each request goes through the IO-to-main transformer
 * and a BaseObserver tied to compositeDisposable, and it reports back through view callbacks.
 * Spare models fetched by queryModel are written to preferences, not to the map.
 */
package app.presenter;

import com.belriria.animix.contract.ActiveDoubleTemplateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.TemplateTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.PoseList;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

public class ActiveDoubleTemplatePresenter extends BasePresenter2<ActiveDoubleTemplateContract.View> implements ActiveDoubleTemplateContract.Presenter {
    private Template template;
    private PoseList selectedPose;
    private List<PoseList> poseList;
    private PoseList pendingPose;
    /**
     * Keyed by the caller's step count string; putSpareModel replaces an earlier model under the
     * same key, and removing an absent key does nothing.
     */
    private Map<String, UserSpareModel> spareModelMap = new HashMap<>();
    private StyleModelResponse styleModel;
    public void setTemplate(Template template) {
        this.template = template;
    }

    /**
     * When the user is not logged in, no request is made, so the view receives neither
     * updateUserInfo nor dismissProgress.
     */
    @Override
    public void getUserInfo() {
        // Only fetch user info when logged in
        if (!AccountManager.getInstance().isLoggedIn()){
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.<UserInfo>ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo response) {
                        LogUtils.d("TAG","login--onSuccess");
                        // A null body ends quietly, with no cache write and no view call.
                        if (response == null)
                            return;
                        // The user info is cached before the view refresh, so a later preference
                        // read returns what the view was given.
                        preferenceHelper.setUserInfo(response);
                        view.updateUserInfo(response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // Failure only hides the progress indicator and shows no message.
                        view.dismissProgress();
                    }
                });
    }


    /**
     * The request goes back with the response so the view can tie the result to what was
     * submitted. A null response produces no callback, and progress is hidden only in onFailure
     * here.
     */
    @Override
    public void memberTemplateTask(TemplateTaskRequest templateTaskRequest) {
        apiService.submitMemberTemplateTask(templateTaskRequest)
                .compose(SchedulerTransformers.<GenerationResponse>ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
            @Override
            public void onSuccess(GenerationResponse response) {
                if (response != null)
                    view.setTemplateDailyResult(templateTaskRequest,response);
            }

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
            }
        });
    }
    /**
     * Differs from memberTemplateTask only in the endpoint; the callbacks are identical.
     */
    @Override
    public void nonMemberTemplateTask(TemplateTaskRequest templateTaskRequest) {
        apiService.submitNonMemberTemplateTask(templateTaskRequest)
                .compose(SchedulerTransformers.<GenerationResponse>ioToMainTransformer())
                .subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
            @Override
            public void onSuccess(GenerationResponse response) {
                if (response != null)
                    view.setTemplateDailyResult(templateTaskRequest,response);
            }

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
            }
        });
    }

    public PoseList getSelectedPose() {
        return selectedPose;
    }

    public List<PoseList> getPoseList() {
        return poseList;
    }

    /**
     * Hides progress whenever a view is attached, success or failure. On a non-null list it stores
     * the list through the PreferenceHelperImpl singleton and then calls updateBtn, so the store
     * happens first.
     */
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.<List<SpareModel>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(final List<SpareModel> response) {
                        if (view!=null){
                            view.dismissProgress();
                        }
                        if (view!=null) {
                            if (response != null) {
                                PreferenceHelperImpl.getPreferenceHelperImpl().setSpareModels(response);
                                view.updateBtn();
                            }
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view!=null){
                            view.dismissProgress();
                        }
                    }
                });
    }

    public Map<String, UserSpareModel> getSpareModelMap() {
        return spareModelMap;
    }

    public StyleModelResponse getStyleModel() {
        return styleModel;
    }

    public Template getTemplate() {
        return template;
    }

    /**
     * Loads one template's details. On failure it toasts the message, hides progress and calls the
     * view's errorFinish. A null body triggers no callback at all.
     */
    @Override
    public void templateDetails(String templateId) {
        apiService.getTemplateDetails(templateId)
                .compose(SchedulerTransformers.<Template>ioToMainTransformer())
                .subscribe(new BaseObserver<Template>(compositeDisposable) {
            @Override
            public void onSuccess(Template response) {
                if (response != null)
                    view.setTemplateDetails(response);
            }

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                view.dismissProgress();
                view.errorFinish();
            }
        });
    }

    public void removeSpareModel(String stepCount) {
        spareModelMap.remove(stepCount);
    }

    public void setPendingPose(PoseList pose) {
        pendingPose = pose;
    }

    public void setSelectedPose(PoseList pose) {
        selectedPose = pose;
    }

    public void setPoseList(List<PoseList> list) {
        poseList = list;
    }

    public void putSpareModel(String stepCount, UserSpareModel spareModel) {

        spareModelMap.put(stepCount, spareModel);
    }

    public void setStyleModel(StyleModelResponse styleModel) {
        this.styleModel = styleModel;
    }
}
