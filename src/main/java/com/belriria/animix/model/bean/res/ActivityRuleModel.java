/*
 * Holds a count of pulled-in new users and a user id; it is reused as the rule, sub-rule and
 * user-data type in the activity sub models.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class ActivityRuleModel implements Serializable {
    /**
     * An int, so it reads as 0 when never set.
     */
    private int pullNewUserCount;
    private String userId;

    public int getPullNewUserCount() {
        return pullNewUserCount;
    }

    public String getUserId() {
        return userId;
    }

    public void setPullNewUserCount(int pullNewUserCount) {
        this.pullNewUserCount = pullNewUserCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
