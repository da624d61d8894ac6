/*
 * Runs the membership purchase screen and drives one purchase. Tapping pay builds a fixed monthly
 * Alipay order request, and the presenter's reply is handed to PayManager. When a PayEvent
 * arrives, a polling loop starts: it asks the presenter for the order status every two seconds
 * until the status code reaches 402, then refreshes user info, posts ActivateVIPEvent and shows a
 * success dialog. Separately, it looks for an INVITE banner among the cached home banners and
 * shows the invite entry only while that activity still needs more new users than the user has
 * brought. The orderId field links the created order to a payment result that carries no order.
 */
package com.belriria.animix.cn.ui.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.OpenVipContract;
import com.belriria.animix.cn.model.bean.req.OrderRequestModel;
import com.belriria.animix.cn.model.bean.req.PayModel;
import com.belriria.animix.cn.model.bean.res.ActivityRuleModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.BannerActivitySub;
import com.belriria.animix.cn.model.bean.res.OrderResponse;
import com.belriria.animix.cn.model.bean.res.OrderStatusResponse;
import com.belriria.animix.cn.model.event.ActivateVIPEvent;
import com.belriria.animix.cn.model.event.PayEvent;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.ui.active.InviteNewUsersActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.PayManager;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;

import callback.OnResultCallback;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.OpenVipPresenter;

import api.ApiError;

/**
 * 开通会员页面
 */
public class OpenVipActivity extends BaseActivity<OpenVipPresenter> implements OpenVipContract.View {

    private static final String TAG = OpenVipActivity.class.getSimpleName();

    @BindView(R.id.tv_price)
    TextView priceText;
    @BindView(R.id.tv_invite)
    LinearLayout inviteLinear;

    /**
     * Id of the latest order from getOrderResult. A successful PayEvent without an OrderResponse
     * falls back to it. It stays null until an order has been created.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    @Override
    protected OpenVipPresenter createPresenter() {
        return new OpenVipPresenter();
    }

    @Override
    protected void initViews() {
        StatusBarUtils.setTranslucent(this);
        //屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Joins the currency string and the price string from resources with no separator between
        // them.
        priceText.setText(String.format("%s%s", getString(R.string.app_money_text), getString(R.string.app_price_text)));


        presenter.loadData();

        // Either hides the invite entry at once or asks the presenter for the invite activity; the
        // presenter's answer arrives in showInviteActivityStatus.
        loadInviteBanner();

    }

    @Override
    protected void onDestroy() {
        //清除屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The keep-screen-on flag is cleared before the base teardown runs, so the window does not
        // keep the screen lit after this screen is gone.
        super.onDestroy();
    }


    @OnClick({R.id.imv_back, R.id.tv_pay,R.id.tv_invite})
    public void onViewClick(View view) {
        // Drops the tap when ClickUtils reports it as too fast, so a double tap on pay cannot
        // create two orders.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.imv_back:
                finish();
                break;
            case R.id.tv_pay:
                createOrder();
                break;
            case R.id.tv_invite:
                InviteNewUsersActivity.start(this,new Bundle());
                AnalyticsUtils.onEvent(context, "1024");
                break;

        }
    }

    /**
     * Needs no extras, because createOrder fixes both the product and the payment type.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, OpenVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * 创建订单
     */
    private void createOrder() {
        // The loading indicator stays up during order creation; getOrderResult or
        // getOrderResultError hides it.
        showLoading2("");
        OrderRequestModel requestModel = new OrderRequestModel();
        //固定值
        requestModel.setProductType("MONTHLY");
        //支付方式
        PayModel payModel = new PayModel();
        // The payment type is always Alipay for Android; no other type is offered here.
        payModel.setPayType("ALIPAY_ANDROID");

        requestModel.setPay(payModel);

        //请求支付数据
        presenter.getOrder(context, requestModel);
    }

