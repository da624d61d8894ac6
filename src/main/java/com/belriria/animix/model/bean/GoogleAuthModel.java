/*
 * Mutable holder of one ID token string, written and read through plain accessors.
 */
package com.belriria.animix.model.bean;

public class GoogleAuthModel {
    private String idToken;

    public String getIdToken() {
        return idToken;
    }

    public void setIdToken(String idToken) {
        this.idToken = idToken;
    }
}
