/*
 * Describes one banner activity sub-item: ids, name, type, status, a rule string and two
 * ActivityRuleModel values, in a form that can go through Java serialization.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class BannerActivitySub implements Serializable {
    private String activityId;
    /**
     * Kept as a String here, while ActivitySubModel types its rule as ActivityRuleModel, so values
     * cannot be moved between the two classes without conversion.
     */
    private String rule;
    private String status;
    private String subId;
    private String subName;
    /**
     * Both subRule and userData are ActivityRuleModel, which is Serializable, so the whole object
     * graph serializes.
     */
    private ActivityRuleModel subRule;
    private String subType;
    private ActivityRuleModel userData;

    public String getActivityId() {
        return activityId;
    }

    public String getRule() {
        return rule;
    }

    public String getStatus() {
        return status;
    }

    public String getSubId() {
        return subId;
    }

    public String getSubName() {
        return subName;
    }

    public ActivityRuleModel getSubRule() {
        return subRule;
    }

    public String getSubType() {
        return subType;
    }

    public ActivityRuleModel getUserData() {
        return userData;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubRule(ActivityRuleModel subRule) {
        this.subRule = subRule;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setUserData(ActivityRuleModel userData) {
        this.userData = userData;
    }
}
