/*
 * Holder for a membership record: app id, member id, level, name, note, memo, user id, expiry
 * time, mall order count and a validity flag. The values are stored as given, and no field is
 * derived from another.
 */
package com.belriria.animix.model.bean;

public class Membership {

    private String appId;
    /**
     * Kept as a string and never parsed here.
     */
    private String expireTime;
    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int mallOrderCount;
    private String memberId;
    private String memberLevel;
    private String memberName;
    private String memberNote;
    /**
     * A stored flag, not computed from expireTime, so the two can disagree if they are set
     * separately.
     */
    private boolean memberValid;
    private String memo;
    private String userId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getMallOrderCount() {
        return mallOrderCount;
    }

    public void setMallOrderCount(int mallOrderCount) {
        this.mallOrderCount = mallOrderCount;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberNote() {
        return memberNote;
    }

    public void setMemberNote(String memberNote) {
        this.memberNote = memberNote;
    }

    public boolean isMemberValid() {
        return memberValid;
    }

    public void setMemberValid(boolean memberValid) {
        this.memberValid = memberValid;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
