/*
 * Loads and caches the home screen's content: banners, global configs, an active text, the home
 * template list, the template store list, spare models and the user profile. Each network call
 * applies SchedulerTransformers.ioToMainTransformer, subscribes a BaseObserver with the shared
 * compositeDisposable, and on success writes the result to the inherited preferenceHelper; some
 * calls also pass it to the view. Failures are ignored except in getHomeTemplateList.
 * getHomeBanner and the getLocal methods return cached copies, so the screen can show saved
 * content without a fresh request.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belriria.animix.contract.HomeFragmentContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GlobalConfigs;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.prefs.UserSpareModelPreferenceImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class HomeFragmentPresenter extends BasePresenter2<HomeFragmentContract.View> implements HomeFragmentContract.Presenter {
    private static final String TAG = "d0";

    @Override
    public void getBannerActivity(Context context) {

        apiService.getBannerList(context).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<BannerActivityResponse>>(compositeDisposable) {
            @Override
            public void onSuccess(List<BannerActivityResponse> response) {
                // The view is given the banners before they are cached. A null list leaves the
                // previously cached banners in place.
                if (response != null) {
                    view.showHomeBannerResult(response);
                    preferenceHelper.setHomeBanner(response);
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    public void getGlobalConfigs() {
        apiService.getGlobalConfigs().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<GlobalConfigs>>(compositeDisposable) {
            @Override
            public void onSuccess(List<GlobalConfigs> response) {
                if (response != null) {
                    preferenceHelper.setGlobalConfigs(response);
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    @Override
    public void getHomeActiveTxt() {
        // The active text comes from getAppVersion and is cached with no null check, so whatever
        // the call yields is stored and passed to the view as is.
        apiService.getAppVersion().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<String>(compositeDisposable) {
            @Override
            public void onSuccess(String response) {
                preferenceHelper.setHomeActiveTxt(response);

                if (view != null) {
                    view.getHomeActiveTxtResult(response);
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    @Override
    public List<BannerActivityResponse> getHomeBanner() {
        // Returns the copy saved by getBannerActivity's last non-null success, without making a
        // request.
        return preferenceHelper.getHomeBanner();
    }

    @Override
    public void getHomeTemplateList() {
        apiService.getHomeTemplateList().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<Template>>(compositeDisposable) {
            @Override
            public void onSuccess(List<Template> templates) {
                LogUtils.debug(TAG, "getHomeTemplateList---------response");
                if (templates != null) {
                    // Progress is dismissed only for a non-null list; a null success leaves the
                    // view in its progress state.
                    if (view != null) {
                        view.dismissProgress();
                    }

                    preferenceHelper.setHomeTemplateList(templates);
                    if (view != null) {
                        view.getHomeTemplateListResult(templates);
                    }
                }
            }

            @Override
            public void onFailure(NetException error) {
                // The cached template list is left as it was when the request fails.
                if (view != null) {
                    view.dismissProgress();
                    view.getHomeTemplateListResultFail();
                }
            }
        });
    }

    @Override
    public List<SpareModel> getLocalSpareModels() {
        return preferenceHelper.getSpareModels();
    }

    @Override
    public void getSpareModel() {
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {
                if (spareModels != null) {
                    // Cached before the view is told, so getLocalSpareModels afterwards returns
                    // this same list.
                    preferenceHelper.setSpareModels(spareModels);
                    view.setSpareModelResult(spareModels);
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    @Override
    public void getTemplateStoreList() {
        // Both filter arguments are empty strings. The result is only cached, and only while a
        // view is attached.
        apiService.getTemplateStoreList("", "").compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<NewTemplateListResponse>>(compositeDisposable) {
            @Override
            public void onSuccess(List<NewTemplateListResponse> newTemplateListResponse) {
                if (newTemplateListResponse != null) {
                    if (view != null) {
                        preferenceHelper.setTemplateStoreList(newTemplateListResponse);
                    }
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    /**
     * Keeps entries that are both READY and USER_CHARACTER, in input order, and returns null for a
     * null or empty list. Given (READY, USER_CHARACTER), (GENERATING, USER_CHARACTER) and (READY,
     * X), only the first is kept.
     */
    public List<SpareModel> filterReadyUserCharacterModels(List<SpareModel> models) {
        if (CollectionUtils.isEmpty(models)) {
            return null;
        }

        List<SpareModel> list = new ArrayList<>();

        for (SpareModel spareModel : models) {
            UserSpareModel userSpareModel = spareModel.getModel();
            if (TextUtils.equals(userSpareModel.getStatus(), "READY") && TextUtils.equals(userSpareModel.getModeltype(), "USER_CHARACTER")) {
                list.add(spareModel);
            }
        }

        return list;
    }

    @Override
    public void getUserInfo(Activity activity) {
        // The profile is only cached here; the view is not told about it.
        apiService.getUserInfo().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtils.debug(TAG, "getUserInfo--onSuccess----");
                if (userInfo == null) {
                    return;
                }

                preferenceHelper.setUserInfo(userInfo);
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    /**
     * Works like filterReadyUserCharacterModels without the status check: null for null or empty
     * input, otherwise the USER_CHARACTER entries in order.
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

    public String getLocalHomeActiveTxt() {
        return preferenceHelper.getHomeActiveTxt();
    }

    public List<Template> getLocalHomeTemplateList() {
        return preferenceHelper.getHomeTemplateList();
    }

    /**
     * Returns the model of the first entry whose model id equals modelId, or null for a null or
     * empty list or no match. TextUtils.equals treats two nulls as equal, so a null modelId
     * matches an entry with a null id.
     */
    public UserSpareModel findUserSpareModelById(String modelId, List<SpareModel> spareModels) {
        if (!CollectionUtils.isEmpty(spareModels)) {
            for (int i = 0; i < spareModels.size(); i++) {
                UserSpareModel userSpareModel = spareModels.get(i).getModel();
                if (TextUtils.equals(userSpareModel.getModelid(), modelId)) {
                    return userSpareModel;
                }
            }
        }

        return null;
    }

    /**
     * Reads through UserSpareModelPreferenceImpl, not through the inherited preferenceHelper, and
     * is keyed by templateId; nothing in this class writes to it.
     */
    public SourceItemImages getLocalVideoImages(String templateId) {
        return UserSpareModelPreferenceImpl.getPreferenceHelperImpl().getVideoImages(templateId);
    }
}
