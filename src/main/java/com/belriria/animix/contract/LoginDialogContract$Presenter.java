package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;

import presenter.BasePresenter;
import view.MvpView;

/**
 * Same method set as EmailLoginDialogContract$Presenter.
 */
public interface LoginDialogContract$Presenter extends BasePresenter {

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
