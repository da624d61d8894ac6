/*
 * Groups extraData, openId, payType and returnUrl as a plain mutable bean that serves as the pay
 * part of OrderRequestModel. All four are free-form strings with no validation, and each defaults
 * to null.
 */
package com.belriria.animix.cn.model.bean.req;

public class PayModel {
    private String extraData;
    private String openId;
    private String payType;
    private String returnUrl;

    public String getExtraData() {
        return extraData;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPayType() {
        return payType;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
