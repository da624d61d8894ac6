/*
 * Wraps one boolean flag, false unless set.
 */
package com.belriria.animix.model.bean.req;

public class SpareModelReq {
    private boolean withFailed;

    public boolean isWithFailed() {
        return withFailed;
    }

    public void setWithFailed(boolean withFailed) {
        this.withFailed = withFailed;
    }
}
