/*
 * Mutable request body with a client type and a client version string. Each stays null until its
 * setter runs, and the fields match BannerActivityModel one for one.
 */
package com.belriria.animix.model.bean.req;

public class ActivityModel {
    private String clientType;
    private String clientVersion;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
