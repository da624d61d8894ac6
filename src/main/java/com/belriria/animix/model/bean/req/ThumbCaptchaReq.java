/*
 * Holds the values exchanged for an image-based captcha: a verification string, two image strings,
 * a point payload and a token. Every field is a String that the class stores and returns
 * unchanged.
 */
package com.belriria.animix.model.bean.req;

public class ThumbCaptchaReq {
    private String captchaVerification;
    /**
     * Stored as given; no Base64 encoding or decoding happens in this class.
     */
    private String jigsawImageBase64;
    private String originalImageBase64;
    /**
     * Kept as raw text; this class never parses it as JSON.
     */
    private String pointJson;
    private String token;

    public String getCaptchaVerification() {
        return captchaVerification;
    }

    public String getJigsawImageBase64() {
        return jigsawImageBase64;
    }

    public String getOriginalImageBase64() {
        return originalImageBase64;
    }

    public String getPointJson() {
        return pointJson;
    }

    public String getToken() {
        return token;
    }

    public void setCaptchaVerification(String captchaVerification) {
        this.captchaVerification = captchaVerification;
    }

    public void setJigsawImageBase64(String jigsawImageBase64) {
        this.jigsawImageBase64 = jigsawImageBase64;
    }

    public void setOriginalImageBase64(String originalImageBase64) {
        this.originalImageBase64 = originalImageBase64;
    }

    public void setPointJson(String pointJson) {
        this.pointJson = pointJson;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
