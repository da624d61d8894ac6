/*
 * Carries the fields of a payment-status request as plain strings, with no checks on any value.
 * The nested ExtraData class holds a package name and a purchase token as a separate bean.
 */
package com.belriria.animix.model.bean.req;

public class PayStatusRequestModel {
    private String desc;
    /**
     * Stored as a plain String, not as the nested ExtraData type; nothing in this class turns one
     * into the other, so a caller that needs the structured form must serialize ExtraData itself.
     */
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
     * Static, so it can be created without an outer instance.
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
