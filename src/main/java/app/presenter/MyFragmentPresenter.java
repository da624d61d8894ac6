/*
 * Presenter for the account screen. It cancels the account, logs out, refreshes user info and
 * queries the model list over the network, and it serves banners and models from the preference
 * cache. Calls go through apiService with the shared scheduler transformer and are tracked by
 * compositeDisposable. Cancel and logout share failure handling: they dismiss progress and show a
 * toast unless the error code is one of three listed codes. User info and models are written to
 * the cache as well as shown on the view.
 */
package app.presenter;

import com.belriria.animix.contract.MyFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;
import com.belriria.animix.util.ToastUtil;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

import java.util.List;

public class MyFragmentPresenter extends BasePresenter2<MyFragmentContract.View>
        implements MyFragmentContract.Presenter {

    @Override
    public void cancelAccount() {
        apiService.cancelAccount()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        int code=e.getCode();
                        if (view != null) {
                            view.dismissProgress();
                        }
                       // Codes 41004, 41005 and 41006 end with no toast; any other code shows the
                       // exception message.
                       if (code==41004||code==41005
                               ||code==41006){
                           //这些错误码不弹提示
                       }else {
                           ToastUtil.showToast(e.getMessage());
                       }


                    }

                    @Override
                    public void onSuccess(String data) {
                        if (view != null) {
                            view.cancelAccountResult();
                        }
                    }

                });
    }

    @Override
    public List<BannerActivityResponse> getHomeBanner() {
        return preferenceHelper.getHomeBanner();
    }

    /**
     * 获取全部model
     */
    @Override
    public List<SpareModel> getSpareModels() {
        return preferenceHelper.getSpareModels();
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo() {
        // When not logged in, no request is made and the view gets no update.
        if (!AccountManager.getInstance().isLoggedIn()) {
            return;
        }
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo data) {
                        // The log line runs before the null check, so it also appears for a null
                        // body.
                        LogUtils.log("TAG", "login--onSuccess");
                        if (data == null) {
                            return;
                        }
                        // The cache is written before the view is updated, so the view can read
                        // back the same data from the cache.
                        preferenceHelper.setUserInfo(data);
                        if (view != null) {
                            view.updateUserInfo(data);
                        }

                    }

                    @Override
                    public void onFailure(NetException e) {

                    }

                });
    }

    /**
     * 退出登录
     */
    @Override
    public void logout() {
        // Failure handling matches cancelAccount: progress is dismissed and the same three codes
        // skip the toast. On success the server's string is passed to logoutStatus.
        apiService.logout()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        if (view != null)
                            view.dismissProgress();
                        int code=e.getCode();
                        if (code==41004||code==41005
                                ||code==41006){
                            //这些错误码不弹提示
                        }else {
                            ToastUtil.showToast(e.getMessage());
                        }

                    }

                    @Override
                    public void onSuccess(String data) {
                        if (view != null) {
                            view.logoutStatus(data);
                        }

                    }

                });
    }

    /**
     * Pushes the cached model list to the view without a network call. It reads through the
     * PreferenceHelperImpl singleton rather than the inherited preferenceHelper.
     */
    public void showCachedSpareModels() {
        List<SpareModel> spareModels = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
        view.setQueryResult(spareModels);
    }

    @Override
    public void queryModel(boolean isShowProgress) {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {
                    @Override
                    public void onSuccess(List<SpareModel> spareModels) {

                        if (spareModels != null) {
                            if (view != null && isShowProgress) {
                                view.dismissProgress();
                            }
                            if (view != null) {
                                view.setQueryResult(spareModels);
                            }
                            // Here the cache is written after the view update, so code in
                            // setQueryResult that reads the cache still sees the previous list.
                            PreferenceHelperImpl.getPreferenceHelperImpl().setSpareModels(spareModels);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null && isShowProgress) {
                            view.dismissProgress();
                        }
                    }

                });
    }
}
