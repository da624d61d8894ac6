/*
 * Runs email login: sendNewMsgCode asks the API to send a message code, and ownLogin submits the
 * code. On a successful login the user id and access token are stored, then user info and spare
 * models are fetched as two separate requests. The view hears loginSucc only once user info has
 * arrived, while the spare-model fetch just fills the cache and ignores failures.
 */
package app.presenter;

import android.content.Context;

import com.belriria.animix.contract.EmailLoginDialogContract;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import java.util.List;

import app.base.BasePresenter2;
import app.network.BaseObserver;
import app.network.NetException;

public class EmailLoginDialogPresenter extends BasePresenter2<EmailLoginDialogContract.View> implements EmailLoginDialogContract.Presenter {

    private final static String LOG_TAG  = "z";

    @Override
    public void sendNewMsgCode(String randomStr, ThumbCaptchaReq request) {
        apiService.sendCaptcha(randomStr,request).compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<String>(compositeDisposable) {


                    @Override
                    public void onFailure(NetException e) {
                        LogUtils.d(LOG_TAG, "NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                        // Any failure of the send request is reported to the view as an image-code
                        // error, with the exception passed along.
                        view.notifyImgCodeError(e);
                    }

                    @Override
                    public void onSuccess(String success) {
                        LogUtils.d(LOG_TAG, "sendMsgCode--onSuccess");
                        view.notifyMsgCodeSendSucc();
                    }

                });
    }

    @Override
    public void ownLogin(UserLoginReqBean request, Context context) {
        apiService.loginByVerifyCode(request, context).compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<User>(compositeDisposable) {


                    @Override
                    public void onFailure(NetException e) {
                        view.loginFail(e.getCode(),e.getMessage());
                        LogUtils.d(LOG_TAG, "NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
                    }

                    @Override
                    public void onSuccess(final User user) {
                        LogUtils.d(LOG_TAG, "login--onSuccess");
                        if (user == null) {
                            return;
                        }
                        // Id and token are saved before the two follow-up requests are issued.
                        preferenceHelper.setUserId(user.getUserId());
                        preferenceHelper.setAccessToken(user.getAccessToken());
                        // Both requests start without waiting for each other, so spare models may
                        // be cached before or after login success is reported.
                        getUserInfo();
                        getSpareModel();
                    }

                });
    }
    public void getSpareModel(){
        apiService.getSpareModels().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<List<SpareModel>>(this.compositeDisposable) {

            @Override
            public void onSuccess(List<SpareModel> data) {
                if (data != null) {
                    preferenceHelper.setSpareModels(data);
                }
            }


            // Failures are ignored, leaving any previously cached models in place, and the view is
            // not told.
            @Override
            public void onFailure(NetException e) {
            }

        });
    }
    /**
     * Completes the login: the view gets loginSucc only after the user info is cached, and any
     * failure is reported as a login failure.
     */
    public void getUserInfo() {
        apiService.getUserInfo().compose(SchedulerTransformers.ioToMainTransformer()).subscribe(new BaseObserver<UserInfo>(this.compositeDisposable) {

            @Override
            public void onFailure(NetException e) {
                view.loginFail(e.getCode(),e.getMessage());
                LogUtils.d(LOG_TAG, "NetException----code----->" + e.getCode() + "--msg-->" + e.getMessage());
            }

            @Override
            public void onSuccess(UserInfo info) {
                LogUtils.d(LOG_TAG, "login--onSuccess");
                if (info == null) {
                    if (view != null){
                        // A null body is turned into a login failure with code 0 and an empty
                        // message.
                        view.loginFail(0,"");
                    }
                    return;
                }
                preferenceHelper.setUserInfo(info);
                view.loginSucc();
            }

        });
    }

    @Override
    public boolean isShowPrivacy() {
        return false;
    }

    @Override
    public void setShowPrivacy(boolean b) {

    }
}
