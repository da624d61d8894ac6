/*
 * Fetches startup data for the main screen from the API, caches it in preferences, and exposes a
 * few preference flags to the view. Every request follows the same path. The API call is composed
 * with SchedulerTransformers.ioToMainTransformer and subscribed with a BaseObserver that is given
 * the shared compositeDisposable, which then receives either onSuccess or onFailure. Successful
 * results are written to preferenceHelper before they reach the view, or instead of reaching it.
 * The boolean helpers and setters read or write preference state directly and make no network
 * call.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import com.belriria.animix.contract.main.MainContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.ApkInstallUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.TimeUtils;

import java.util.List;

public class MainPresenter extends BasePresenter2<MainContract.View> implements MainContract.Presenter {
    private static final String logTag = "k0";

    @Override
    public void getGifList() {
        // The gif list is only cached and the view is never told. A failure is just logged, so the
        // stored gif list stays as it was.
        apiService.getGifList()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<GifResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<GifResponse> response) {
                        LogUtils.log(logTag, "getGifList--onSuccess---");
                        preferenceHelper.setGifList(response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.log(logTag, "getGifList--onError--->" + e.getMessage());
                    }
                });
    }

    @Override
    public void getSpareModel() {
        // The list is stored before the view gets it, so readers of the stored spare models see
        // the same list the view was given. A null response skips both steps.
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> response) {
                        if (response != null) {
                            preferenceHelper.setSpareModels(response);
                            view.setSpareModelResult(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // Errors reach the view only while one is attached.
                        if (view != null) {
                            view.setSpareModelResultError(e);
                        }
                    }
                });
    }

    @Override
    public void getStyles() {
        // Styles are cached and then shown, in the same way as spare models. Failures are dropped
        // silently, so any cached styles stay as they were.
        apiService.getStyleModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<StyleModelResponse>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<StyleModelResponse> response) {
                        if (response != null) {
                            preferenceHelper.setStyles(response);
                            view.setStyles(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                    }
                });
    }

    @Override
    public void getUpdate(final Context context) {
        // Without a network the check ends here, so no request is made and no dialog can appear.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        // The installed version code is captured once and compared inside the callback. For
        // example, installed 12 against server 13 shows the update dialog, while 13 against 13, or
        // 14 against 13, shows nothing.
        final int versionCode = ApkInstallUtils.getVersionCode(context);
        apiService.checkUpdate(String.valueOf(versionCode))
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UpdateInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UpdateInfo updateInfo) {
                        if (updateInfo == null) {
                            return;
                        }
                        if (versionCode < updateInfo.getVersionCode()) {
                            view.showUpdateDialog(updateInfo);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                    }
                });
    }

    @Override
    public void getUserInfo(Activity activity) {
        // The response is only cached in preferences. The view hears from this call only on
        // failure, through loginError with the error code.
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo response) {
                        LogUtils.log(logTag, "getUserInfo--onSuccess----");
                        if (response == null) {
                            return;
                        }
                        preferenceHelper.setUserInfo(response);
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.loginError(e.getCode());
                        }
                    }
                });
    }

    @Override
    public boolean isReqUpdate() {
        // True when the stored request time falls on a different day from now. For example, a time
        // from yesterday gives true and a time from earlier today gives false.
        long reqUpdateTime = preferenceHelper.getReqUpdateTime();
        return !TimeUtils.isSameDay(reqUpdateTime, System.currentTimeMillis());
    }

    @Override
    public boolean isSwitchLanguage() {
        return preferenceHelper.isSwitchLanguage();
    }

    public void clearSpData() {
        preferenceHelper.clearSPData();
    }

    /**
     * Writes the request time through preferenceHelper. isReqUpdate reads it back with
     * getReqUpdateTime.
     */
    @Override
    public void setReqUpdateTime() {
        preferenceHelper.setReqUpdateTime();
    }

    @Override
    public void setSwitchLanguage(boolean value) {
        preferenceHelper.setSwitchLanguage(value);
    }
}
