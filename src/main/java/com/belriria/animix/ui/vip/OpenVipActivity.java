package com.belriria.animix.ui.vip;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.CommonConstant;
import com.belriria.animix.constants.Url;
import com.belriria.animix.contract.OpenVipContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.GoogleAuthModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.req.OrderRequestModel;
import com.belriria.animix.model.bean.req.PayModel;
import com.belriria.animix.model.bean.req.PayStatusRequestModel;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.bean.res.OrderStatusResponse;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.sign.EmailLoginDialogActivity;
import com.belriria.animix.ui.web.WebActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.GoogleAuthUtil;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;
import com.google.common.collect.ImmutableList;

import app.network.NetException;
import app.presenter.OpenVipPresenter;

import java.util.Iterator;
import java.util.List;

import app.callback.UserInfoCallback;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OpenVipActivity extends BaseActivity<OpenVipPresenter> implements OpenVipContract.View, AccountManager.OnGoogleLoginListener {
    @BindView(R.id.tv_checkbox_agreement)
    TextView mCheckBoxAgreement;
    @BindView(R.id.iv_money_img)
    ImageView mMoneyImg;
    private static final String TAG = "OpenVipActivity";
    private String orderId;
    /**
     * Built in initData, connected only after an order exists, and ended in onDestroy;
     * startBillingConnection does nothing while it is null.
     */
    private BillingClient billingClient;
    /**
     * Main-looper handler used only for billing reconnect retries; it is created in initData.
     */
    private Handler mainHandler;
    /**
     * True from requestOrder until the purchase is cancelled, fails or the profile refresh
     * succeeds; while it is true, further join taps create no new order.
     */
    private boolean purchasing;
    /**
     * Set when a LoginEvent is delivered; onBackPressed reads it to choose between opening the
     * main screen and finishing.
     */
    private boolean loginEventReceived = false;

    /**
     * Play subscription product id: the query asks for exactly this id, and the response is used
     * only if its first product matches it.
     */
    private final String product_id = CommonConstant.getGooglePayProductId();

    /**
     * Receives the result of the Play purchase sheet. On OK with at least one purchase, only the
     * first purchase's token is verified, against the order id held in orderId. Cancel and every
     * other code clear the purchasing flag and the loading indicator, so the join button works
     * again.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
            int responseCode = billingResult.getResponseCode();
            billingResult.getDebugMessage();
            Log.e(TAG, "onPurchasesUpdated--responseCode----->" + responseCode);
            switch (responseCode) {
                case BillingClient.BillingResponseCode.OK:
                    // Inside the anonymous class, this is the listener object, so overlapping
                    // callbacks run this block one at a time.
                    synchronized (this) {
                        if (purchases != null && purchases.size() > 0) {
                            LogUtils.log(TAG, "purchases.size-->" + purchases.size());

                            Purchase purchase = purchases.get(0);
                            //防止快速点击调用多次
                            if (ClickUtil.isDoubleClick()) {
                                return;
                            } else {
                                showLoading2("");
                                // The loading indicator stays up until the profile refresh
                                // succeeds or the presenter calls callDissProgress.
                                checkGooglePayStatus(orderId, purchase.getPurchaseToken());
                                return;
                            }
                        }
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    purchasing = false;
                    dismissLoading();
                    //  User cancel the Google Play payment process
                    LogUtils.log(TAG, "取消购买");

                    break;
                default:
                    //  Other response codes indicate payment failure
                    purchasing = false;
                    dismissLoading();
                    LogUtils.log(TAG, "购买失败---responseCode--->" + responseCode);

                    break;
            }
        }
    };

    /**
     * Connection listener for the billing client. Every successful setup, including one after an
     * automatic reconnect, starts the product query and can therefore lead to the purchase sheet.
     */
    private final BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingServiceDisconnected() {
            Log.e(TAG, "与GooglePlay连接状态监听--onBillingServiceDisconnected----->");
            // Removing before posting keeps at most one reconnect pending, however many disconnect
            // callbacks arrive; the retry runs one second later.
            mainHandler.removeCallbacks(reconnectRunnable);
            mainHandler.postDelayed(reconnectRunnable, 1000);
        }

        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            Log.e(TAG, "与GooglePlay连接状态监听--onBillingSetupFinished---billingResult.getResponseCode()-->" + billingResult.getResponseCode());

            dismissProgress();
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                billingClient.queryProductDetailsAsync(buildQueryProductDetailsParams(), productDetailsListener);
                // 与 Google Play 的连接已成功建立，您可以开始查询商品详情
            } else {
                ToastUtil.showToast(getString(R.string.failed_to_process_your_purchase));
            }
        }

    };

    /**
     * Handles the product query. A null or empty list clears the purchase state and shows an
     * invalid-product toast. Otherwise the first product is used only if its id equals product_id;
     * on a mismatch the purchase state is cleared without a toast.
     */
    private final ProductDetailsResponseListener productDetailsListener = new ProductDetailsResponseListener() {
        @Override
        public void onProductDetailsResponse(@NonNull BillingResult billingResult, @NonNull List<ProductDetails> productDetailsList) {
            Log.e(TAG, "onProductDetailsResponse---" + productDetailsList);
            if (productDetailsList == null || productDetailsList.isEmpty()) {
                purchasing = false;
                dismissLoading();
                ToastUtil.showToast(getString(R.string.invalid));
                return;
            }

            Log.e(TAG, "productDetailsList.size()---" + productDetailsList.size());
            ProductDetails productDetails = null;
            // only the first returned product is checked
            Iterator<ProductDetails> iterator = productDetailsList.iterator();
            if (iterator.hasNext()) {
                ProductDetails productDetails1 = iterator.next();
                Log.e(TAG, "productDetails.getProductId()---" + productDetails1.getProductId());
                if (TextUtils.equals(product_id, productDetails1.getProductId())) {
                    productDetails = productDetails1;
                }
            }

            if (productDetails != null) {
                launchBillingFlow(productDetails);
            } else {
                purchasing = false;
                dismissLoading();
                Log.e(TAG, "未获取到商品---");
            }
        }
    };

    /**
     * Restarts only when the client reports DISCONNECTED, so a client that is already connecting
     * or connected is left alone.
     */
    private final Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                billingClient.startConnection(billingStateListener);
            }
        }
    };

    /**
     * Starts a purchase: it sets the guard, logs analytics event 1109 and asks the presenter for a
     * MONTHLY order. The flow continues when the presenter calls getOrderResult or
     * getOrderResultError.
     */
    private void requestOrder() {
        // Taps made while an order is already in progress are ignored here.
        if (purchasing) {
            return;
        }

        AnalyticsUtils.logEvent(activity, "1109");
        purchasing = true;
        showLoading2("");
        OrderRequestModel orderRequestModel = new OrderRequestModel();
        orderRequestModel.setProductType("MONTHLY");
        presenter.getOrder(activity, orderRequestModel);
    }

    /**
     * Every purchase result from this client is delivered to purchasesUpdatedListener.
     */
    private BillingClient createBillingClient() {
        return BillingClient.newBuilder(activity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
    }

    /**
     * 验证谷歌支付--订单状态
     *
     * @param orderID       服务器返回的订单号
     * @param purchaseToken GooglePlay返回的 purchase token
     */
    private void checkGooglePayStatus(String orderID, String purchaseToken) {
        // Verification runs one second after the purchase callback and is skipped if the screen is
        // finishing or destroyed by then. The token goes into the pay model directly and also,
        // together with the package name, into the JSON extra data.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtils.log(TAG, "支付成功，后台查询订单");
                if (isFinishing() || isDestroyed()) return;
                PayModel payModel = new PayModel();
                payModel.setPurchaseToken(purchaseToken);
                payModel.setPayType(CommonConstant.getGooglePayType());
                PayStatusRequestModel.ExtraData extraData = new PayStatusRequestModel.ExtraData();
                extraData.setPackageName(DeviceInfo.getPackageName(activity));
                extraData.setPurchaseToken(purchaseToken);
                // Logs only whether the token is non-empty, not the token itself.
                LogUtils.log(TAG, "purchase.getPurchaseToken()-->" + !TextUtils.isEmpty(purchaseToken) + "--orderID-->" + orderID);
                payModel.setExtraData(JsonUtils.toJson(extraData));
                presenter.getGooglePayStatus(orderID, payModel);
            }
        }, 1000L);

    }


    /**
     * Queries a single SUBS product, product_id; productDetailsListener relies on this one-item
     * list when it checks only the first result.
     */
    private QueryProductDetailsParams buildQueryProductDetailsParams() {
        LogUtils.log(TAG, "getRueryProductDetailsParams---product_id---》" + product_id);
        return QueryProductDetailsParams.newBuilder().setProductList(
                ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(product_id)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                )
        ).build();
    }

    /**
     * Fetches the profile after the server has confirmed the order. On success it clears the
     * guard, posts ActivateVIPEvent on the default bus and shows the success dialog. On failure it
     * tries again every two seconds while the activity is alive, with no retry limit.
     */
    private void refreshUserInfo() {
        presenter.getUserInfo(activity, new UserInfoCallback() {
            @Override
            public void onSuccess() {
                purchasing = false;
                EventBus.getDefault().post(new ActivateVIPEvent());
                dismissLoading();
                showPaySuccessDialog();

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                MainHandler.getInstance().postDelayed(() -> retryRefresh(), 2000L);
            }

            private void retryRefresh() {
                if (!ActivityUtils.isActivityAlive(activity)) {
                    return;
                }
                refreshUserInfo();
            }
        });
    }

    /**
     * Called once an order id exists; the setup callback then drives the product query.
     */
    private void startBillingConnection() {
        if (billingClient != null) {
            billingClient.startConnection(billingStateListener);
        }
    }

    /**
     * Turns the agreement phrase inside the checkbox text into a green, non-underlined link that
     * opens the membership privacy page.
     */
    private void setupAgreementText() {
        // A transparent highlight hides the tap background that LinkMovementMethod would otherwise
        // draw behind the span.
        mCheckBoxAgreement.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString spannableString = new SpannableString(mCheckBoxAgreement.getText());

        ClickableSpan protocolClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(activity, Url.getMembershipPrivacyUrl(), "");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getColor(R.color.common_btn_green));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };

        String text = mCheckBoxAgreement.getText().toString();
        String agreement = activity.getString(R.string.pay_agreement);
        // The view's text must contain the pay_agreement string. Otherwise indexOf returns -1, and
        // setSpan rejects a negative start.
        int agreementIndex = text.indexOf(agreement);
        spannableString.setSpan(protocolClickSpan, agreementIndex, agreementIndex + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mCheckBoxAgreement.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        mCheckBoxAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected OpenVipPresenter createPresenter() {
        return new OpenVipPresenter();
    }

    private void initBillingClient() {
        billingClient = createBillingClient();
    }

    private void launchBillingFlow(ProductDetails productDetailInfo) {
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetailInfo.getSubscriptionOfferDetails();
        String formattedPrice = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
        String priceCurrencyCode = subscriptionOfferDetails.get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
        Log.e(TAG, "formattedPrice--->" + formattedPrice + "---priceCurrencyCode--->" + priceCurrencyCode);
        Log.e(TAG, "productDetailInfo.getProductType()--->" + productDetailInfo.getProductType());
        Log.e(TAG, "productDetailInfo.getSubscriptionOfferDetails()--->" + productDetailInfo.getSubscriptionOfferDetails());
        ImmutableList productDetailsParamsList;

        if (!BillingClient.ProductType.SUBS.equals(productDetailInfo.getProductType()) || productDetailInfo.getSubscriptionOfferDetails() == null) {
            return;
        }

        productDetailsParamsList = ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetailInfo)
                        //可以根据setProductDetails（）返回的对象的State.getSubscriptionOfferDetails()列表来获取.
                        .setOfferToken(productDetailInfo.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build()
        );
        LogUtils.log(TAG, "setObfuscatedProfileId---->" + orderId);

        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(this.orderId)
                .build();
        //按照上面的参数启动支付
        BillingResult billingResult = billingClient.launchBillingFlow(activity, params);

        // Only the launch result is logged here; the user's choice arrives later in
        // purchasesUpdatedListener.
        Log.e(TAG, "启动购买billingResult--->" + billingResult + "---getResponseCode--->" + billingResult.getResponseCode());
    }

    /**
     * Returns true and shows the link dialog only when a user is logged in and has no enabled
     * Google OAuth entry; otherwise it returns false and does nothing. A Google sign-in started
     * from the dialog returns through onActivityResult with request code 3.
     */
    private boolean ensureGoogleLinked() {
        if (AccountManager.getInstance().isLoggedIn()) {
            User user = AccountManager.getInstance().getUserInfo().getUser();
            if (GoogleAuthUtil.getInstance().findEnabledOauthInfo(user.getOauth2Infos()) == null) {
                GoogleAuthUtil.getInstance().showLoginDialog(activity, new GoogleAuthUtil.OnGoogleLoginDialogListener() {
                    @Override
                    public void onEmailLoginDialogClick() {
                        EmailLoginDialogActivity.start(activity);
                    }

                    @Override
                    public void onGoogleLoginDialogClick() {
                        // Without a network the sign-in is not started and no loading indicator is
                        // shown.
                        if (!NetworkUtils.isConnected(activity)) {
                            ToastUtil.showToast(getResources().getString(R.string.network_error));
                            return;
                        }

                        showLoading2("");
                        GoogleAuthUtil.getInstance().signOutAndStartSignIn(activity, 3);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the purchase success dialog. The image heights are set once the layout has a width,
     * and closing the dialog either offers Google linking or finishes the screen.
     */
    private void showPaySuccessDialog() {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_pay_success, null);
        LinearLayout linearLayout = view.findViewById(R.id.ll_img_layout);
        linearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the resize happens once and
                // does not run again on the layout it triggers.
                linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The three images share the row width minus 28 dp. For example, a width of 1000
                // px at density 3 gives (1000 - 84) / 3 = 305 px after integer division.
                int imgWH = (linearLayout.getWidth() - DensityUtils.dp2px(activity, 28.0F)) / 3;
                view.findViewById(R.id.iv_img_1).getLayoutParams().height = imgWH;
                view.findViewById(R.id.iv_img_2).getLayoutParams().height = imgWH;
                view.findViewById(R.id.iv_img_3).getLayoutParams().height = imgWH;
                // Layout is requested after the height changes so the new sizes are measured.
                view.findViewById(R.id.iv_text_1).requestLayout();
                view.findViewById(R.id.iv_text_2).requestLayout();
                view.findViewById(R.id.iv_text_3).requestLayout();
            }
        });

        AlertDialog dialog = DialogUtils.createCenterDialog(activity, view, true, false, false);
        view.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LogUtils.log(TAG, "setOnDismissListener---onDismiss--->");
                // If the link dialog appears, the screen stays open for it; otherwise the screen
                // closes.
                if (!ensureGoogleLinked()) {
                    finish();
                }
            }
        });
        DialogUtils.showDialogIfActive(activity, dialog);
    }

    public static void open(Context context) {
        Intent intent = new Intent();
        // Both arguments are the same literal, so the check is true and OpenVipCNActivity is
        // started instead of this class.
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            intent.setClass(context, OpenVipCNActivity.class);
        } else {
            intent.setClass(context, OpenVipActivity.class);
        }
        context.startActivity(intent);
    }

    /**
     * Presenter hook for ending a request; it clears both the loading indicator and the purchase
     * guard.
     */
    @Override
    public void callDissProgress() {
        dismissLoading();
        purchasing = false;
    }

    @Override
    public void getGooglePayPayResultError(String orderID, PayModel payModel) {
        // Retries verification with the same order id and token only while the model still carries
        // a non-empty token; each retry waits one second in checkGooglePayStatus.
        if (payModel != null && !TextUtils.isEmpty(payModel.getPurchaseToken())) {
            checkGooglePayStatus(orderID, payModel.getPurchaseToken());
        }
    }

    /**
     * 订单创建
     */
    @Override
    public void getOrderResult(OrderResponse orderData) {
        //开启支付
        orderId = orderData.getOrderId();
        // The id must be stored before the connection starts, because launchBillingFlow reads it
        // when the product query returns.
        LogUtils.log(TAG, "getOrderResult---orderID---->" + orderId);
        startBillingConnection();
    }

    @Override
    public void getOrderResultError(NetException e) {
        // Clearing the guard lets the user tap join again after the order request fails.
        purchasing = false;
        dismissLoading();
        ToastUtil.showToast(e.getMessage());
    }


    /*------------------- 验证谷歌支付--订单状态----------------------------------*/

    @Override
    public void getOrderStatusError(String orderID) {
        // A failed status query is handled like an unfinished order: it polls again after two
        // seconds.
        setGooglePayPayResult(orderID);
    }

    @Override
    public void setGooglePayPayResult(String orderID) {
        // Polls the order status two seconds later unless the screen is finishing or destroyed.
        // showOrderStatus comes back here until the order is done, so polling has no upper limit.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) return;
                presenter.getOrderStatusByOrderId(activity, orderID);
            }
        }, 2000);
    }


    @Override
    public void showOrderStatus(OrderStatusResponse orderStatus) {
        LogUtils.log(TAG, "获取订单状态---getLogisticsStatusCode---》" + orderStatus.getLogisticsStatusCode());
        // A code of 402 or higher counts as paid. For example, 402 starts the profile refresh,
        // while 401 schedules another poll two seconds later.
        if (orderStatus.getLogisticsStatusCode() >= 402) {
            // 成功
            AnalyticsUtils.logEvent(activity, "1110");
            refreshUserInfo();
        } else {
            setGooglePayPayResult(orderStatus.getOrderId());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_open_vip_layout;
    }

    @Override
    protected void initData() {

        StatusBarUtil.clearDarkStatusBarIcon(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created before any billing call, so the disconnect listener can post reconnects.
        mainHandler = new Handler(Looper.getMainLooper());
        setupAgreementText();

        // The literals differ, so the comparison is false and the en image is set.
        if (TextUtils.equals("Android_CN", "Android_JP")) {
            mMoneyImg.setImageResource(R.mipmap.ic_vip_pay_jp);
        } else {
            mMoneyImg.setImageResource(R.mipmap.ic_vip_pay_en);
        }
        // The billing client is only built here; it connects after an order is created.
        initBillingClient();
        // Offers Google linking on entry; the boolean result is not needed here.
        ensureGoogleLinked();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        // Only sets the flag; onBackPressed acts on it.
        loginEventReceived = true;
    }

    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (billingClient != null) {
            // Ends the billing connection so the service binding does not outlive the screen.
            billingClient.endConnection();
        }
        super.onDestroy();
    }

    @Override
    public void onGoogleLoginSuccess() {
        // 登录成功
        dismissLoading();
        ToastUtil.showLoginSuccessToast(getString(R.string.login_success_tips));
    }

    @Override
    public void onGoogleLoginError(NetException e) {
        // An empty message gets the generic failure text only for codes 41004, 0 and 41006; code
        // 41009 also signs the Google account out.
        dismissProgress();
        // 登录失败
        int code = e.getCode();
        String msg = e.getMessage();
        if (TextUtils.isEmpty(msg)) {
            if (code == 41004 || code == 0 || code == 41006) {
                msg = getString(R.string.login_fail_txt);
            }
        }

        ToastUtil.showToast(msg);
        if (code == 41009) {
            GoogleAuthUtil.getInstance().signOutGoogle(activity);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3: request code of the Google sign-in started from the link dialog
        if (requestCode == 3) {
            // A null model means the sign-in result could not be read, so loading is dismissed and
            // an error toast is shown. Otherwise the ID token is sent to the server login, with
            // this activity as the listener.
            GoogleAuthModel googleAuthModel = GoogleAuthUtil.getInstance().parseSignInResult(data);
            if (googleAuthModel != null) {
                LogUtils.log(TAG, "googleAuthModel--getIdToken->" + !TextUtils.isEmpty(googleAuthModel.getIdToken()));
                AccountManager.getInstance().googleLogin(activity, googleAuthModel.getIdToken(), this);
            } else {
                dismissLoading();
                ToastUtil.showToast(getResources().getString(R.string.google_auth_fail_text));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After a login event, going back opens the main screen instead of just closing this one.
        if (loginEventReceived) {
            MainActivity.startDefault(activity);
        } else {
            finish();
        }
    }

    @OnClick({R.id.tv_arrow, R.id.join_now_Linear,})
    public void onViewClick(View view) {
        // Drops a tap that comes too soon after the previous one.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_arrow) {
            onBackPressed();
            return;
        } else if (id == R.id.join_now_Linear) {
            // The join path checks Play availability, then network, then login. When the user is
            // logged out, it logs in first and requests the order only on success; a failed login
            // just hides the loading indicator.
            boolean googleInstall = GoogleAuthUtil.getInstance().isGooglePlayAvailable(activity);
            if (!googleInstall) {
                ToastUtil.showToast(getString(R.string.failed_to_process_your_purchase));
                return;
            }
            if (!NetworkUtils.isConnected(activity)) {
                ToastUtil.showToast(getResources().getString(R.string.network_error));
                return;
            }
            boolean loggedIn = AccountManager.getInstance().isLoggedIn();
            if (!loggedIn) {
                showLoading2("");
                AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                    @Override
                    public void onLoginSuccess() {
                        dismissLoading();
                        requestOrder();
                    }

                    @Override
                    public void onLoginError(String msg) {
                        dismissLoading();
                    }
                });
            } else {

                requestOrder();
            }
        }
    }
}
