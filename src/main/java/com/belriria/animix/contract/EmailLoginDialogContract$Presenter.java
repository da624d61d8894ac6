package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Same method set as LoginDialogContract$Presenter. The two differ only in the name of the first
 * parameter of sendNewMsgCode.
 */
public interface EmailLoginDialogContract$Presenter extends BasePresenter {
    @Override
    void attachView(MvpView mvpView);

    @Override
    void detachView();

    boolean isShowPrivacy();

    boolean isViewAttach();

    void ownLogin(UserLoginReqBean reqBean, Context context);

    /**
     * The first argument is an email address. The phone login contract passes a phone number
     * through the same signature.
     */
    void sendNewMsgCode(String email, ThumbCaptchaReq thumbCaptchaReq);

    void setShowPrivacy(boolean showPrivacy);

    @Override
    void unSubscription();
}
