package com.belriria.animix.contract;

import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;

import s1.MvpView;

import app.network.NetException;

/**
 * Callbacks for the presenter's order and status requests.
 */
public interface OpenVipCNContract$View extends MvpView {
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

    /**
     * Order failures arrive as a NetException, while status failures arrive as a plain message.
     */
    void getOrderResultError(NetException e);

    void getOrderStatusError(String msg);
}
