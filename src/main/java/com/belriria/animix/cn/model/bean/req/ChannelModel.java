/*
 * Pairs a channelId with a subId as a plain mutable bean; both default to null and neither is
 * validated.
 */
package com.belriria.animix.cn.model.bean.req;

public class ChannelModel {
    private String channelId;
    private String subId;

    public String getChannelId() {
        return channelId;
    }

    public String getSubId() {
        return subId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
