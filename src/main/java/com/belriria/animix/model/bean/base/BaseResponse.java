/*
 * Generic response envelope of a status code, a message and a typed result.
 */
package com.belriria.animix.model.bean.base;

public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    /**
     * Only code 200 counts as success; any other code fails, including the default 0 of an
     * unfilled instance.
     */
    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
