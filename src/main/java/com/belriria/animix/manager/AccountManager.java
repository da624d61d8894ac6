/*
 * Keeps the app's single account session: it sends login requests through ApiRepository, saves the
 * returned user id, access token and user info in PreferenceHelper, and answers login and
 * membership questions from those saved values. Both login paths first get a User and save its
 * credentials, then fetch UserInfo. When that succeeds, the info is stored, a LoginEvent is posted
 * on the EventBus and the caller's listener is told. A loginInProgress flag shared by both paths
 * makes a second login call return at once until onLoginFinished clears it, and onLoginFinished
 * also disposes the pending requests in compositeDisposable. logout wipes the stored session data
 * and resets that state.
 */
package com.belriria.animix.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belriria.animix.App;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.model.bean.Membership;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.prefs.PreferenceHelper;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.model.prefs.UserSpareModelPreferenceImpl;
import com.belriria.animix.ui.sign.LoginDialogActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.GoogleAuthUtil;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.config.SpareTaskManager;
import app.network.ApiRepository;
import app.network.BaseObserver;
import app.network.NetException;

import org.greenrobot.eventbus.EventBus;

public class AccountManager {
    private static final String TAG = "AccountManager";
    /**
     * Set by login and googleLogin while holding the instance lock, and cleared only in
     * onLoginFinished, which every success and failure branch of both login chains reaches.
     */
    private boolean loginInProgress = false;
    protected PreferenceHelper preferenceHelper;
    protected CompositeDisposable compositeDisposable;
    /**
     * Spare-model requests use their own container so that onLoginFinished, which clears
     * compositeDisposable as soon as user info arrives, does not cancel the fetch that googleLogin
     * starts; only logout clears this one.
     */
    private final CompositeDisposable spareModelDisposable = new CompositeDisposable();
    protected ApiRepository apiClient;


    /**
     * Initialization-on-demand holder: the instance is built when InstanceHolder is first loaded,
     * on the first getInstance call, and JVM class initialization makes that happen exactly once.
     */
    public static AccountManager getInstance() {
        return AccountManager.InstanceHolder.instance;
    }

    private AccountManager() {
        preferenceHelper = PreferenceHelperImpl.getPreferenceHelperImpl();
        compositeDisposable = new CompositeDisposable();
        apiClient = ApiRepository.getInstance();
    }


    private static class InstanceHolder {
        private final static AccountManager instance = new AccountManager();
    }


    /**
     * Logs in with the stored OAID, saves the returned user id and token, then chains into
     * reqUserInfo, so the login only finishes once user info is stored too. Only login calls it,
     * and login has already set loginInProgress.
     */
    private synchronized void anonymousLogin(OnAccountLoginListener listener) {
        apiClient.loginByToken(preferenceHelper.getOAID(), App.getContext())
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<User>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.debug(TAG, "NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                        if (listener != null) {
                            listener.onLoginError(e.getMessage());
                        }
                        onLoginFinished();
                    }

