/*
 * Checks the server for a newer app build and tells the attached view either to offer it or to
 * show that none is available. The installed version code is read once, sent as a string, and
 * compared with the server's version code in the success callback. No network, a null reply and a
 * failed request all end with dismissProgress and the no-update state.
 */
package app.presenter;

import android.content.Context;

import com.belriria.animix.contract.AboutContract;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.util.ApkInstallUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.SchedulerTransformers;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class AboutPresenter extends BasePresenter2<AboutContract.View> implements AboutContract.Presenter {
    private static final String TAG = "b";

    @Override
    public void getUpdate(Context context) {
        // No request is made offline, but the view still leaves its progress state.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (view != null) {
                view.dismissProgress();
                view.showNoUpate();
            }
            return;
        }
        final int versionCode = ApkInstallUtils.getVersionCode(context);

        apiService.checkUpdate(String.valueOf(versionCode)).compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UpdateInfo>(compositeDisposable) {
            @Override
            public void onSuccess(UpdateInfo updateInfo) {
                if (view != null) {
                    view.dismissProgress();
                }
                if (updateInfo == null) {
                    if (view != null) {
                        view.showNoUpate();
                    }

                    return;
                }

                // Offer the update only when the server has a newer version code
                if (versionCode < updateInfo.getVersionCode()) {
                    // Installed 12 against server 13 reaches here; equal codes go to showNoUpate.
                    view.showUpdate(updateInfo);
                } else {
                    view.showNoUpate();
                }
            }

            @Override
            public void onFailure(NetException error) {
                // A failed check is shown to the user the same way as being up to date.
                LogUtils.debug(TAG, "NetException----code----->" + error.getCode() + "--msg-->" + error.getMessage());

                if (view != null) {
                    view.dismissProgress();
                    view.showNoUpate();
                }
            }
        });
    }
}
