/*
 * Handles the membership purchase flow with an extra Google Pay status call that sends an order id
 * and payment data to the server. That call reports the order id from the response, or the
 * failure, to the view. Order creation and status lookup mirror the same calls in
 * OpenVipCNPresenter and forward their results to the view. Every request runs on an IO scheduler,
 * reports on the main thread and is tracked by compositeDisposable. User info is saved to
 * preferences and signalled through the caller's UserInfoCallback.
 */
package app.presenter;

import android.content.Context;

import com.belriria.animix.contract.OpenVipContract;
import com.belriria.animix.model.bean.req.OrderRequestModel;
import com.belriria.animix.model.bean.req.PayModel;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import app.base.BasePresenter2;
import app.callback.UserInfoCallback;
import app.network.BaseObserver;
import app.network.NetException;

public class OpenVipPresenter extends BasePresenter2<OpenVipContract.View> implements OpenVipContract.Presenter{
    @Override
    public void getGooglePayStatus(String orderId, PayModel mData) {
        // Only the order id from the server response reaches the view on success. On failure the
        // original order id and payment data are handed back unchanged, which gives the view
        // everything needed to repeat the same call.
        apiService.getGooglePayStatus(orderId,mData)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<OrderResponse>(compositeDisposable) {
                    @Override
                    protected void onSuccess(OrderResponse response) {

                            if (view !=null){
                                view.setGooglePayPayResult(response.getOrderId());
                            }

                    }

                    @Override
                    protected void onFailure(NetException e) {
                        if (view !=null){
                            view.getGooglePayPayResultError(orderId,mData);
                        }
                    }
                });
    }

    @Override
    public void getOrder(Context context, OrderRequestModel orderRequestModel) {
        // This is the same as order creation in OpenVipCNPresenter: both outcomes go to the view
        // as received.
        apiService.createOrder(orderRequestModel)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<OrderResponse>(compositeDisposable) {
                    @Override
                    public void onSuccess(OrderResponse response) {
                        if (view != null) {
                            view.getOrderResult(response);
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        if (view != null) {
                            view.getOrderResultError(e);
                        }
                    }
                });
    }

    @Override
    public void getOrderStatusByOrderId(Context context, String orderId) {
        apiService.getOrderStatus(orderId)
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<OrderStatusResponse>(compositeDisposable) {
                    @Override
                    protected void onSuccess(OrderStatusResponse response) {
                        if (view != null) {
                            view.showOrderStatus(response);
                        }
                    }

                    @Override
                    protected void onFailure(NetException e) {
                        // Status failures report only the order id, not the exception's code or
                        // message.
                        if (view != null) {
                            view.getOrderStatusError(orderId);
                        }
                    }
                });
    }

    @Override
    public void getUserInfo(Context context, UserInfoCallback callback) {
        apiService.getUserInfo()
                .compose(SchedulerTransformers.ioToMainTransformer())
                .subscribe(new BaseObserver<UserInfo>(compositeDisposable) {
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        LogUtils.log("user", "getUserInfo--" + "onSuccess" + "----");
                        // A null body returns without calling the callback, so the caller gets
                        // neither onSuccess nor onFailure for that request; OpenVipCNPresenter
                        // reports code 0 in this case instead.
                        if (userInfo == null) {
                            return;
                        }
                        //保存用户信息
                        preferenceHelper.setUserInfo(userInfo);
                        // User info is saved before onSuccess, so the callback sees it in
                        // preferences.
                        if(callback !=null){
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // The exception's code and message go to the callback unchanged.
                        LogUtils.log("user", "queryMemership失败---"+e.getCode());
                        if (callback !=null){
                            callback.onFailure(e.getCode(),e.getMessage());
                        }
                    }


                });
    }
}
