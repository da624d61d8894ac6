// Stand-in for Play Billing's Purchase (com.android.billingclient.api), which no registry here
// serves: a purchase as the store's JSON describes it, with its token.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    private final String originalJson;
    private final JSONObject parsedJson;

    /**
     * Test-only (purchases come from the store): the purchase that the store's JSON describes,
     * e.g. {"orderId":"GPA.1","productId":"p","purchaseToken":"t"}; the signature is not
     * checked here.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getPurchaseToken() {
        return parsedJson.optString("token", parsedJson.optString("purchaseToken"));
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
