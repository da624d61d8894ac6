/*
 * Exception that wraps a cause together with an integer code. message is a separate public field
 * that the constructor leaves unset.
 */
package com.belriria.animix.cn.retrofit.utils;

public class ExceptionHandle$ResponeThrowable extends Exception{
    public int code;
    public String message;public ExceptionHandle$ResponeThrowable(Throwable throwable, int code){
        super(throwable);
        this.code=code;
        }

}
