/*
 * Presenter for a video-generation screen. It holds the screen's chosen inputs (banner data, image
 * and audio URLs, prompt, voice, model type, template id) as plain fields. It fetches user info
 * and video templates, submits GIF tasks through member or non-member endpoints, and keeps a
 * filtered list of the user's own character models. Every network method follows one path: an
 * apiService request, composed with SchedulerTransformers.ioToMainTransformer(), subscribed with a
 * BaseObserver sharing the inherited compositeDisposable, with results reported to the view. The
 * model methods chain together: queryModel stores the server list, loadSpareModels rereads the
 * cache and keeps only USER_CHARACTER entries in spareModels, and findUserSpareModel then searches
 * that filtered list.
 */
package app.presenter;

import android.text.TextUtils;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.ActiveVideoGenerateContract;
import com.belriria.animix.manager.AccountManager;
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
import java.util.Objects;

public class ActiveVideoGeneratePresenter extends BasePresenter2<ActiveVideoGenerateContract.View>
        implements ActiveVideoGenerateContract.Presenter {

    /**
     * Values the screen sets through the setters below and reads back through the getters; no
     * method in this class uses them when building a request.
     */
    private BannerActivityResponse bannerResponse;
    private String imageUrl;
    private String audioUrl;
    private String prompt;
    private String voiceId;
    private String modelType;
    private String templateId;
    private BannerActivityJumpData bannerJumpData;
    /**
     * The cached model list after filterUserCharacters, so it holds only USER_CHARACTER entries,
     * or null when the cached list was empty; only loadSpareModels assigns it.
     */
    private List<SpareModel> spareModels;

    public String getPrompt() {
        return prompt;
    }

    /**
     * Linear search of the filtered spareModels for the first entry whose model id equals id,
     * using TextUtils.equals so a null id matches a null model id. Returns null when spareModels
     * is null or empty or nothing matches; because the list is already filtered, ids of models
     * that are not USER_CHARACTER are never found.
     */
    public UserSpareModel findUserSpareModel(String id) {
        if (!CollectionUtils.isEmpty(spareModels)) {
            int size = spareModels.size();
            for (int i = 0; i < size; i++) {
                SpareModel spareModel = spareModels.get(i);
                UserSpareModel userSpareModel = spareModel.getModel();
                if (TextUtils.equals(userSpareModel.getModelid(), id)) {
                    return userSpareModel;
                }
            }
        }
        return null;
    }

    /**
     * Reads the cached list from the PreferenceHelperImpl singleton. When it is non-null,
     * spareModels becomes its USER_CHARACTER subset and that subset goes to the view. An empty
     * cached list makes spareModels null and the view receives null, while a null cache leaves
     * both untouched. Example: cached types USER_CHARACTER, other, USER_CHARACTER give a two-entry
     * list.
     */
    public void loadSpareModels() {
        List<SpareModel> temp = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (Objects.nonNull(temp)) {
            spareModels = filterUserCharacters(temp);
            view.setQueryResult(spareModels);
        }
    }

    /*
    将可用的角色过滤出来, Status 为ready、generating
    */
    public List<SpareModel> filterAvailableModels(List<SpareModel> list) {
        // Keeps, in order, entries whose status is exactly READY or GENERATING, compared
        // case-sensitively in upper case; the list and each status must be non-null, since size()
        // and equals are called on them. Example: READY, some other status, GENERATING yields the
        // first and third entries.
        List<SpareModel> ret = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            SpareModel model = list.get(i);
            UserSpareModel userSpareModel = model.getModel();
            if (userSpareModel.getStatus().equals("READY") || userSpareModel.getStatus().equals("GENERATING")) {
                ret.add(model);
            }
        }
        return ret;
    }

    public void setBannerResponse(BannerActivityResponse response) {
        this.bannerResponse = response;
    }

    public void setBannerJumpData(BannerActivityJumpData bannerJumpData) {
        this.bannerJumpData = bannerJumpData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setTemplateId(String id) {
        this.templateId = id;
    }

    /**
     * Writes the unfiltered list through the inherited preferenceHelper; spareModels does not
     * change until loadSpareModels runs.
     */
    public void saveSpareModels(List<SpareModel> models) {
        preferenceHelper.setSpareModels(models);
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    @Override
    public void getUserInfo() {
        // Without a login no request is sent and the view gets no callback.
        if (!(AccountManager.getInstance().isLoggedIn())) {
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
                    public void onSuccess(UserInfo response) {
                        LogUtils.log("TAG", "login--onSuccess");
                        // A null body is ignored; otherwise the user info is cached before the
                        // view is updated.
                        if (response == null) return;
                        preferenceHelper.setUserInfo(response);
                        view.updateUserInfo(response);
                    }

                });
    }

    /**
     * Requests templates for the given classify and style. On failure the error is toasted and
     * progress hidden; on success the response goes to the view and progress is not hidden here.
     * Both paths check the view for null first.
     */
    @Override
    public void getVideoList(String classify, String style) {
        apiService.getVideoList(classify, style)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<VideoTemplateListResponse>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());

                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(VideoTemplateListResponse response) {
                        if (view != null) {
                            view.getVideoListResult(response);
                        }
                    }

                });
    }

    /**
     * Submits through the member endpoint and hides progress on both outcomes. A failure with code
     * 52007 also makes the view open its VIP pager. A success with a non-null response passes the
     * original request together with the response to the view.
     */
    @Override
    public void memberGifTask(GifTaskRequest request) {
        apiService.submitMemberGifTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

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
                    public void onSuccess(GifGenerationResponse response) {
                        if (view != null) {
                            view.dismissProgress();
                            if (response != null) {
                                view.gifTaskResult(request, response);
                            }
                        }
                    }

                });
    }

    /**
     * Same flow as memberGifTask but through the non-member endpoint; failures only toast and hide
     * progress, and code 52007 gets no special handling here.
     */
    @Override
    public void nonMemberGifTask(GifTaskRequest request) {
        apiService.submitNonMemberGifTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<GifGenerationResponse>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }

                    @Override
                    public void onSuccess(GifGenerationResponse response) {
                        if (view != null) {
                            view.dismissProgress();
                            if (response != null) {
                                view.gifTaskResult(request, response);
                            }
                        }
                    }

                });
    }

    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    // Failures are dropped silently: no toast, no view call, and the cache is
                    // unchanged.
                    @Override
                    public void onFailure(NetException e) {
                    }

                    @Override
                    public void onSuccess(List<SpareModel> response) {
                        if (Objects.nonNull(response)) {
                            // Stores the full server list first, then loadSpareModels rereads the
                            // cached list and updates spareModels and the view with its
                            // USER_CHARACTER subset.
                            saveSpareModels(response);
                            loadSpareModels();
                        }

                    }
                });
    }

    /*
       过滤出创建的角色
    */
    public List<SpareModel> filterUserCharacters(List<SpareModel> list) {
        // Null or empty input returns null rather than an empty list, so callers must handle null.
        // Otherwise a new list keeps, in order, each entry whose model type equals USER_CHARACTER;
        // non-empty input with no match gives an empty list.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        List<SpareModel> ret = new ArrayList<>();
        for (SpareModel model : list) {
            if (TextUtils.equals(model.getModel().getModeltype(), "USER_CHARACTER")) {
                ret.add(model);
            }
        }
        return ret;
    }

    public BannerActivityResponse getBannerResponse() {
        return bannerResponse;
    }

    public BannerActivityJumpData getBannerJumpData() {
        return bannerJumpData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public String getModelType() {
        return modelType;
    }

    public String getTemplateId() {
        return templateId;
    }
}
