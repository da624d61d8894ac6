/*
 * Holds a membership record as plain fields with getters and setters. Nothing here computes or
 * checks any value, and unlike several beans here it does not implement Serializable.
 */
package com.belriria.animix.cn.model.bean;

public class Membership {
    /**
     * Set and returned as given; no code here relates it to userId.
     */
    private String appId;
    /**
     * 到期时间
     */
    private String expireTime;
    /**
     * 订单数
     */
    private int mallOrderCount;
    /**
     * 会员ID
     */
    private String memberId;
    /**
     * A String rather than a number, so any ranking of levels is left to the code that reads it.
     */
    private String memberLevel;
    /**
     * 会员名称
     */
    private String memberName;
    /**
     * 会员说明
     */
    private String memberNote;
    /**
     * 会员是否有效
     */
    private boolean memberValid;
    /**
     * Separate from memberNote; neither is derived from the other here.
     */
    private String memo;
    private String userId;
    public String getAppId() {
        return appId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * Starts at 0 when never set.
     */
    public int getMallOrderCount() {
        return mallOrderCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNote() {
        return memberNote;
    }

    public String getMemo() {
        return memo;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Returns the stored flag only. It is not recomputed from expireTime, which is a String and
     * never parsed here.
     */
    public boolean isMemberValid() {
        return memberValid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setMallOrderCount(int mallOrderCount) {
        this.mallOrderCount = mallOrderCount;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNote(String memberNote) {
        this.memberNote = memberNote;
    }

    public void setMemberValid(boolean memberValid) {
        this.memberValid = memberValid;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
