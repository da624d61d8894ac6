/*
 * Presenter that loads the banner activities for a list screen. The context is passed through to
 * the request, and the resulting list goes to getActivityListResult.
 */
package app.presenter;

import android.content.Context;

import com.belriria.animix.contract.ActiveListContract;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class ActiveListPresenter extends BasePresenter2<ActiveListContract.View> implements ActiveListContract.Presenter {
    @Override
    public void getActivityList(Context context) {
        apiService.getBannerActivities(context)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<BannerActivityResponse>>(compositeDisposable) {
                    // A failure dismisses progress when a view is present and shows the server
                    // message as a toast; no result callback is made.
                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.dismissProgress();
                        }
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(List<BannerActivityResponse> response) {
                        view.getActivityListResult(response);
                    }
                });
    }
}
