/*
 * Lays out the view and presenter pair for a membership purchase screen. An order is placed with
 * getOrder, and its status is then checked by order id through getOrderStatusByOrderId. Results
 * reach getOrderResult and showOrderStatus, and each has its own error callback. getUserInfo
 * reports through the UserInfoCallback passed to it rather than through the view.
 */
package com.belriria.animix.contract;

import android.content.Context;

import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;
import com.belriria.animix.model.bean.req.OrderRequestModel;

import app.network.NetException;

import app.callback.UserInfoCallback;

import presenter.BasePresenter;

import view.MvpView;

public interface OpenVipCNContract {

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

        /**
         * Order failure keeps the whole NetException, while a status failure at
         * getOrderStatusError gets only a message string.
         */
        void getOrderResultError(NetException e);

        void getOrderStatusError(String msg);
    }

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

    }
}