                    @Override
                    public void onSuccess(User user) {
                        //保存 accessToken
                        preferenceHelper.setUserId(user.getUserId());
                        preferenceHelper.setAccessToken(user.getAccessToken());
                        reqUserInfo(listener);
                    }


                });
    }

    /**
     * Second step of the account login. If it fails, the id and token from the first step stay
     * stored but user info does not, so isLoggedIn stays false. If it succeeds, the listener is
     * told before the login analytics event is logged.
     */
    private void reqUserInfo(OnAccountLoginListener listener) {
        apiClient.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        if (listener != null) {
                            listener.onLoginError(e.getMessage());
                        }
                        onLoginFinished();
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        PreferenceHelperImpl.getPreferenceHelperImpl().setUserInfo(userInfo);
                        AnalyticsUtils.setUserTag(App.getContext(),"1001");
                        EventBus.getDefault().post(new LoginEvent());
                        if (listener != null) {
                            listener.onLoginSuccess();
                        }

                        if(userInfo!=null&&userInfo.getUser()!=null){
                            User user=userInfo.getUser();
                            // Logs the user name, or the user id when the name is empty; the null
                            // checks cover a response that carries no user.
                            AnalyticsUtils.logEvent(AngEventConstant.Event_101,!TextUtils.isEmpty(user.getUserName())?user.getUserName():user.getUserId());
                        }

                        onLoginFinished();
                    }
                });
    }


    public String getToken() {
        return preferenceHelper.getToken();
    }

    /**
     * Fetches spare models and stores them. A null list leaves the stored ones unchanged, failures
     * are ignored, and loginInProgress does not guard this call.
     */
    public void fetchSpareModels() {
        apiClient.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(spareModelDisposable) {
                    @Override
                    public void onFailure(NetException e) {

                    }

                    @Override
                    public void onSuccess(List<SpareModel> models) {
                        if (models != null) {
                            preferenceHelper.setSpareModels(models);
                        }
                    }
                });

    }

    public String getUserId() {
        return preferenceHelper.getUserId();
    }

    public UserInfo getUserInfo() {
        return preferenceHelper.getUserInfo();
    }

    /**
     * Same two-step chain as login, but it authenticates with the given password and the stored
     * OAID, and it starts fetchSpareModels once credentials are saved. Because the listener is an
     * OnGoogleLoginListener, reqUserInfo resolves to the overload that reports through it.
     */
    public synchronized void googleLogin(final Context context, String password, OnGoogleLoginListener listener) {
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        apiClient.loginWithPassword(password, preferenceHelper.getOAID(), context)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<User>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.debug(TAG, "googleLogin---NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                        if (listener != null) {
                            listener.onGoogleLoginError(e);
                        }
                        onLoginFinished();
                    }

                    @Override
                    public void onSuccess(User user) {
                        LogUtils.debug(TAG, "googleLogin---onSuccess");
                        preferenceHelper.setUserId(user.getUserId());
                        preferenceHelper.setAccessToken(user.getAccessToken());
                        fetchSpareModels();
                        reqUserInfo(listener);
                    }

                });

    }


    /**
     * Differs from the account variant only in the listener it reports to and in not logging the
     * login analytics event.
     */
    private void reqUserInfo(OnGoogleLoginListener listener) {
        apiClient.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.debug(TAG, "reqUserInfo(OnGoogleLoginListener listener)---onError--");
                        if (listener != null) {
                            listener.onGoogleLoginError(e);
                        }
                        onLoginFinished();
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LogUtils.debug(TAG, "reqUserInfo(OnGoogleLoginListener listener)--onSuccess---");
                        PreferenceHelperImpl.getPreferenceHelperImpl().setUserInfo(userInfo);
                        AnalyticsUtils.setUserTag(App.getContext(),"1001");
                        EventBus.getDefault().post(new LoginEvent());
                        if (listener != null) {
                            listener.onGoogleLoginSuccess();
                        }
                        onLoginFinished();
                    }
                });
    }

    /**
     * Needs both a non-empty token and stored user info. After the first login step succeeds and
     * the user-info step fails, this still returns false.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken()) && getUserInfo() != null;
    }

    public boolean isVip() {
        boolean isLoggedIn = isLoggedIn();
        if (isLoggedIn) {
            // getUserInfo cannot be null here because isLoggedIn has just checked it.
            Membership membership = getUserInfo().getMembership();
            return membership != null && membership.isMemberValid();
        }
        return false;
    }

    public void loginDefault() {
        login(null);
    }

    public synchronized void login(OnAccountLoginListener listener) {
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        anonymousLogin(listener);
    }

    /**
     * Clears stored session data, signs out of Google and drops pending spare-model requests.
     * onLoginFinished disposes any login still in flight and allows a new one; SpareTaskManager is
     * reset last.
     */
    public void logout(Activity activity) {
        preferenceHelper.setUserInfo(null);
        preferenceHelper.setUserId("");
        preferenceHelper.setAccessToken("");
        preferenceHelper.setUsedModelId("");
        preferenceHelper.setMainMyWorks(null);
        preferenceHelper.setSpareModels(null);
        preferenceHelper.setChannelList(null);
        preferenceHelper.setBannerActivityModel(null);
        preferenceHelper.setGifList(null);
        preferenceHelper.clearSPData();

        UserSpareModelPreferenceImpl.getPreferenceHelperImpl().clear();
        GoogleAuthUtil.getInstance().signOutGoogle(activity);
        spareModelDisposable.clear();
        onLoginFinished();
        SpareTaskManager.getInstance().reset();
    }


    /**
     * Returns true only when the user is logged in and has no User object or no enabled OAuth
     * entry, and in that case it also opens LoginDialogActivity. A logged-out user gets false and
     * no dialog.
     */
    public boolean checkGoogleBinding(Activity activity) {
        boolean isBind = false;
        if (AccountManager.getInstance().isLoggedIn()) {
            User user = AccountManager.getInstance().getUserInfo().getUser();
            if (user == null || GoogleAuthUtil.getInstance().findEnabledOauthInfo(user.getOauth2Infos()) == null) {
                //没有绑定
                LoginDialogActivity.start(activity);
                isBind = true;
            } else {
                isBind = false;
            }
        }
        return isBind;
    }

    /**
     * Resets loginInProgress and disposes every request held in compositeDisposable, including
     * those of a login that is still running. Unlike the methods that set the flag, it is not
     * synchronized.
     */
    public void onLoginFinished() {
        loginInProgress = false;
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public interface OnAccountLoginListener {

        void onLoginSuccess();

        void onLoginError(String msg);
    }

    public interface OnGoogleLoginListener {

        void onGoogleLoginSuccess();

        void onGoogleLoginError(NetException error);
    }
}
