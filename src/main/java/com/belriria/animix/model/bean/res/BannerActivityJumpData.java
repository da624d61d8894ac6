/*
 * Holds where a banner leads: an activity, a first jump, a generation type, jump data and a jump
 * type, all as Strings.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class BannerActivityJumpData implements Serializable {
    private String activity;
    private String firstJump;
    private String genType;
    /**
     * Kept as raw text; nothing in this class parses it, and how it is read depends on jumpType.
     */
    private String jumpData;
    /**
     * Not checked against any fixed set of values here.
     */
    private String jumpType;

    public String getActivity() {
        return activity;
    }

    public String getFirstJump() {
        return firstJump;
    }

    public String getGenType() {
        return genType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setFirstJump(String firstJump) {
        this.firstJump = firstJump;
    }

    public void setGenType(String genType) {
        this.genType = genType;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }
}
