/*
 * Serializable request holding ids for a source image, a model, a template and an audio clip, a
 * withText string, device info, two URL strings and a banner activity item. Each field is a plain
 * getter and setter pair with no defaults or checks, so unset fields stay null.
 */
package com.belriria.animix.model.bean;

import com.belriria.animix.model.bean.req.PushDeviceInfo;
import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.io.Serializable;

public class GifTaskRequest implements Serializable {

    private String sourceImageId;

    private String modelId;

    private String f2vTemplateId;

    /**
     * Held as a String, not a boolean, so any value the caller sets passes through unchanged.
     */
    private String withText;

    private String audioId;

    /**
     * Java serialization of this request also needs PushDeviceInfo and BannerActivityResponse to
     * be Serializable whenever these fields are non-null.
     */
    private PushDeviceInfo deviceInfo;

    private String cModelUrl;

    private String cTemplateUrl;

    private BannerActivityResponse activityItem;


    public BannerActivityResponse getActivityItem() {
        return activityItem;
    }

    public void setActivityItem(BannerActivityResponse activityItem) {
        this.activityItem = activityItem;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getF2vTemplateId() {
        return f2vTemplateId;
    }

    public void setF2vTemplateId(String f2vTemplateId) {
        this.f2vTemplateId = f2vTemplateId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getSourceImageId() {
        return sourceImageId;
    }

    public void setSourceImageId(String sourceImageId) {
        this.sourceImageId = sourceImageId;
    }

    public String getWithText() {
        return withText;
    }

    public void setWithText(String withText) {
        this.withText = withText;
    }

    /**
     * Accessor names keep the field's lowercase c, as in getcModelUrl and getcTemplateUrl.
     */
    public String getcModelUrl() {
        return cModelUrl;
    }

    public void setcModelUrl(String cModelUrl) {
        this.cModelUrl = cModelUrl;
    }

    public String getcTemplateUrl() {
        return cTemplateUrl;
    }

    public void setcTemplateUrl(String cTemplateUrl) {
        this.cTemplateUrl = cTemplateUrl;
    }
}
