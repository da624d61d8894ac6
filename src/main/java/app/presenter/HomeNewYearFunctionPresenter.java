/*
 * Filters the cached spare model list for the home function view. getLocalSpareModels reads the
 * list from preferences. The two filters keep entries whose model type is "USER_CHARACTER", and
 * one of them also requires status "READY". findUserModelById looks up a single model by id. Null
 * or empty input yields null from all three, so callers must handle null as well as an empty
 * result.
 */
package app.presenter;

import android.text.TextUtils;

import com.belriria.animix.contract.HomeNewYearFuctionFragmentContract;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.UserSpareModelPreferenceImpl;
import com.belriria.animix.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.base.BasePresenter2;

public class HomeNewYearFunctionPresenter extends BasePresenter2<HomeNewYearFuctionFragmentContract.View> implements HomeNewYearFuctionFragmentContract.Presenter {

    public List<SpareModel> getLocalSpareModels() {
        return preferenceHelper.getSpareModels();
    }

    /**
     * Both tests must match exactly, since TextUtils.equals is case-sensitive. Status "READY" with
     * type "USER_CHARACTER" is kept, while status "ready" is dropped. A non-empty list with no
     * match returns an empty list, not null.
     */
    public List<SpareModel> filterReadyUserModels(List<SpareModel> models) {
        if(CollectionUtils.isEmpty(models)) {
            return null;
        }

        List<SpareModel> readyModels = new ArrayList<>();
        for(SpareModel model : models) {
            // getModel() is dereferenced without a check, so every entry must carry a model.
            UserSpareModel userSpareModel = model.getModel();

            if(TextUtils.equals(
                    userSpareModel.getStatus(), "READY") && TextUtils.equals(
                    userSpareModel.getModeltype(), "USER_CHARACTER"))
            {
                readyModels.add(model);
            }
        }
        return readyModels;
    }
    /**
     * Same as filterReadyUserModels without the status test, so user character models of any
     * status are kept.
     */
    public List<SpareModel> filterUserCharacterModels(List<SpareModel> models) {
        if(CollectionUtils.isEmpty(models)) {
            return null;
        }

        List<SpareModel> readyModels = new ArrayList<>();
        for(SpareModel model : models) {
            UserSpareModel userSpareModel = model.getModel();

            if(TextUtils.equals(
                    userSpareModel.getModeltype(), "USER_CHARACTER"))
            {
                readyModels.add(model);
            }
        }
        return readyModels;
    }

    /**
     * Returns the first match in list order and ignores later entries with the same id;
     * TextUtils.equals also lets a null id match a model whose id is null.
     */
    public UserSpareModel findUserModelById(String id, List<SpareModel> models) {
        if(!CollectionUtils.isEmpty(models)) {
            for(int i = 0; i < models.size(); i++) { SpareModel model = models.get(i);
                UserSpareModel userSpareModel = model.getModel();

                if(TextUtils.equals(userSpareModel.getModelid(), id)) {
                    return  userSpareModel;
                }
            }
        }

        return null;
    }

    /**
     * Reads the stored images for a model id from the UserSpareModelPreferenceImpl singleton, not
     * from the inherited preferenceHelper.
     */
    public SourceItemImages getVideoImages2(String modelId) {
        return UserSpareModelPreferenceImpl.getPreferenceHelperImpl().getVideoImages(modelId);
    }
}
