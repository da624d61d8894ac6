/*
 * Presenter for a generation screen that keeps values set by its caller (image and thumbnail URLs,
 * model name, prompt, style, title and a banner activity) and sends server requests whose results
 * go back to the view. Every request follows one pattern: an apiService call is composed with
 * ioToMainTransformer and subscribed with a BaseObserver built on the inherited
 * compositeDisposable. onSuccess hands the data to the view, and onFailure dismisses progress; all
 * but getUserInfo also show the error message as a toast. The two generation calls differ only in
 * which id from the request selects the endpoint, and both report through the same view method.
 */
package app.presenter;

import com.belriria.animix.contract.ActiveGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class ActiveGeneratePresenter extends BasePresenter2<ActiveGenerateContract.View> implements ActiveGenerateContract.Presenter {

    /**
     * These fields are plain holders with no validation: each getter returns exactly what its
     * setter stored, or null if nothing was set.
     */
    private String imageUrl;
    private String thumbUrl;
    private String modelName;
    private String prompt;
    private String title;
    private BannerActivityResponse activity;
    private String style;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Passes storeType and faceType to the server unchanged. The list reaches the view only if a
     * view is present when the response arrives; otherwise it is dropped.
     */
    @Override
    public void getTemplateStoreList(String storeType, String faceType) {
        apiService.getTemplateStoreList(storeType, faceType)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<NewTemplateListResponse>>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        // The toast sits outside the view check, so it still appears when no view
                        // is present.
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(List<NewTemplateListResponse> responses) {
                        if (view != null) {
                            view.getTemplateStoreListResult(responses);
                        }
                    }
                });
    }

    @Override
    public void getUserInfo() {
        // With no logged-in account this returns before any request, so no callback fires and the
        // view gets neither a result nor a dismissProgress call.
        if (!AccountManager.getInstance().isLoggedIn()){
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        view.dismissProgress();
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LogUtils.d("TAG", "login--onSuccess");
                        // A null body means nothing to do, so neither the stored user info nor the
                        // view is touched.
                        if (userInfo == null) {
                            return;
                        }

                        // Saves the fetched user info in preferences first, then passes the same
                        // object to the view.
                        preferenceHelper.setUserInfo(userInfo);
                        view.updateUserInfo(userInfo);

                    }
                });
    }

    /**
     * Starts a generation keyed by the request's source image id. The full request is sent as
     * well, and it comes back to the view with the response so the view can pair the two.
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
                            // Error code 52007 also opens the VIP page, after the toast and
                            // dismissProgress; any other code stops at the toast.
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
     * Same flow as instantIdActiveTaskByImg, except that the request's model id selects the
     * endpoint instead of its source image id.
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

    public BannerActivityResponse getActivity() {
        return activity;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getModelName() {
        return modelName;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getStyle() {
        return style;
    }

    public void setActivity(BannerActivityResponse activity) {
        this.activity = activity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
