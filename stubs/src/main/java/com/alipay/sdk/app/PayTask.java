// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry here serves.
// There is no Alipay on this machine, so every payment ends unpaid: the answer is the SDK's
// "user cancelled" result (resultStatus 6001). Only a test may set another answer, through
// setTestResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String RESULT_STATUS = "resultStatus";
    public static final String RESULT = "result";
    public static final String MEMO = "memo";

    private static volatile Map<String, String> testResult;

    /**
     * The SDK shows its cashier over this activity; there is none here.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string and answers with the result map (resultStatus, result, memo).
     * Like the SDK's call it blocks, so callers run it off the main thread.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        Map<String, String> preset = testResult;
        if (preset != null) {
            answer.putAll(preset);
            return answer;
        }
        answer.put(RESULT_STATUS, "6001");
        answer.put(RESULT, "");
        answer.put(MEMO, "用户中途取消");
        return answer;
    }

    /**
     * Test-only: the answer of every later payV2 (for example resultStatus "9000" for a paid
     * order); null goes back to the unpaid answer. The app itself never calls this.
     */
    public static void setTestResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }
}
