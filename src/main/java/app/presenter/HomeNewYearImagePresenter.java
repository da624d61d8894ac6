/*
 * Returns the banner list cached in preferences for the home image view; it makes no network
 * request, so the list is only as current as the last stored one.
 */
package app.presenter;

import com.belriria.animix.contract.HomeNewYearImageFragmentContract;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.util.List;

import app.base.BasePresenter2;

public class HomeNewYearImagePresenter extends BasePresenter2<HomeNewYearImageFragmentContract.View> implements HomeNewYearImageFragmentContract.Presenter {
    public List<BannerActivityResponse> getHomeBanner() {
        return preferenceHelper.getHomeBanner();
    }
}
