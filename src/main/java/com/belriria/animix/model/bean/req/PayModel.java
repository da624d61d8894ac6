/*
 * Payment details for an order: a purchase token, a pay type, an open id, a return URL and an
 * extra data string, each a nullable String with plain accessors. OrderRequestModel holds one of
 * these, and neither class is Serializable.
 */
package com.belriria.animix.model.bean.req;

public class PayModel {
    private String purchaseToken;
    private String payType; // 支付方式
    private String openId;
    private String returnUrl;
    /**
     * extraData is a plain String, so any structure inside it is left to the code that builds and
     * reads it.
     */
    private String extraData;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
