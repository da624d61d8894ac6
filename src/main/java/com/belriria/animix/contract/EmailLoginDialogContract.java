/*
 * Sets out the view and presenter pair for an email login dialog. The presenter sends a message
 * code for an email together with a ThumbCaptchaReq, and logs in with a UserLoginReqBean and a
 * Context. The view has separate callbacks for login success, login failure with a code and
 * message, a sent code, and an image-code error delivered as a NetException. A showPrivacy flag is
 * kept through a getter and a setter.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;

import app.network.NetException;

import presenter.BasePresenter;

import view.MvpView;

public interface EmailLoginDialogContract {

    public interface View extends MvpView {
        void dismissProgress();

        void loginFail(int code, String message);

        void loginSucc();

        void notifyImgCodeError(NetException netException);

        void notifyMsgCodeSendSucc();

        void reload();

        void showError();

        void showErrorMsg(String message);

        void showLoading();

        void showNetWorkError();

        void showNormal();
    }

    public interface Presenter extends BasePresenter {
        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isShowPrivacy();

        boolean isViewAttach();

        void ownLogin(UserLoginReqBean reqBean, Context context);

        void sendNewMsgCode(String email, ThumbCaptchaReq thumbCaptchaReq);

        void setShowPrivacy(boolean showPrivacy);

        @Override
        void unSubscription();
    }
}
