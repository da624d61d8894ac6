/*
 * Describes one sub-item of an activity: ids, name, type, status and three ActivityRuleModel
 * values. Unlike ActivityRuleModel and BannerActivitySub, this class does not implement
 * Serializable.
 */
package com.belriria.animix.model.bean.res;

public class ActivitySubModel {
    private String activityId;
    /**
     * Typed as ActivityRuleModel here, while BannerActivitySub keeps its rule as a String, so the
     * two classes are not interchangeable for this field.
     */
    private ActivityRuleModel rule;
    private String status;
    private String subId;
    private String subName;
    /**
     * A separate ActivityRuleModel reference from rule; the two are never linked or copied into
     * each other here.
     */
    private ActivityRuleModel subRule;
    private String subType;
    /**
     * Uses the same type as the rule fields, so a user's progress count and a rule's count share
     * one shape and can be compared field by field.
     */
    private ActivityRuleModel userData;

    public String getActivityId() {
        return activityId;
    }

    public ActivityRuleModel getRule() {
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

    public void setRule(ActivityRuleModel rule) {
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
