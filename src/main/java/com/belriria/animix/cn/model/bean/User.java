/*
 * Holds a user's data (tokens, ids, contact fields, counters and statuses) as a mutable bean with
 * the default no-argument constructor and a plain getter and setter for each private field.
 * Nothing is computed or checked, so each getter returns exactly the last value set. If a setter
 * was never called, the getter returns the Java default: null for String fields and 0 for int
 * fields. Fields with related names, such as freeTimes and freeUse or memberTimes and memberUse,
 * are stored independently, and no code here keeps any relation between them.
 */
package com.belriria.animix.cn.model.bean;

/**
 * 用户实体
 */

public class User {
    /**
     * accessToken and refreshToken are plain strings with no expiry or validity handling here, and
     * setting one never touches the other.
     */
    private String accessToken ;
    private String email ;

    /**
     * Every int counter defaults to 0 and accepts any int, including negatives; the bean does no
     * range checking, so callers must enforce any limits.
     */
    private int freeTimes ;

    private int freeUse ;

    private int loraImageModelCount ;

    private String memberId;

    private String refreshToken ;
    private String nickName ;
    private String  phone ;
    private String  openId ;

    private String portraiturl ;
    private int memberTimes ;

    private int memberUse ;

    private String unionId ;

    private String memberStatus ;
    /**
     * status is an int while memberStatus is a String; each is set on its own and neither is
     * derived from the other.
     */
    private int status ;
    private String userId ;

    private String userName ;

    /**
     * usercharactercnt and usercharacterlimit are independent ints, so nothing here stops the
     * count from exceeding the limit.
     */
    private int usercharactercnt;

    private int usercharacterlimit;

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    public int getFreeTimes() {
        return freeTimes;
    }

    public int getFreeUse() {
        return freeUse;
    }

    public int getLoraImageModelCount() {
        return loraImageModelCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public int getMemberTimes() {
        return memberTimes;
    }

    public int getMemberUse() {
        return memberUse;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public String getPortraiturl() {
        return portraiturl;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getStatus() {
        return status;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public int getUsercharactercnt() {
        return usercharactercnt;
    }

    public int getUsercharacterlimit() {
        return usercharacterlimit;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
    }

    public void setFreeUse(int freeUse) {
        this.freeUse = freeUse;
    }

    public void setLoraImageModelCount(int loraImageModelCount) {
        this.loraImageModelCount = loraImageModelCount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberTimes(int memberTimes) {
        this.memberTimes = memberTimes;
    }

    public void setMemberUse(int memberUse) {
        this.memberUse = memberUse;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPortraiturl(String portraiturl) {
        this.portraiturl = portraiturl;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUsercharactercnt(int usercharactercnt) {
        this.usercharactercnt = usercharactercnt;
    }

    public void setUsercharacterlimit(int usercharacterlimit) {
        this.usercharacterlimit = usercharacterlimit;
    }
}
