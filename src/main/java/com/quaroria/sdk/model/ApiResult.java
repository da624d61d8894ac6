package com.quaroria.sdk.model;

/**
 * Base of the parsed answers; code "1" means success.
 */
public class ApiResult {
    protected String code;

    public String getCode() {
        return code;
    }
}
