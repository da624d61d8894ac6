/*
 * Places an order (product type MONTHLY, pay type ALIPAY_ANDROID) when the join button is tapped,
 * hands the presenter's response to PaymentUtils, and then confirms the purchase. A PayEvent with
 * tag 1 starts a loop that asks the presenter for the order status every 2000 ms, re-polling after
 * errors or codes below 402. A code of 402 or more moves to refreshing user info, which is retried
 * every 2000 ms on failure. Success posts ActivateVIPEvent, logs the purchase and shows a dialog.
 * Dismissing the dialog opens the login dialog when the user has no enabled OAuth info, and
 * otherwise finishes the screen.
 */
package com.belriria.animix.ui.vip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.AngEventConstant;
import com.belriria.animix.constants.Url;
import com.belriria.animix.contract.OpenVipCNContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.req.OrderRequestModel;
import com.belriria.animix.model.bean.req.PayModel;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.PayEvent;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.sign.LoginDialogActivity;
import com.belriria.animix.ui.web.WebActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.GoogleAuthUtil;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.PaymentUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;

import app.network.NetException;
import app.presenter.OpenVipCNPresenter;

import app.callback.UserInfoCallback;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpenVipCNActivity extends BaseActivity<OpenVipCNPresenter> implements OpenVipCNContract.View {
    private static final String logTag = OpenVipActivity.class.getSimpleName();


    /**
     * Order id from the last getOrderResult. It is the fallback when a PayEvent carries no data,
     * and both purchase analytics calls in refreshUserInfo read it.
     */
    private String orderId;

    @BindView(R.id.tv_checkbox_agreement)
    TextView mCheckBoxAgreement;

    /**
     * Set once any LoginEvent reaches this activity and never cleared here, so from then on back
     * navigation starts MainActivity instead of finishing.
     */
    private boolean loggedIn = false;

    /**
     * Shows the loading indicator, which stays up until getOrderResult or getOrderResultError
     * dismisses it. The request is built the same way on every call: MONTHLY paid through
     * ALIPAY_ANDROID.
     */
    private void requestOrder() {
        showLoading2("");
        OrderRequestModel orderRequestModel = new OrderRequestModel();
        orderRequestModel.setProductType("MONTHLY");
        PayModel payModel = new PayModel();
        payModel.setPayType("ALIPAY_ANDROID");
        orderRequestModel.setPay(payModel);
        presenter.getOrder(activity, orderRequestModel);
    }

    /**
     * One polling step. After 2000 ms it asks the presenter for the status of orderId, and the
     * answer comes back through showOrderStatus or getOrderStatusError, both of which may call
     * this again. The chain stops at this finishing/destroyed check, which dismisses the loading
     * indicator, or at a status code of 402 or more.
     */
    private void pollOrderStatus(String orderId) {
        MainHandler.getInstance().postDelayed(() -> {
            if (isFinishing() || isDestroyed()) {
                dismissLoading();
            } else {
                presenter.getOrderStatusByOrderId(activity, orderId);
            }

        }, 2000);
    }


    /**
     * Reloads the user from the presenter after the order is confirmed. Each failure schedules
     * another attempt 2000 ms later for as long as the activity is alive, and the loading
     * indicator stays up until one succeeds.
     */
    private void refreshUserInfo() {
        presenter.getUserInfo(activity, new UserInfoCallback() {
            @Override
            public void onFailure(int code, String msg) {
                MainHandler.getInstance().postDelayed(() -> retryRefresh(), 2000);
            }

            @Override
            public void onSuccess() {
                // ActivateVIPEvent is posted before loading is dismissed. Both analytics calls use
                // the orderId field, so they report the order from the last getOrderResult even
                // when polling ran on an id taken from a PayEvent.
                EventBus.getDefault().post(new ActivateVIPEvent());
                dismissLoading();
                AnalyticsUtils.reportPurchase(activity, orderId);
                AnalyticsUtils.logPurchase(AngEventConstant.Event_104, "19.9", orderId);
                showPaySuccessDialog();
            }

            // Target of the delayed retry. It checks liveness because the 2000 ms delay can
            // outlast the activity, and a dead activity ends the retry loop.
            private void retryRefresh() {
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                refreshUserInfo();
            }
        });
    }

    /**
     * Turns the pay_agreement substring of the checkbox label into a link that opens
     * Url.getMembershipPrivacyUrl() in WebActivity. The link is drawn in common_btn_green, without
     * underline or shadow.
     */
    private void setupAgreementText() {
        // A transparent highlight color keeps a tapped link from showing a colored press
        // background.
        mCheckBoxAgreement.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(mCheckBoxAgreement.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                WebActivity.start(activity, Url.getMembershipPrivacyUrl(), "");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.common_btn_green));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };
        String str = mCheckBoxAgreement.getText().toString();
        String substring = activity.getString(R.string.pay_agreement);
        // The label must contain the pay_agreement string. If it does not, indexOf returns -1,
        // setSpan receives a negative start, and SpannableString throws IndexOutOfBoundsException.
        int indexOf = str.indexOf(substring);
        spannableString.setSpan(clickableSpan, indexOf, substring.length() + indexOf, 33);
        mCheckBoxAgreement.setText(spannableString);
        // LinkMovementMethod routes taps on the TextView to the ClickableSpan; without it the span
        // is drawn but never receives clicks.
        mCheckBoxAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns true, after starting LoginDialogActivity, only when a user is logged in and
     * findEnabledOauthInfo returns null for that user's OAuth2 infos. A logged-out user, or one
     * for whom a value is found, gets false and no navigation.
     */
    private boolean requireOauthLogin() {
        if (AccountManager.getInstance().isLoggedIn()) {
            User user = AccountManager.getInstance().getUserInfo().getUser();
            if (GoogleAuthUtil.getInstance().findEnabledOauthInfo(user.getOauth2Infos()) == null) {
                LoginDialogActivity.start(activity);
                return true;
            }
        }
        return false;
    }

    private void showPaySuccessDialog() {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_pay_success, null);
        LinearLayout llLayout = dialogView.findViewById(R.id.ll_img_layout);
        // Cell heights depend on the container's measured width, which exists only after layout.
        // They are therefore set in a global layout listener that removes itself first so it runs
        // once.
        llLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int width = llLayout.getWidth();
                // The three cells share the width left after 28 dp is taken off. For example, a
                // 1000 px container where 28 dp is 84 px gives (1000 - 84) / 3 = 305 px after
                // integer division, and each image's height becomes 305.
                int cellWidth = (width - DensityUtils.dp2px(activity, 28.0F)) / 3;
                ViewGroup.LayoutParams params = dialogView.findViewById(R.id.iv_img_1).getLayoutParams();
                params.height = cellWidth;
                params = dialogView.findViewById(R.id.iv_img_2).getLayoutParams();
                params.height = cellWidth;
                params = dialogView.findViewById(R.id.iv_img_3).getLayoutParams();
                params.height = cellWidth;
                // The changed LayoutParams take effect on the next layout pass. These
                // requestLayout calls schedule that pass, because requestLayout propagates up
                // through the parents.
                dialogView.findViewById(R.id.iv_text_1).requestLayout();
                dialogView.findViewById(R.id.iv_text_2).requestLayout();
                dialogView.findViewById(R.id.iv_text_3).requestLayout();
            }
        });
        AlertDialog dialog = DialogUtils.createCenterDialog(activity, dialogView, true, false, false);
        dialogView.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        // Runs on any dismissal, including the tv_know button. The screen finishes unless
        // requireOauthLogin has just started the login dialog, in which case this activity stays
        // under it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                LogUtils.debug(logTag, "setOnDismissListener---onDismiss--->");
                if (!requireOauthLogin()) {
                    finish();
                }
            }
        });
        DialogUtils.showDialogIfActive(activity, dialog);
    }


    @Override
    protected OpenVipCNPresenter createPresenter() {
        return new OpenVipCNPresenter();
    }


    @Override
    public void getOrderResult(OrderResponse orderResponse) {
        // Stored before payment starts so that a PayEvent without data can still poll this order.
        orderId = orderResponse.getOrderId();
        LogUtils.debug(logTag, "getOrderResult---orderID---->" + orderId);
        orderResponse.getPayment().getData();
        // Loading is dismissed before payment starts; a PayEvent with tag 1 shows it again for
        // polling.
        dismissLoading();
        PaymentUtils.getInstance().pay(activity, orderResponse);
    }

    @Override
    public void getOrderResultError(NetException exception) {
        dismissLoading();
        ToastUtil.showToast(exception.getMessage());
    }

    /**
     * A failed status request is treated like a pending one: polling continues with the same id.
     */
    @Override
    public void getOrderStatusError(String orderId) {
        pollOrderStatus(orderId);
    }

    @Override
    public void onBackPressed() {
        // After a login seen by this screen, back starts MainActivity through startDefault and
        // does not finish this activity. Otherwise the screen just finishes.
        if (loggedIn) {
            MainActivity.startDefault(activity);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the keep-screen-on flag added in initData.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        loggedIn = true;
    }


    @OnClick({R.id.join_now_Linear, R.id.tv_arrow})
    public void onViewClick(View view) {
        // A tap that ClickUtil.isFastClick flags is dropped before any order or navigation
        // happens.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.join_now_Linear) {
            // Only on the Android_vivo Umeng channel does checkGoogleBinding get a say. A true
            // result returns before the 1109 event is logged and the order is requested.
            if (TextUtils.equals(DeviceInfo.getUmengChannel(activity), "Android_vivo")) {
                if (AccountManager.getInstance().checkGoogleBinding(activity)) {
                    return;
                }
            }
            AnalyticsUtils.logEvent(activity, "1109");
            requestOrder();
        } else if (id == R.id.tv_arrow) {
            // The toolbar arrow takes the same path as the system back button, including the
            // MainActivity case after a login.
            onBackPressed();
        }
    }


    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);
        // Keeps the screen on for the whole life of this activity, including while payment,
        // polling and the user-info retries run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setupAgreementText();

        // Defers the OAuth check by 100 ms, and the liveness check skips it if the user has
        // already left. The result is ignored here; only the side effect of starting
        // LoginDialogActivity matters.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                requireOauthLogin();
            }
        }, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_open_vip_layout;
    }

    @Override
    public void showOrderStatus(OrderStatusResponse orderStatusResponse) {
        LogUtils.debug(logTag, "获取订单状态---getLogisticsStatusCode---》" + orderStatusResponse.getLogisticsStatusCode() + "--orderId-->" + orderStatusResponse.getOrderId());
        // A status code of 402 or more ends polling: event 1110 is logged and user info is
        // refreshed. Lower codes poll again, using the id from the response rather than the
        // orderId field.
        if (orderStatusResponse.getLogisticsStatusCode() >= 402) {
            AnalyticsUtils.logEvent(activity, "1110");
            refreshUserInfo();
        } else {
            pollOrderStatus(orderStatusResponse.getOrderId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        int tag = event.getTag();
        // Tag 6 dismisses loading and toasts uninstall_wx. Tag 1 shows loading again and starts
        // polling. Every other tag only dismisses loading.
        if (tag == 6) {
            dismissLoading();
            ToastUtil.showToast(getString(R.string.uninstall_wx));
        } else if (tag == 1) {
            showLoading2("");
            Object data = event.getData();
            // Uses the order carried by the event when there is one, else the orderId field set by
            // getOrderResult. Non-null data must be an OrderResponse, or the cast throws
            // ClassCastException.
            String orderId = data == null ? this.orderId : ((OrderResponse) data).getOrderId();
            pollOrderStatus(orderId);
        } else {
            dismissLoading();
        }

    }

}
