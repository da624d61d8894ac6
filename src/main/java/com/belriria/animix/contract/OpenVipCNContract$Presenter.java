package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.req.OrderRequestModel;

import m2.UserInfoCallback;

import r1.BasePresenter;

import s1.MvpView;

/**
 * Has the same order, status and user-info calls as OpenVipContract$Presenter, without
 * getGooglePayStatus.
 */
public interface OpenVipCNContract$Presenter extends BasePresenter {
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

}
