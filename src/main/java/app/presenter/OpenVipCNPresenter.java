/*
 * Drives a membership purchase flow: it creates an order, checks an order's status by id and
 * refreshes the user's info. Each request runs on an IO scheduler, reports on the main thread and
 * is tracked through a BaseObserver tied to compositeDisposable. Order results go to the view.
 * User info is stored in preferences and reported through the caller's UserInfoCallback instead of
 * the view.
 */
package app.presenter;

import android.content.Context;

import com.belriria.animix.contract.OpenVipCNContract;
import com.belriria.animix.model.bean.req.OrderRequestModel;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.SchedulerTransformers;

import app.base.BasePresenter2;
import app.callback.UserInfoCallback;
import app.network.BaseObserver;
import app.network.NetException;

public class OpenVipCNPresenter extends BasePresenter2<OpenVipCNContract.View> implements OpenVipCNContract.Presenter {

    @Override
    public void getOrder(Context context, OrderRequestModel orderRequestModel) {
        // Both outcomes are forwarded to the view as received, and the request model is sent
        // exactly as given.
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
                        // The failure is reported with the order id instead of the exception,
                        // telling the view which order's check failed.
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
                        // A null body becomes a callback failure with code 0, so a caller with a
                        // callback still gets an answer when the server returns nothing.
                        if (userInfo == null) {
                            if (callback != null) {
                                callback.onFailure(0, "response == null");
                            }
                            return;
                        }
                        //保存用户信息
                        preferenceHelper.setUserInfo(userInfo);
                        // Preferences are written before onSuccess fires, so the callback can read
                        // the fresh user info from them.
                        if(callback !=null){
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(NetException e) {
                        // Network failures pass the exception's code and message straight to the
                        // callback.
                        LogUtils.log("user", "queryMemership失败---"+e.getCode());
                        if (callback !=null){
                            callback.onFailure(e.getCode(),e.getMessage());
                        }
                    }


                });
    }
}
