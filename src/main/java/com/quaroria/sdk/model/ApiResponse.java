/*
 * Builds the identity answer from a JSONObject; optString turns a missing "code" or "identity"
 * into an empty string.
 */
package com.quaroria.sdk.model;

import org.json.JSONObject;

/**
 * The answer to an identity request: {"code":"1","identity":"..."}.
 */
public class ApiResponse extends ApiResult {
    private String identity;

    public String getIdentity() {
        return identity;
    }

    public static ApiResponse fromJson(JSONObject jsonObject) {
        ApiResponse response = new ApiResponse();
        response.code = jsonObject.optString("code");
        response.identity = jsonObject.optString("identity");
        return response;
    }
}
