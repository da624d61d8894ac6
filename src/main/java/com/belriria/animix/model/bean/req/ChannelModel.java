/*
 * Holds a channel id and a sub id as plain strings with accessors; unlike several beans here it
 * does not implement Serializable.
 */
package com.belriria.animix.model.bean.req;

public class ChannelModel {
       private String channelId;
       private String subId;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }
}
