/*
 * Backs a single-template screen: it loads the template store list and the user's character
 * models, and starts an instant-ID generation for a chosen model. Template and model lists are
 * cached in preferenceHelper. queryModel writes the network result to that cache, and
 * refreshSpareModels reads it back, so after a query the view receives the filtered list taken
 * from the cache. The template and selected model id are plain state held for the screen.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.SingleTemplateContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

public class SingleTemplatePresenter extends BasePresenter2<SingleTemplateContract.View> implements SingleTemplateContract.Presenter {
    private Template template;
    private List<SpareModel> spareModels;
    private String selectedModelId;

    @Override
    public List<NewTemplateListResponse> getLocalTemplateList() {
        return preferenceHelper.getTemplateStoreList();
    }

    @Override
    public void getTemplateStoreList() {
        // Requests the store with two empty-string arguments. The list is cached and shown only
        // when it is non-null and a view is attached; failures are only toasted.
        apiService.getTemplateStoreList("","").compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<NewTemplateListResponse>>(compositeDisposable) {

            @Override
            public void onSuccess(List<NewTemplateListResponse> newTemplateListResponses) {
                if (newTemplateListResponses != null) {
                    if (view != null) {
                        preferenceHelper.setTemplateStoreList(newTemplateListResponses);
                        view.setTemplateStoreListResult(newTemplateListResponses);
                    }
                }
            }

            @Override
            public void onFailure(NetException e) {
                ToastUtil.showToast(e.getMessage());
            }
        });
    }

    public List<SpareModel> filterUserCharacters(List<SpareModel> spareModels) {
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

    @Override
    public void setLocalTemplateList(List<NewTemplateListResponse> result) {
        preferenceHelper.setTemplateStoreList(result);
    }

    @Override
    public void instantIdActiveTaskByModel(InstantIdActiveTaskRequest request) {
        // The model id is read from the request and sent alongside it. The response reaches the
        // view even when null. On failure, code 52007 opens the VIP pager.
        apiService.requestInstantIdGeneration(request.getModelId(), request).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<GenerationResponse>(compositeDisposable) {
            @Override
            public void onSuccess(GenerationResponse generationResponse) {
                if (view != null) {
                    view.instantIdActiveTaskResult(request, generationResponse);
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

    public Template getTemplate() {
        return template;
    }

    /**
     * Returns the first user character with a matching id, or null when nothing is loaded or no id
     * matches. Two null ids count as equal.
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
     * Reads from the PreferenceHelperImpl singleton, not the inherited preferenceHelper. It
     * replaces spareModels with the cached user characters and sends them to the view. A null
     * cache leaves both the field and the view untouched.
     */
    public void refreshSpareModels() {

        List<SpareModel> spareModelsCache = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        if (spareModelsCache != null) {
            spareModels = filterUserCharacters(spareModelsCache);
            view.setQueryResult(spareModels);
        }
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setSelectedModelId(String selectedModelId) {
        this.selectedModelId = selectedModelId;
    }

    public void saveSpareModels(List<SpareModel> spareModels) {
        preferenceHelper.setSpareModels(spareModels);
    }

    @Override
    public void queryModel() {
        // Caches the full response, then re-reads and filters it through refreshSpareModels, so
        // the field and the view reflect exactly what was saved. A null list or a failure changes
        // nothing.
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {

                if (spareModels != null) {
                    saveSpareModels(spareModels);
                    refreshSpareModels();
                }
            }

            @Override
            public void onFailure(NetException e) {

            }
        });
    }
}
