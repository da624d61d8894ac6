/*
 * Holds a user's profile, membership, usage counters, training counts, tokens and linked OAuth
 * entries as plain fields with getters and setters. Unlike the other beans here, it does not
 * implement Serializable, so it cannot go through Java object serialization or be passed where a
 * Serializable is required. No method computes anything: every getter returns its field and every
 * setter overwrites it.
 */
package com.belriria.animix.model.bean;

import java.util.List;

public class User {
    /**
     * memberId and memberStatus are independent strings, and nothing here derives the status from
     * the id or checks either one.
     */
    private String memberId; // 会员ID
    private String memberStatus; // 会员状态


    private String email; // 邮箱
    private String userId;
    private String userName;
    private String portraiturl; // 头像
    /**
     * status is an int while memberStatus is a String, and the two fields are unrelated.
     */
    private int status;
    private String phone; // 手机号
    private String nickName; // 昵称

    private String openId;
    private String unionId;
    /**
     * The four counters are stored independently, so setting freeUse, for instance, leaves
     * freeTimes as it was. No value is bounded, so negatives or a use count above its total are
     * kept as given.
     */
    private int freeTimes; // 剩余的免费次数
    private int freeUse;   // 免费次数已使用
    private int memberTimes; // 付费的次数
    private int memberUse; // 付费的次数已使用

    /**
     * loraImageModelCount is a separate counter from usercharactercnt, and neither setter touches
     * the other.
     */
    private int loraImageModelCount;  // lora静态【照片】模型的正在训练的模型数量
    private int usercharactercnt;  // 用户动态照正在训练的模型数量
    /**
     * No method compares usercharactercnt against usercharacterlimit, so a count of 3 with a limit
     * of 2 is stored without complaint.
     */
    private int usercharacterlimit; // 用户训练的动态照 人物数量的上限

    /**
     * Both tokens are plain strings held as given, and nothing here checks expiry or format.
     */
    private String accessToken;
    private String refreshToken;

    /**
     * The list is stored by reference and is null until set, so callers iterating it need a null
     * check on a fresh User.
     */
    private List<LoginOauthInfo> oauth2Infos;


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getFreeTimes() {
        return freeTimes;
    }

    public void setFreeTimes(int freeTimes) {
        this.freeTimes = freeTimes;
    }

    public int getFreeUse() {
        return freeUse;
    }

    public void setFreeUse(int freeUse) {
        this.freeUse = freeUse;
    }

    public int getLoraImageModelCount() {
        return loraImageModelCount;
    }

    public void setLoraImageModelCount(int loraImageModelCount) {
        this.loraImageModelCount = loraImageModelCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(String memberStatus) {
        this.memberStatus = memberStatus;
    }

    public int getMemberTimes() {
        return memberTimes;
    }

    public void setMemberTimes(int memberTimes) {
        this.memberTimes = memberTimes;
    }

    public int getMemberUse() {
        return memberUse;
    }

    public void setMemberUse(int memberUse) {
        this.memberUse = memberUse;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public List<LoginOauthInfo> getOauth2Infos() {
        return oauth2Infos;
    }

    public void setOauth2Infos(List<LoginOauthInfo> oauth2Infos) {
        this.oauth2Infos = oauth2Infos;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPortraiturl() {
        return portraiturl;
    }

    public void setPortraiturl(String portraiturl) {
        this.portraiturl = portraiturl;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUsercharactercnt() {
        return usercharactercnt;
    }

    public void setUsercharactercnt(int usercharactercnt) {
        this.usercharactercnt = usercharactercnt;
    }

    public int getUsercharacterlimit() {
        return usercharacterlimit;
    }

    public void setUsercharacterlimit(int usercharacterlimit) {
        this.usercharacterlimit = usercharacterlimit;
    }
}
