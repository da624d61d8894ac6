/*
 * Holds appKey, clientType and deviceToken for one device as a plain mutable bean. SpareTaskModel
 * embeds it by reference, so changes to a shared instance show in both.
 */
package com.belriria.animix.cn.model.bean.req;

public class PushDeviceInfo {
    private String appKey;
    private String clientType;
    private String deviceToken;

    public String getAppKey() {
        return appKey;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
