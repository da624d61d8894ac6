/*
 * Loads home-screen data and caches each result in preferences. The data is banners, global
 * configs, an activity text, a tagged template list, user info, spare models and the template
 * store list. Four of these requests pair with a reader that returns the cached copy without a
 * request: getHomeBanner, getCachedHomeActiveTxt, getCachedHomeNewYearTemplateList and
 * getLocalSpareModels. All requests share compositeDisposable and deliver on the main thread. Most
 * failure handlers do nothing, which leaves the cache as it was.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.HomeNewYearFragmentContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GlobalConfigs;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.List;

import app.base.BasePresenter2;

public class HomeNewYearPresenter extends BasePresenter2<HomeNewYearFragmentContract.View> implements HomeNewYearFragmentContract.Presenter {
    private final static String logTag = "e0";
    @Override
    public List<BannerActivityResponse> getHomeBanner() {
        return preferenceHelper.getHomeBanner();
    }

    @Override
    public void getBannerActivity(Context context) {
        apiService
                .getBannerList(context)
                .compose(SchedulerTransformers.<List<BannerActivityResponse>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<BannerActivityResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<BannerActivityResponse> response) {
                        // The view is shown the list before it is cached; a null list changes
                        // neither, and failures are dropped.
                        if (response != null) {
                            view.showHomeBannerResult(response);
                            preferenceHelper.setHomeBanner(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }
    /**
     * Only refreshes the cached configs; no view is told in either outcome.
     */
    public void getGlobalConfigs() {
        apiService
                .getGlobalConfigs()
                .compose(SchedulerTransformers.<List<GlobalConfigs>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<GlobalConfigs>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<GlobalConfigs> response) {
                        if (response != null) {
                            preferenceHelper.setGlobalConfigs(response);
                        }
                    }
                    @Override
                    public void onFailure(NetException e) {
                    }
                });
    }

    public String getCachedHomeActiveTxt() {
        return preferenceHelper.getHomeActiveTxt();
    }

    /**
     * The text comes from the getAppVersion endpoint.
     */
    @Override
    public void getHomeActiveTxt() {
        apiService
                .getAppVersion()
                .compose(SchedulerTransformers.<String>ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onSuccess(String response) {
                        // Stored as returned, with no null check, and only then offered to an
                        // attached view.
                        preferenceHelper.setHomeActiveTxt(response);
                        if (view != null) view.getHomeActiveTxtResult(response);
                    }
                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }

    public List<Template> getCachedHomeNewYearTemplateList() {
        return preferenceHelper.getHomeNewYearTemplateList();
    }

    @Override
    public void getHomeTemplateList() {
        // Requests the list by a fixed tag, so the home template cache holds only this tag's
        // templates.
        apiService.getTemplateList("TAG20250122142001")
                .compose(SchedulerTransformers.<List<Template>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<Template>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<Template> response) {
                        LogUtils.d(logTag,"getHomeTemplateList---------response");
                        // Progress is hidden only inside this branch or on failure, so a null list
                        // leaves it showing.
                        if (response != null) {
                            if (view!=null)view.dismissProgress();
                            preferenceHelper.setHomeNewYearTemplateList(response);
                            if (view!=null)view.getHomeTemplateListResult(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // On failure the view hides progress and is told through
                        // getHomeTemplateListResultFail; the cached list is left untouched.
                        if (view!=null){
                            view.dismissProgress();
                            view.getHomeTemplateListResultFail();
                        }
                    }
                });
    }
    @Override
    public void getUserInfo(Activity activity) {
        apiService.getUserInfo()
                .compose(SchedulerTransformers.<UserInfo>ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo response) {
                        LogUtils.d(logTag,"getUserInfo--onSuccess----");
                        if (response == null)
                            return;
                        preferenceHelper.setUserInfo(response);
                    }

                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }

    @Override
    public void getSpareModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.<List<SpareModel>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> response) {
                        if (response != null) {
                            preferenceHelper.setSpareModels(response);
                            view.setSpareModelResult(response);
                        }
                    }
                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }

    @Override
    public List<SpareModel> getLocalSpareModels() {
        return preferenceHelper.getSpareModels();
    }

    /**
     * Results are only cached and never passed to the view.
     */
    @Override
    public void getTemplateStoreList() {
        apiService.getTemplateStoreList("","")
                .compose(SchedulerTransformers.<List<NewTemplateListResponse>>ioToMainTransformer())
                .subscribe(new BaseObserver<List<NewTemplateListResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<NewTemplateListResponse> response) {
                        // The view check gates only the cache write, so the list is dropped when
                        // no view is attached.
                        if (response != null && view != null){
                            preferenceHelper.setTemplateStoreList(response);
                        }
                    }
                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }
}
