/*
 * Describes the sending device and client to the server: app key, client type and version, device
 * id and token, an optional activity id, and one boolean flag that starts out true. Two request
 * classes, SpareTaskModel and VideoTaskRequest, embed it as a field.
 */
package com.belriria.animix.model.bean.req;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape;
 * adding, removing or retyping a field changes that id and breaks reading back older serialized
 * copies.
 */
public class PushDeviceInfo implements Serializable {
    private String appKey;
    private String clientType;
    private String clientVersion;
    private String deviceId;
    private String deviceToken;
    /**
     * The only field with an initializer, so a fresh instance reports true here until
     * setF2v(false) is called, while every String field starts as null.
     */
    private boolean f2v = true;
    private String fromActivityId;

    public String getAppKey() {
        return appKey;
    }

    public String getClientType() {
        return clientType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getFromActivityId() {
        return fromActivityId;
    }

    public boolean isF2v() {
        return f2v;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setF2v(boolean f2v) {
        this.f2v = f2v;
    }

    public void setFromActivityId(String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }
}
