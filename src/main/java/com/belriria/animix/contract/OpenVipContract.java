/*
 * Declares the View and Presenter for buying a membership, covering an order placed through
 * getOrder and a Google Play payment checked through getGooglePayStatus. The View receives an
 * order result as an OrderResponse, a status as an OrderStatusResponse and a Google Play result as
 * a String, and each has its own error callback. getUserInfo returns its result through the
 * UserInfoCallback passed in, not through a View method.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.PayModel;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;
import com.belriria.animix.model.bean.req.OrderRequestModel;

import app.network.NetException;

import app.callback.UserInfoCallback;

import presenter.BasePresenter;

import view.MvpView;

public interface OpenVipContract {

    /**
     * Has every callback of OpenVipCNContract$View, plus the Google Play result, its error
     * callback and callDissProgress.
     */
    public interface View extends MvpView {
        void showLoading();

        void reload();

        void showError();

        void showErrorMsg(String msg);

        void dismissProgress();

        void showNormal();

        void showNetWorkError();


        //调用微信API下单
        void getOrderResult(OrderResponse orderResponse);

        //查询本地订单结果
        void showOrderStatus(OrderStatusResponse orderStatusResponse);

        void getOrderResultError(NetException e);

        void getOrderStatusError(String msg);

        //根据查询结果更新界面
        void setGooglePayPayResult(String result);

        /**
         * Failure passes the PayModel back with the message, unlike getOrderStatusError.
         */
        void getGooglePayPayResultError(String msg, PayModel payModel);

        /**
         * Declared alongside dismissProgress, so implementers must provide both.
         */
        void callDissProgress();
    }

    /**
     * Superset of OpenVipCNContract$Presenter. It adds getGooglePayStatus, which takes an orderId
     * together with a PayModel.
     */
    public interface Presenter extends BasePresenter {
        @Override
        void unSubscription();

        @Override
        void attachView(MvpView mvpView);

        @Override
        void detachView();

        boolean isViewAttach();

        //微信下单
        void getOrder(Context context, OrderRequestModel orderRequestModel);

        //根据下单结果获取支付状态
        void getOrderStatusByOrderId(Context context, String orderId);

        //获取用户信息：更新membership
        void getUserInfo(Context context, UserInfoCallback userInfoCallback);

        //获取googlePlay支付结果逻辑
        void getGooglePayStatus(String orderId,PayModel payModel);
    }
}