    /**
     * 查询订单状态
     */
    private void queryOrderStatus(final String orderId) {
        // Each call schedules exactly one status query 2000 ms later. Repeats come from
        // getOrderStatusError and from low status codes calling back here. The loop ends only when
        // showOrderStatus sees 402 or more, or when the screen is finishing.
        HandlerUtils.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task may run after the user has left. In that case it hides loading and
                // stops the loop instead of calling the presenter.
                if (isFinishing() || isDestroyed()) {
                    hideLoading();
                    return;
                }
                presenter.getOrderStatusByOrderId(context, orderId);
            }
        }, 2 * 1000);
    }

    /**
     * Returns the first banner whose activity type equals INVITE, or null for an empty list or
     * when nothing matches. Putting the constant first in equals lets a null type simply fail to
     * match.
     */
    private BannerActivityResponse findInviteBanner(List<BannerActivityResponse> list) {
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            BannerActivityResponse response = list.get(i);
            if ("INVITE".equals(response.getActivityType())) {
                return response;
            }
        }
        return null;
    }

    private void loadInviteBanner() {

        // Reads banners cached in preferences; no network request is made at this step.
        List<BannerActivityResponse> bannerList = PreferenceHelperImpl.getPreferenceHelperImpl().getHomeBanner();

        BannerActivityResponse response = findInviteBanner(bannerList);
        // With no invite banner, the entry is hidden and the presenter is never asked, so
        // showInviteActivityStatus is not reached on this path.
        if (response == null) {
            ViewUtils.setVisibility(View.GONE, inviteLinear);
            return;
        }
        //获取活动状态
        presenter.loadInviteActivity(response.getActivityId());

    }

    /**
     * 请求到支付参数
     */
    @Override
    public void getOrderResult(OrderResponse response) {
        // Stored so that a later PayEvent without data can still poll this order.
        orderId = response.getOrderId();
        LogUtils.info(TAG, "getOrderResult---orderID---->" + orderId);
        response.getPayment().getData();
        // Loading is hidden before the payment UI takes over. onMessageEvent shows it again once a
        // success event arrives.
        hideLoading();
        //开始调起支付
        PayManager.getInstance().pay(context, response);
    }

    @Override
    public void getOrderResultError(ApiError apiError) {
        // A failed order is not retried; the user only sees the server message.
        hideLoading();
        ToastUtils.show(apiError.getMessage());
    }

    /**
     * 查询订单状态失败，稍后重新查询
     */
    @Override
    public void getOrderStatusError(String orderId) {
        // A failed query reschedules another one with the same id two seconds later.
        queryOrderStatus(orderId);
    }

    /**
     * 查询支付订单状态
     */
    @Override
    public void showOrderStatus(OrderStatusResponse orderStatusResponse) {
        LogUtils.info(TAG, "获取订单状态---getLogisticsStatusCode---》" + orderStatusResponse.getLogisticsStatusCode() + "--orderId-->" + orderStatusResponse.getOrderId());
        // For example, code 402 or 500 takes the activation branch, while 401 polls again after
        // two seconds.
        if (orderStatusResponse.getLogisticsStatusCode() >= 402) {
            //查询用户信息
            presenter.getUserInfo(context, new OnResultCallback() {
                @Override
                public void onSuccess() {
                    hideLoading();
                    EventBus.getDefault().post(new ActivateVIPEvent());
                    showActivateDialog();

                }

                @Override
                public void onError(int code, String message) {
                    hideLoading();
                    //状态更新失败
                    EventBus.getDefault().post(new ActivateVIPEvent());
                    showActivateDialog();
                }
            });
        } else {
            //状态异常，说明还没接收位支付状态
            queryOrderStatus(orderStatusResponse.getOrderId());
        }
    }

    /**
     * 展示激活成功窗口
     */
    private void showActivateDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_member_layout, null);
        AlertDialog alertDialog = DialogUtils.createCenterDialog(context, view, false, true, false);
        //继续操作
        view.findViewById(R.id.tv_look_now).setOnClickListener((View v) -> {
            DialogUtils.dismissAlertDialog(alertDialog);
            finish();
        });
        view.findViewById(R.id.tv_dismiss).setOnClickListener((View v) -> {
            DialogUtils.dismissAlertDialog(alertDialog);
        });
        DialogUtils.showAlertDialog(context, alertDialog);
    }

    @Override
    public void showInviteActivityStatus(BannerActivityResponse activityResponse) {
        // A null response or an empty sub list hides the entry. Otherwise only the first
        // sub-activity counts: with a rule count of 3 and a user count of 1 the entry shows, and
        // with 3 and 3 it hides.
        if (activityResponse == null) {
            ViewUtils.setVisibility(View.GONE, inviteLinear);
            return;
        }

        List<BannerActivitySub> subList = activityResponse.getSubList();
        if (CollectionUtils.isEmpty(subList) || subList.size() == 0) {
            //没有活动数据
            ViewUtils.setVisibility(View.GONE, inviteLinear);
            return;
        }
        //取第一个
        BannerActivitySub sub = subList.get(0);
        ActivityRuleModel subRuleModel = sub.getSubRule();
        ActivityRuleModel userDataModel = sub.getUserData();

        int subCount = subRuleModel.getPullNewUserCount();
        int userDataCount = userDataModel.getPullNewUserCount();

        try {
            if (subCount <= userDataCount) {
                ViewUtils.setVisibility(View.GONE, inviteLinear);
            } else {
                ViewUtils.setVisibility(View.VISIBLE, inviteLinear);
            }
        } catch (Exception e) {
            ViewUtils.setVisibility(View.GONE, inviteLinear);
        }

    }

    /**
     * Runs on the main thread whatever thread posted the event, so view and dialog calls here are
     * allowed. Tag 6 hides loading and shows the cancel message. Tag 1 shows loading and starts
     * polling. Any other tag only hides loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        int what = event.getTag();
        switch (what) {
            case 6:
                hideLoading();
                ToastUtils.show(getString(R.string.msg_pay_cancel_text));
                break;
            case 1:
                showLoading2("");
                Object object = event.getData();
                // Prefers the order id carried by the event and falls back to the id saved in
                // getOrderResult.
                String orderID = (object != null) ? ((OrderResponse) object).getOrderId() : orderId;
                //向服务端查询订单状态
                queryOrderStatus(orderID);
                break;
            default:
                hideLoading();
                break;
        }
    }


}
