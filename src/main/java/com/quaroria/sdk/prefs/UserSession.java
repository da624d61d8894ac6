package com.quaroria.sdk.prefs;

/**
 * The signed-in user of the SDK, if any.
 */
public class UserSession {
    private String userId;

    public String getUserId() {
        return userId;
    }
}
