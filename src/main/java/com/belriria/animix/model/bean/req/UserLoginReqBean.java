/*
 * Holds login request values: channel id, email, phone, unique id and verification code.
 */
package com.belriria.animix.model.bean.req;

public class UserLoginReqBean {
    private String channelid;
    /**
     * Email and phone are independent fields; nothing here requires that one of them be set or
     * that both are set.
     */
    private String email;
    private String phone;
    private String uniqueId;
    /**
     * Stored as given, with no trimming or format check.
     */
    private String verifCode;

    public String getChannelid() {
        return channelid;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getVerifCode() {
        return verifCode;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setVerifCode(String verifCode) {
        this.verifCode = verifCode;
    }
}
