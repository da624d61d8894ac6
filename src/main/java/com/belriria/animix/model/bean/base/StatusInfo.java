/*
 * Carries a numeric code, a description and a timestamp with plain accessors; code defaults to 0
 * and the other two to null.
 */
package com.belriria.animix.model.bean.base;

import java.util.Date;

public class StatusInfo {
    private int code;
    private String desc;
    /**
     * setDateTime keeps the Date reference it is given, so later changes to that Date object show
     * through getDateTime.
     */
    private Date dateTime;

    public int getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public Date getDateTime() {
        return this.dateTime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }
}
