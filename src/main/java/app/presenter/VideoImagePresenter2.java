/*
 * Gives a view the user's ready character models and remembers which one was used last. Models
 * come either from preferences through loadLocalModels or from the server through queryModel. Both
 * paths keep only READY models of type USER_CHARACTER, mark one as selected with selectUsedModel,
 * store the result in spareModels and pass it to the view. The flag passed with the list is true
 * for the stored list and false for the fetched one. reset clears the query flags, cancels any
 * timers that are set and empties the image cache.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.VideoImageContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class VideoImagePresenter2 extends BasePresenter2<VideoImageContract.View> implements VideoImageContract.Presenter {
    /**
     * The cancel methods are synchronized, so the null check, cancel and clearing of a timer
     * happen as one step.
     */
    private Timer pollTimer;
    private Timer retryTimer;
    private SourceItemImages sourceItem;
    /**
     * Image lists keyed by string; reset empties this map but keeps the map itself.
     */
    private Map<String, List<SourceItemImages>> imageCache = new HashMap<>();
    private String queryKey;
    /**
     * Query flags that reset puts back to false.
     */
    private boolean queryRunning = false;
    private boolean pendingQuery = false;
    private List<SpareModel> spareModels;

    private synchronized void cancelPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    private synchronized void cancelRetryTimer() {
        if (retryTimer != null) {
            retryTimer.cancel();
            retryTimer = null;
        }
    }

    /**
     * 过滤没有ready的模型，只要普通的
     */
    private List<SpareModel> filterReadyModels(List<SpareModel> all) {
        // Returns null for a null or empty input; otherwise it returns a new list of models that
        // are both READY and USER_CHARACTER. For example, a USER_CHARACTER model with any status
        // other than READY is dropped.
        if (CollectionUtils.isEmpty(all)) {
            return null;
        }
        List<SpareModel> filter = new ArrayList<>();
        for (SpareModel spareModel : all) {
            UserSpareModel responseModel = spareModel.getModel();
            if (TextUtils.equals(responseModel.getStatus(), "READY")) {
                //普通
                if (TextUtils.equals(responseModel.getModeltype(), "USER_CHARACTER")) {
                    filter.add(spareModel);
                }
            }
        }
        return filter;
    }

    public SourceItemImages getSourceItem() {
        return sourceItem;
    }

    public void loadLocalModels() {
        List<SpareModel> all = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (all != null) {
            // With an empty stored list the filter yields null, selection is skipped, and both
            // spareModels and the view receive null.
            List<SpareModel> filter = filterReadyModels(all);
            selectUsedModel(filter);
            spareModels = filter;
            view.setQueryResult(filter, true);
        }
    }

    public void setQueryKey(String queryKey) {
        this.queryKey = queryKey;
    }

    public void setSourceItem(SourceItemImages sourceItem) {
        this.sourceItem = sourceItem;
    }

    public void saveSpareModels(List<SpareModel> models) {
        preferenceHelper.setSpareModels(models);
    }

    /**
     * 把上次的选择设置为选择
     */
    public synchronized void selectUsedModel(List<SpareModel> models) {
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        // With no stored choice, the first model is selected and its id saved, so the next call
        // finds a stored id.
        if (TextUtils.isEmpty(usedModelId) && models.size() > 0) {
            SpareModel spareModel = models.get(0);
            if (spareModel != null) {
                spareModel.setSelect(true);
                UserSpareModel model = spareModel.getModel();
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(model.getModelid());
            }
            return;
        }
        boolean isSelect = false;
        // The first model whose id equals the stored id is marked selected. Null entries and
        // entries without a model are skipped, and flags already set on other entries are left as
        // they are.
        for (int i = 0; i < models.size(); i++) {
            SpareModel spareModel = models.get(i);
            if (spareModel != null) {
                UserSpareModel model = spareModel.getModel();
                if (model != null) {
                    if (usedModelId.equals(model.getModelid())) {
                        spareModel.setSelect(true);
                        isSelect = true;
                        break;
                    }
                }
            }
        }
        //本地没找到，选择第一个
        if (!isSelect) {
            // The stored id is overwritten with the first model's id, so an id missing from this
            // list is replaced. For example, with stored id B and models [A, C], A is selected and
            // A is saved.
            SpareModel spareModel = models.get(0);
            if (spareModel != null) {
                spareModel.setSelect(true);
                UserSpareModel model = spareModel.getModel();
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(model.getModelid());
            }
        }
    }

    public void reset() {
        // Clears both query flags, cancels both timers, then empties the cache; spareModels and
        // the stored model id are kept.
        pendingQuery = false;
        queryRunning = false;
        cancelRetryTimer();
        cancelPollTimer();
        if (imageCache != null) {
            imageCache.clear();
        }
    }

    @Override
    public void queryModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> models) {
                        if (models != null) {
                            // The filtered list is the one selected and shown, but saveSpareModels
                            // stores the complete server list, so loadLocalModels filters it again
                            // later.
                            List<SpareModel> filter = filterReadyModels(models);
                            selectUsedModel(filter);
                            saveSpareModels(models);
                            spareModels = filter;
                            view.setQueryResult(spareModels, false);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // A failed fetch only dismisses progress; spareModels keeps its previous
                        // value.
                        if (view != null) {
                            view.dismissProgress();
                        }
                    }
                });
    }
}
