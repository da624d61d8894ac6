package com.belriria.animix.util;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.belriria.animix.constants.PayConstants;
import com.belriria.animix.model.bean.res.OrderResponse;
import com.belriria.animix.model.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Pays an order with Alipay and posts the outcome as a PayEvent (tag PayConstants.PAY_*, data the
 * order). Only resultStatus 9000 counts as paid; the server's order status stays the authority.
 */
public class PaymentUtils {
    private static final String TAG = "PaymentUtils";

    private static class SingletonHolder {
        private static final PaymentUtils instance = new PaymentUtils();
    }

    public static PaymentUtils getInstance() {
        return SingletonHolder.instance;
    }

    private PaymentUtils() {
    }

    /**
     * The order string is the signed payment data of the order. PayTask blocks, so it runs off
     * the main thread.
     */
    public void pay(final Activity activity, final OrderResponse orderResponse) {
        final String orderInfo = orderResponse.getPayment() == null ? null : orderResponse.getPayment().getData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String resultStatus = result == null ? null : result.get(PayTask.RESULT_STATUS);
                LogUtils.d(TAG, "alipay resultStatus-->" + resultStatus);
                EventBus.getDefault().post(new PayEvent(getPayState(resultStatus), orderResponse));
            }
        }).start();
    }

    /**
     * 9000 paid, 6001 cancelled by the user, 6002 network error, anything else failed.
     */
    static int getPayState(String resultStatus) {
        if (TextUtils.equals(resultStatus, "9000")) {
            return PayConstants.PAY_SUCCEED;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return PayConstants.PAY_CANCEL;
        } else if (TextUtils.equals(resultStatus, "6002")) {
            return PayConstants.PAY_NET_ERROR;
        }
        return PayConstants.PAY_FAIL;
    }
}
