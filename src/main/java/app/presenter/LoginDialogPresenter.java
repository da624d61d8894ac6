/*
 * Presenter behind a login dialog that requests a message code and then logs in with it. A
 * successful login stores the user id and access token, then starts two independent requests. One
 * fetches user info, stores it, reports analytics events and calls loginSucc; the other caches the
 * model list in preferences. Only the user info request decides what the view sees.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.belriria.animix.App;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.contract.LoginDialogContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class LoginDialogPresenter extends BasePresenter2<LoginDialogContract.View>
        implements LoginDialogContract.Presenter {

    private static final String TAG = "j0";

    @Override
    public boolean isShowPrivacy() {
        return false;
    }

    @Override
    public void setShowPrivacy(boolean showPrivacy) {

    }

    /**
     * Sends the login request with its context; a failure goes to loginFail with the server's code
     * and message.
     */
    @Override
    public void ownLogin(UserLoginReqBean req, Context context) {


        apiService.loginByVerifyCode(req, context)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<User>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        view.loginFail(e.getCode(), e.getMessage());
                        LogUtils.d(TAG, "NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(User user) {
                        LogUtils.d(TAG, "login--onSuccess");
                        // A null user is reported as loginFail with code 0 and an empty message,
                        // so the view gets a failure even though the server sent no error.
                        if (user == null) {
                            if (view != null) {
                                view.loginFail(0, "");
                            }
                            return;
                        }

                        // The id and token are stored before the follow-up requests start, and
                        // those requests start only after a non-null login response.
                        preferenceHelper.setUserId(user.getUserId());
                        preferenceHelper.setAccessToken(user.getAccessToken());
                        // These two requests are not chained, so their callbacks may arrive in
                        // either order; loginSucc depends only on the user info request.
                        getUserInfo();
                        getSpareModel();
                    }
                });
    }

    /**
     * Caches the model list in preferences for later readers. A null list or a failure leaves the
     * cache unchanged, and nothing reaches the view.
     */
    public void getSpareModel() {
        apiService.getSpareModels()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<List<SpareModel>>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                    }

                    @Override
                    public void onSuccess(List<SpareModel> spareModels) {
                        if (spareModels != null) {
                            preferenceHelper.setSpareModels(spareModels);
                        }
                    }
                });
    }

    public void getUserInfo() {
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {

                    @Override
                    public void onFailure(NetException e) {
                        view.loginFail(e.getCode(), e.getMessage());
                        LogUtils.d(TAG, "NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LogUtils.d(TAG, "login--onSuccess");
                        if (userInfo == null) {
                            if (view != null) {
                                view.loginFail(0, "");
                            }
                            return;
                        }

                        // Reports event 1001, then, when a user object exists, reports Event_101
                        // with the user name, falling back to the user id when the name is empty.
                        // For example, a user with an empty name and id u1 reports u1.
                        AnalyticsUtils.reportEvent(App.getAppContext(), "1001");
                        if (userInfo.getUser() != null) {
                            User user = userInfo.getUser();
                            AnalyticsUtils.reportEventValue(AngEventConstant.Event_101, !TextUtils.isEmpty(user.getUserName()) ? user.getUserName() : user.getUserId());
                        }
                        // User info is stored before loginSucc, so it is already in preferences
                        // when the view reacts.
                        preferenceHelper.setUserInfo(userInfo);
                        view.loginSucc();

                    }
                });
    }

    @Override
    public void sendNewMsgCode(String type, ThumbCaptchaReq req) {
        apiService.sendCaptcha(type, req)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {
                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(TAG, "NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                        view.notifyImgCodeError(e);
                    }

                    @Override
                    public void onSuccess(String code) {
                        LogUtils.d(TAG, "sendMsgCode--onSuccess");
                        view.notifyMsgCodeSendSucc();
                    }
                });
    }

}
