/*
 * Backs an audio-driven video generation screen. It fetches video templates and the user's
 * profile, keeps the user's character models in step with a local cache, and submits GIF
 * generation tasks through separate member and non-member endpoints. queryModel stores the fetched
 * models and then reloads them from the cache through loadSpareModels. loadSpareModels filters
 * them to USER_CHARACTER entries, keeps the result in spareModels and hands it to the view. The
 * remaining fields hold the screen's current choices, such as image, audio, template, model and
 * banner data, which callers set and read between calls.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.ActiveAudioDriverVideoGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.GifTaskRequest;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GifGenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.VideoTemplateListResponse;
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

public class ActiveAudioDriverVideoGeneratePresenter extends BasePresenter2<ActiveAudioDriverVideoGenerateContract.View> implements ActiveAudioDriverVideoGenerateContract.Presenter {
    /**
     * Set only by loadSpareModels. It becomes null when the cached list is empty, and it keeps its
     * old value when the cache returns null.
     */
    private List<SpareModel> spareModels;
    private String imageUrl;
    private BannerActivityResponse bannerActivity;
    private AudioModule audioModule;
    private BannerActivityJumpData bannerJumpData;
    private String modelId;
    private String videoTemplateId;
    private String taskId;
    private String audioPath;
    private String sourceUrl;

    @Override
    public void getVideoList(String page, String pageSize) {
        apiService.getVideoList(page, pageSize).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<VideoTemplateListResponse>(compositeDisposable) {
            @Override
            public void onSuccess(VideoTemplateListResponse response) {
                if (view != null) {
                    view.getVideoListResult(response);
                }
            }

            @Override
            public void onFailure(NetException error) {
                // The server message is toasted before the view check, so it appears even with no
                // view attached.
                ToastUtil.showToast(error.getMessage());
                if (view != null) {
                    view.dismissProgress();
                }
            }
        });
    }

    @Override
    public void getUserInfo() {
        // A logged-out user gets no request at all, so the view receives no callback.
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

                preferenceHelper.setUserInfo(userInfo);
                // The profile is cached first and then passed to the view, so a later read of the
                // cache matches what the view shows.
                view.updateUserInfo(userInfo);
            }

            @Override
            public void onFailure(NetException error) {
                view.dismissProgress();
            }
        });
    }

    public void loadSpareModels() {
        // Reads through PreferenceHelperImpl's static accessor, not through the inherited
        // preferenceHelper. queryModel relies on both reaching the same store, because it writes
        // through one and reads through the other.
        List<SpareModel> list = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (list != null) {
            spareModels = filterUserCharacterModels(list);
            // The view may receive null here when the cache holds an empty list, because the
            // filter returns null for empty input.
            view.setQueryResult(spareModels);
        }
    }

    @Override
    public void queryModel() {
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {
                if (spareModels != null) {
                    // Writing must come before loading: loadSpareModels reads the cache, not the
                    // fetched list, so the reverse order would show the previous data.
                    saveSpareModels(spareModels);
                    loadSpareModels();
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    /**
     * Keeps models whose status is READY or GENERATING, in order; statuses [READY, X, GENERATING]
     * keep the first and third. Unlike filterUserCharacterModels, it returns an empty list for
     * empty input. It needs a non-null list and non-null statuses, because equals is called on the
     * status directly.
     */
    public List<SpareModel> filterReadyModels(List<SpareModel> models) {
        List<SpareModel> list = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {
            SpareModel spareModel = models.get(i);
            UserSpareModel model = spareModel.getModel();
            if (model.getStatus().equals("READY") || model.getStatus().equals("GENERATING")) {
                list.add(spareModel);
            }
        }

        return list;
    }

    /**
     * Returns null for null or empty input. Otherwise it returns a new list of only the
     * USER_CHARACTER entries, in input order; a null model type never matches.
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

    @Override
    public void memberGifTask(final GifTaskRequest request) {
        apiService.submitMemberGifTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GifGenerationResponse>(this.compositeDisposable) {
            @Override
            public void onSuccess(GifGenerationResponse response) {
                if (view != null) {
                    view.dismissProgress();
                    // A null response still dismisses progress but produces no result callback.
                    if (response != null) {
                        view.gifTaskResult(request, response);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                    // Error code 52007 sends the user to the VIP page
                    if (e.getCode() == 52007) {
                        view.openVIPPager();
                    }
                }
            }
        });
    }

    @Override
    public void nonMemberGifTask(final GifTaskRequest request) {
        apiService.submitNonMemberGifTask(request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GifGenerationResponse>(this.compositeDisposable) {
            @Override
            public void onSuccess(GifGenerationResponse response) {
                if (view != null) {
                    view.dismissProgress();
                    if (response != null) {
                        view.gifTaskResult(request, response);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {
                // Unlike memberGifTask, a failure here never opens the VIP page, whatever the
                // error code.
                ToastUtil.showToast(e.getMessage());
                if (view != null) {
                    view.dismissProgress();
                }
            }
        });
    }

    public void saveSpareModels(List<SpareModel> models) {
        preferenceHelper.setSpareModels(models);
    }

    public BannerActivityResponse getBannerActivity() {
        return bannerActivity;
    }

    public void setBannerActivity(BannerActivityResponse bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    public void setAudioModule(AudioModule audioModule) {
        this.audioModule = audioModule;
    }

    public String getModelId() {
        return modelId;
    }

    public void setBannerJumpData(BannerActivityJumpData bannerJumpData) {
        this.bannerJumpData = bannerJumpData;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getVideoTemplateId() {
        return videoTemplateId;
    }

    public void setVideoTemplateId(String videoTemplateId) {
        this.videoTemplateId = videoTemplateId;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public BannerActivityJumpData getBannerJumpData() {
        return bannerJumpData;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public AudioModule getAudioModule() {
        return audioModule;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
