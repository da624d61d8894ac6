/*
 * Fetches the user's spare models and profile for a management screen. Each is cached through the
 * inherited preferenceHelper before it is passed to the view, and getLocalSpareModels returns the
 * cached model list. Only the profile request reports failure, by toasting the message and ending
 * the view's progress.
 */
package app.presenter;

import android.app.Activity;

import com.belriria.animix.contract.SpareManagerContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class SpareManagerPresenter extends BasePresenter2<SpareManagerContract.View> implements SpareManagerContract.Presenter {
    private static final String TAG = "d1";

    @Override
    public void getSpareModel() {
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
            @Override
            public void onSuccess(List<SpareModel> spareModels) {
                // A null list is ignored, and an empty list is still cached and shown. A failed
                // fetch changes nothing.
                if (spareModels != null) {
                    preferenceHelper.setSpareModels(spareModels);
                    view.setSpareModelResult(spareModels);
                }
            }

            @Override
            public void onFailure(NetException error) {

            }
        });
    }

    @Override
    public void getUserInfo(Activity activity) {
        apiService.getUserInfo().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                LogUtils.debug(TAG, "getUserInfo--onSuccess----");
                if (userInfo == null) {
                    return;
                }

                // The profile is cached first so the saved copy and the view agree. A null profile
                // is neither cached nor shown.
                preferenceHelper.setUserInfo(userInfo);
                view.setUserInfoResult(userInfo);
            }

            @Override
            public void onFailure(NetException error) {
                ToastUtil.showToast(error.getMessage());
                if (view != null) {
                    view.dismissProgress();
                }
            }
        });
    }

    /**
     * Returns the list saved by the last non-null getSpareModel success, without making a request.
     */
    public List<SpareModel> getLocalSpareModels() {
        return preferenceHelper.getSpareModels();
    }
}
