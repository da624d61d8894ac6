/*
 * Holder for an oauth2 id, its type and a status string, each with a plain getter and setter pair.
 */
package com.belriria.animix.model.bean;

public class LoginOauthInfo {

    private String oauth2id;
    private String oauth2type;
    private String status;

    public String getOauth2id() {
        return oauth2id;
    }

    public void setOauth2id(String oauth2id) {
        this.oauth2id = oauth2id;
    }

    public String getOauth2type() {
        return oauth2type;
    }

    public void setOauth2type(String oauth2type) {
        this.oauth2type = oauth2type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
