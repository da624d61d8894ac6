/*
 * Requests a video task from a source image id, a source video id and a tone style id, together
 * with the device info. All fields are set and read through plain accessors.
 */
package com.belriria.animix.model.bean.req;

import java.io.Serializable;

/**
 * Every field is a String or a PushDeviceInfo, and PushDeviceInfo is itself Serializable, so the
 * whole object graph can go through Java serialization.
 */
public class VideoTaskRequest implements Serializable {

    private PushDeviceInfo deviceInfo;
    private String sourceImageId;
    private String sourceVideoId;
    private String toneStyleId;


    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getSourceImageId() {
        return sourceImageId;
    }

    public String getSourceVideoId() {
        return sourceVideoId;
    }

    public String getToneStyleId() {
        return toneStyleId;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setSourceImageId(String sourceImageId) {
        this.sourceImageId = sourceImageId;
    }

    public void setSourceVideoId(String sourceVideoId) {
        this.sourceVideoId = sourceVideoId;
    }

    public void setToneStyleId(String toneStyleId) {
        this.toneStyleId = toneStyleId;
    }
}
