/*
 * Carries a status code, a description and a timestamp as a plain mutable bean; code defaults to 0
 * and the other two default to null.
 */
package com.belriria.animix.cn.model.bean.base;

import java.util.Date;

public class StatusInfo {
    private int code;
    private String desc;
    private Date dateTime;

    public int getCode() {
        return code;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getDesc() {
        return desc;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Stores the Date reference itself, so later changes to that Date object show through
     * getDateTime.
     */
    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
