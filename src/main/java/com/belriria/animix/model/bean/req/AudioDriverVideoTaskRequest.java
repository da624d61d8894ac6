/*
 * Bundles a task request that pairs a source image id with an audio id or audio text, plus push
 * device info; nothing checks which of the audio fields are filled.
 */
package com.belriria.animix.model.bean.req;

import java.io.Serializable;

public class AudioDriverVideoTaskRequest implements Serializable {
    private String sourceImageId;
    private String audioId;
    private String audioText;
    /**
     * Because the class is Serializable, serializing an instance with a non-null deviceInfo needs
     * PushDeviceInfo to be serializable as well, or Java throws NotSerializableException.
     */
    private PushDeviceInfo deviceInfo;

    public String getSourceImageId() {
        return sourceImageId;
    }

    public void setSourceImageId(String sourceImageId) {
        this.sourceImageId = sourceImageId;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getAudioText() {
        return audioText;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
