/*
 * Drives the nine-grid photo series screen: it fetches and filters the user's character models,
 * submits generation tasks and queries existing series. Spare models come from the API and are
 * saved to preferences. They are then read back and filtered to USER_CHARACTER entries, and the
 * filtered list is kept in spareModels for findModelById and passed to the view. Task submission
 * has a member and a non-member variant that share the same result handling and the same error
 * code 52007 handling. The remaining fields are plain state held for callers through setters and,
 * for most of them, getters.
 */
package app.presenter;

import android.text.TextUtils;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.ActiveNineGridGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesRequest;
import com.belriria.animix.model.bean.req.NineGridPhotoSeriesTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesGenerationResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NineGridGeneratePresenter extends BasePresenter2<ActiveNineGridGenerateContract.View> implements ActiveNineGridGenerateContract.Presenter {
    /**
     * Filled only by loadSpareModels, and null until that method has found a non-empty stored
     * list. findModelById searches this list.
     */
    private List<SpareModel> spareModels;
    private String taskId;
    /**
     * pageIndex, queryPage and pageSize are plain ints that stay 0 until a caller sets them.
     */
    private int pageIndex;
    private String modelType;
    private String characterName;
    private int queryPage;
    private int pageSize;
    private String modelId;
    /**
     * Holds the list given through setPhotoSeriesList. Results of query9GridPhotoSeries go to the
     * view and are not stored here.
     */
    private List<NineGridPhotoSeriesResponse> photoSeriesList;
    private String photoSeriesId;
    private BannerActivityJumpData bannerJumpData;
    private BannerActivityResponse bannerActivity;

    /**
     * Scans the filtered list in order and returns the first model whose id equals modelId.
     * TextUtils.equals makes a null id match only a null id. Returns null when nothing is loaded
     * or no id matches.
     */
    public UserSpareModel findModelById(String modelId) {
        if (!CollectionUtils.isEmpty(spareModels)) {
            for (int t = 0; t < spareModels.size(); t++) {
                SpareModel model = spareModels.get(t);
                UserSpareModel spareModel = model.getModel();

                if (TextUtils.equals(spareModel.getModelid(), modelId)) {
                    return spareModel;
                }
            }
        }
        return null;
    }

    // Keeps only the user character models from the stored list
    public void loadSpareModels() {
        // Reads through the PreferenceHelperImpl singleton rather than the inherited
        // preferenceHelper. A null stored list leaves both the field and the view untouched.
        List<SpareModel> spareModels = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (spareModels == null) {
            return;
        }

        // An empty stored list makes filterUserCharacters return null, so the field is cleared and
        // the view receives null rather than an empty list.
        this.spareModels = filterUserCharacters(spareModels);
        view.setQueryResult(this.spareModels);
    }

    /**
     * Keeps entries whose model status is READY or GENERATING, in their original order. For
     * example, statuses READY, another status, GENERATING yield the first and third entries. The
     * input list is not changed.
     */
    public List<SpareModel> filterReadyModels(List<SpareModel> modelList) {
        List<SpareModel> readyModels = new ArrayList<>();
        for (int i = 0; i < modelList.size(); i++) {
            SpareModel spareModel = modelList.get(i);
            UserSpareModel model = spareModel.getModel();

            if (model.getStatus().equals("READY") || model.getStatus().equals("GENERATING")) {
                readyModels.add(spareModel);
            }
        }
        return readyModels;
    }

    public void setBannerActivity(BannerActivityResponse bannerActivity) {
        this.bannerActivity = bannerActivity;
    }

    public void setBannerJumpData(BannerActivityJumpData bannerJumpData) {
        this.bannerJumpData = bannerJumpData;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }

    public void setCharacterName(String characterName) {
        this.characterName = characterName;
    }

    public void setQueryPage(int queryPage) {
        this.queryPage = queryPage;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Writes through the inherited preferenceHelper, while loadSpareModels reads through the
     * PreferenceHelperImpl singleton.
     */
    public void saveSpareModels(List<SpareModel> spareModels) {
        preferenceHelper.setSpareModels(spareModels);
    }

    public void setPhotoSeriesList(List<NineGridPhotoSeriesResponse> nineGridPhotoSeriesResponses) {
        this.photoSeriesList = nineGridPhotoSeriesResponses;
    }

    public void setPhotoSeriesId(String photoSeriesId) {
        this.photoSeriesId = photoSeriesId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void getUserInfo() {

        // Logged-out users skip the request, so this call gives the view no update and no progress
        // dismissal.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }

        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LogUtils.log("TAG", "login--onSuccess");
                        if (userInfo == null) {
                            return;
                        }
                        // User info is cached before the view is updated.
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
    public void member9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request) {
        // Submits through the member endpoint. The request object is passed back to the view
        // together with the response.
        apiService.submitMemberNineGridTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<NineGridPhotoSeriesGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(NineGridPhotoSeriesGenerationResponse data) {
                        if (view == null) {
                            return;
                        }
                        view.setNineGridPhotoSeriesTaskResult(request, data);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // The toast is shown before the view check, so it appears even with no
                        // view attached.
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            // 52007: the server asks for a membership
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }
                });
    }

    @Override
    public void nonMember9GridPhotoSeriesTask(NineGridPhotoSeriesTaskRequest request) {
        // Same handling as the member variant, against the non-member submit endpoint.
        apiService.submitNonMemberNineGridTask(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<NineGridPhotoSeriesGenerationResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(NineGridPhotoSeriesGenerationResponse data) {
                        if (view == null) {
                            return;
                        }
                        view.setNineGridPhotoSeriesTaskResult(request, data);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        ToastUtil.showToast(e.getMessage());
                        if (view != null) {
                            view.dismissProgress();
                            // 52007: the server asks for a membership
                            if (e.getCode() == 52007) {
                                view.openVIPPager();
                            }
                        }
                    }
                });
    }

    @Override
    public void query9GridPhotoSeries(NineGridPhotoSeriesRequest request) {
        // Results go straight to the view without caching. On failure the server message is
        // toasted and progress is dismissed, with no 52007 handling.
        apiService.queryNineGridPhotoSeries(request)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<NineGridPhotoSeriesResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<NineGridPhotoSeriesResponse> response) {
                        if (view == null) {
                            return;
                        }
                        view.get9GridPhotoSeriesResult(response);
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
        // The response is not handed to the view directly. It is saved first, then loadSpareModels
        // reads the stored list back, keeps only USER_CHARACTER models and updates the view. A
        // null response or a failure leaves both the stored and in-memory models as they were.
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> response) {
                        if (response != null) {
                            saveSpareModels(response);
                            loadSpareModels();
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {

                    }
                });
    }

    /**
     * Returns null for a null or empty input, but a possibly empty list otherwise, so callers can
     * meet two kinds of empty result. For example, three models of which one has modeltype
     * USER_CHARACTER give a one-element list.
     */
    public List<SpareModel> filterUserCharacters(List<SpareModel> data) {
        if (CollectionUtils.isEmpty(data)) {
            return null;
        }
        List<SpareModel> valueList = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            SpareModel spareModel = data.get(i);
            UserSpareModel model = spareModel.getModel();
            if (TextUtils.equals(model.getModeltype(), "USER_CHARACTER")) {
                valueList.add(spareModel);
            }
        }
        return valueList;
    }

    public BannerActivityResponse getBannerActivity() {
        return this.bannerActivity;
    }

    public BannerActivityJumpData getBannerJumpData() {
        return this.bannerJumpData;
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public String getModelId() {
        return this.modelId;
    }

    public int getQueryPage() {
        return this.queryPage;
    }

    public List<NineGridPhotoSeriesResponse> getPhotoSeriesList() {
        return this.photoSeriesList;
    }

    public String getPhotoSeriesId() {
        return this.photoSeriesId;
    }

    public int getPageSize() {
        return pageSize;
    }
}
