/*
 * Holds the strings for a payment status request (desc, extraData, payKeyId, returnUrl, subject)
 * as a plain mutable bean, plus a nested ExtraData bean. The outer extraData field is typed
 * String, not ExtraData, so no code here links the outer field to the nested type. Every field of
 * both classes defaults to null.
 */
package com.belriria.animix.cn.model.bean.req;

public class PayStatusRequestModel {
    private String desc;
    private String extraData;
    private String payKeyId;
    private String returnUrl;
    private String subject;

    public String getDesc() {
        return desc;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getPayKeyId() {
        return payKeyId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSubject() {
        return subject;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setPayKeyId(String payKeyId) {
        this.payKeyId = payKeyId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    /**
     * Static nested class: it keeps no reference to an enclosing PayStatusRequestModel and can be
     * created without one.
     */
    public static class ExtraData {
        private String packageName;
        private String purchaseToken;

        public String getPackageName() {
            return packageName;
        }

        public String getPurchaseToken() {
            return purchaseToken;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
        }
    }
}
