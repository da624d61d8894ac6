/*
 * Drives a GIF-generation screen: it loads the GIF list and the user's character models, chooses
 * the selected model, and submits GIF tasks. Models come from the preference cache
 * (loadSpareModels) or from the network (queryModel). Both paths first mark a selected model among
 * READY user characters, then keep all user characters in spareModels for findUserSpareModel and
 * the view. The chosen model id is stored through PreferenceHelperImpl. Network calls run on an
 * I/O scheduler, report on the main thread and are tied to the shared compositeDisposable.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.GifGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

public class GifGeneratePresenter extends BasePresenter2<GifGenerateContract.View> implements GifGenerateContract.Presenter {

    private static final String TAG = "b0";
    private String selectedPrompt;
    /**
     * User-character models from the latest load. The field stays null until loadSpareModels or a
     * successful queryModel runs, and is set to null when the source list is empty.
     */
    private List<SpareModel> spareModels;
    private String selectedStyle;

    /**
     * Stricter than filterUserCharacters: an entry needs status READY and model type
     * USER_CHARACTER. For example, [A:READY/USER_CHARACTER, B:other status/USER_CHARACTER] gives
     * [A]. Null or empty input returns null, while input with no qualifying entry returns an empty
     * list.
     */
    private List<SpareModel> filterReadyUserCharacters(List<SpareModel> spareModels) {
        if (CollectionUtils.isEmpty(spareModels)) {
            return null;
        }
        List<SpareModel> result = new ArrayList<>();
        for (SpareModel spareModel : spareModels) {
            UserSpareModel model = spareModel.getModel();
            if (TextUtils.equals(model.getStatus(), "READY") && TextUtils.equals(model.getModeltype(), "USER_CHARACTER")) {
                result.add(spareModel);
            }
        }
        return result;
    }

    /**
     * Keeps every user character whatever its status, so models that are not READY still reach the
     * view even though they cannot be auto-selected.
     */
    private List<SpareModel> filterUserCharacters(List<SpareModel> spareModels) {
        if (CollectionUtils.isEmpty(spareModels)) {
            return null;
        }
        List<SpareModel> result = new ArrayList<>();
        for (SpareModel spareModel : spareModels) {
            if (TextUtils.equals(spareModel.getModel().getModeltype(), "USER_CHARACTER")) {
                result.add(spareModel);
            }
        }
        return result;
    }

    public String getSelectedPrompt() {
        return selectedPrompt;
    }

    public List<GifResponse> getGifList2() {
        return preferenceHelper.getGifList();
    }

    public String getSelectedStyle() {
        return selectedStyle;
    }

    /**
     * Linear search that returns the first model with a matching id. It returns null when
     * spareModels is null or empty, or when no id matches. A null modelId matches a model whose id
     * is also null, because TextUtils.equals treats two nulls as equal.
     */
    public UserSpareModel findUserSpareModel(String modelId) {
        if (!CollectionUtils.isEmpty(spareModels)) {
            for (int i = 0; i < spareModels.size(); i++) {
                SpareModel spareModel = spareModels.get(i);
                UserSpareModel model = spareModel.getModel();
                if (TextUtils.equals(model.getModelid(), modelId)) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * Shows the cached GIF list without a network call. A missing or empty cache, or a detached
     * view, leaves the screen unchanged.
     */
    public void refreshGifList() {

        List<GifResponse> gifListCache = getGifList2();
        if (!CollectionUtils.isEmpty(gifListCache)) {
            if (view != null) {
                view.getGifListResult(gifListCache);
            }
        }
    }

    /**
     * Selection runs on the READY subset before spareModels is assigned. Both filtered lists hold
     * the same SpareModel objects from the cache, so a select flag set during selection shows up
     * in the list sent to the view.
     */
    public void loadSpareModels() {

        List<SpareModel> spareModelsCache = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (spareModelsCache != null) {
            selectUsedModel(filterReadyUserCharacters(spareModelsCache));
            spareModels = filterUserCharacters(spareModelsCache);
            view.setQueryResult(spareModels);
        }
    }

    public void setSelectedPrompt(String selectedPrompt) {
        this.selectedPrompt = selectedPrompt;
    }

    public void saveGifList(List<GifResponse> gifResponseList) {
        preferenceHelper.setGifList(gifResponseList);
    }

    public void saveSpareModels(List<SpareModel> spareModels) {
        preferenceHelper.setSpareModels(spareModels);
    }

    public void setSelectedStyle(String selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    /**
     * Marks one model as selected. If a stored used-model id matches an entry, that entry is
     * flagged and the stored id is kept. Otherwise, or when no id is stored, the first entry is
     * flagged and its id becomes the stored one. Example: stored m2 with [m1, m2] flags m2; stored
     * m9 flags m1 and stores m1. Null entries and entries without a model are skipped during the
     * search. Flags on other entries are not cleared here. synchronized serialises concurrent
     * calls on this presenter.
     */
    public synchronized void selectUsedModel(List<SpareModel> spareModels) {
        if (CollectionUtils.isEmpty(spareModels)) {
            return;
        }
        String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (!TextUtils.isEmpty(usedModelId) || spareModels.size() <= 0) {
            int i = 0;
            boolean allClear = true;
            for (; i < spareModels.size(); i++) {
                SpareModel spareModel = spareModels.get(i);
                if (spareModel == null) {
                    continue;
                }
                UserSpareModel model = spareModel.getModel();
                if (model == null) {
                    continue;
                }
                if (usedModelId.equals(model.getModelid())) {
                    spareModel.setSelect(true);
                    allClear = false;
                    break;
                }
            }
            // No entry matched the stored id, so selection falls back to the first entry. A null
            // first entry ends the method with nothing selected.
            if (allClear) {
                // 默认选择第一个
                SpareModel spareModel = spareModels.get(0);
                if (spareModel == null) {
                    return;
                }
                spareModel.setSelect(true);
                UserSpareModel model = spareModel.getModel();
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(model.getModelid());
            }
        } else {
            // No id is stored yet, so the first entry is selected and its id recorded, letting
            // later loads find it in the search branch.
            SpareModel spareModel = spareModels.get(0);
            if (spareModel == null) {
                return;
            }
            spareModel.setSelect(true);
            UserSpareModel model = spareModel.getModel();
            PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(model.getModelid());
        }
    }

    @Override
    public void getGifList() {
        // The list is shown before it is cached through saveGifList, which lets refreshGifList
        // redisplay it later without a request.
        apiService.getGifList().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<GifResponse>>(compositeDisposable) {

            @Override
            public void onSuccess(List<GifResponse> gifResponses) {
                LogUtils.debug(TAG, "getGifList--onSuccess---");
                view.dismissProgress();
                view.getGifListResult(gifResponses);
                saveGifList(gifResponses);

            }

            @Override
            public void onFailure(NetException e) {
                LogUtils.debug(TAG, "getGifList--onError--->" + e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        // Skips the request entirely when nobody is logged in, so neither the cache nor the view
        // changes.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        apiService.getUserInfo().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UserInfo>(compositeDisposable) {

            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtils.debug("TAG", "login--onSuccess");
                if (userInfo == null) {
                    return;
                }
                // The profile is cached before the view is updated, so the cache holds it even if
                // the view call fails.
                preferenceHelper.setUserInfo(userInfo);
                view.updateUserInfo(userInfo);
            }

            @Override
            public void onFailure(NetException e) {
                view.dismissProgress();
            }
        });
    }

    @Override
    public void memberGifTask(GifTaskRequest request) {
        // Member GIF submission. Success dismisses progress and returns the request paired with a
        // non-null response; failure toasts, and code 52007 opens the VIP pager.
        apiService.submitMemberGifTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

            @Override
            public void onSuccess(GifGenerationResponse gifGenerationResponse) {

                if (view != null) {
                    view.dismissProgress();
                    if (gifGenerationResponse != null) {
                        view.gifTaskResult(request, gifGenerationResponse);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                    if (e.getCode() ==  52007) {
                        view.openVIPPager();
                    }
                }
            }
        });
    }

    @Override
    public void nonMemberGifTask(GifTaskRequest request) {
        // Non-member GIF submission with the same success path. Its failure only toasts and
        // dismisses progress.
        apiService.submitNonMemberGifTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

            @Override
            public void onSuccess(GifGenerationResponse gifGenerationResponse) {

                if (view != null) {
                    view.dismissProgress();
                    if (gifGenerationResponse != null) {
                        view.gifTaskResult(request, gifGenerationResponse);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {

                ToastUtil.showToast(e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                }
            }
        });
    }

    @Override
    public void queryModel() {

        // Follows the same order as loadSpareModels with one extra step: the full unfiltered
        // response is cached first, so later cache reads still see every model type.
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {
                if (spareModels != null) {
                    selectUsedModel(filterReadyUserCharacters(spareModels));
                    saveSpareModels(spareModels);
                    // The qualified this is needed because the callback parameter named
                    // spareModels shadows the field.
                    GifGeneratePresenter.this.spareModels = filterUserCharacters(spareModels);
                    view.setQueryResult(GifGeneratePresenter.this.spareModels);
                }
            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.dismissProgress();
                }
            }
        });
    }
}
