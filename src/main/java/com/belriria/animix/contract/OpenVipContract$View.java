package com.belriria.animix.contract;

import com.belriria.animix.model.bean.req.PayModel;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;

import s1.MvpView;

import app.network.NetException;

public interface OpenVipContract$View extends MvpView {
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
