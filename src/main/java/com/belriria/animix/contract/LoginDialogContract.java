/*
 * Defines the login dialog's View and Presenter pair. The Presenter sends a message code for a
 * phone number along with a ThumbCaptchaReq, and logs in with a UserLoginReqBean and a Context.
 * The View hears back through notifyImgCodeError, notifyMsgCodeSendSucc, loginSucc and loginFail.
 * A privacy flag is kept on the Presenter through a getter and setter pair.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;

import app.network.NetException;

import presenter.BasePresenter;

import view.MvpView;

public interface LoginDialogContract {

    /**
     * Same callbacks as EmailLoginDialogContract$View.
     */
    public interface View extends MvpView {
        void showLoading();

        void reload();

        void dismissProgress();

        void showNetWorkError();

        void showError();

        void showNormal();

        void showErrorMsg(String message);

        void notifyImgCodeError(NetException netException);

        void notifyMsgCodeSendSucc();

        void loginSucc();

        /**
         * Failure carries a numeric code and a message, unlike notifyImgCodeError, which receives
         * the whole NetException.
         */
        void loginFail(int code, String message);
    }

    /**
     * Same method set as EmailLoginDialogContract$Presenter.
     */
    public interface Presenter extends BasePresenter {

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        @Override
        void unSubscription();

        boolean isViewAttach();

        boolean isShowPrivacy();

        void setShowPrivacy(boolean showPrivacy);

        /**
         * The first argument is a phone number. The email contract uses the same signature for an
         * address.
         */
        void sendNewMsgCode(String phone, ThumbCaptchaReq thumbCaptchaReq);

        void ownLogin(UserLoginReqBean reqBean, Context context);
    }
}
