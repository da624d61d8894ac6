/*
 * Fetches the home banner list on an I/O thread, delivers it on the main thread, caches it in
 * preferenceHelper, and forwards the list or the failure to the attached view.
 */
package app.presenter;

import android.app.Activity;

import com.belriria.animix.contract.AbnormalRouterContract;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.List;

import app.network.BaseObserver;
import app.network.NetException;
import app.base.BasePresenter2;

public class AbnormalRouterPresenter extends BasePresenter2<AbnormalRouterContract.View> implements AbnormalRouterContract.Presenter {
    public void loadHomeBanner(Activity activity){
        apiService.getBannerList(activity).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<BannerActivityResponse>>(compositeDisposable) {

            @Override
            public void onSuccess(List<BannerActivityResponse> bannerActivityResponses) {

                // The list is cached before the view check, so it is saved even when no view is
                // attached any more.
                preferenceHelper.setHomeBanner(bannerActivityResponses);
                if (view != null) {
                    view.getHomeBannerResult(bannerActivityResponses);
                }

            }

            @Override
            public void onFailure(NetException e) {
                if (view != null) {
                    view.getHomeBannerResultError(e);
                }
            }
        });
    }
}
