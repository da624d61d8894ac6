/*
 * Gathers the inputs of one generation task request: model, source image, template, tag and
 * activity ids, device info, a free flag, the BannerActivityResponse and
 * NineGridPhotoSeriesResponse it relates to, and a list of Halloween24Gens.
 * MultiActiveTaskRequestRouterList wraps one instance with a task id. The class is Serializable,
 * so for non-null values to serialize, BannerActivityResponse, NineGridPhotoSeriesResponse and
 * PushDeviceInfo must be serializable too; Halloween24Gens already is. All values pass through
 * plain setters, and nothing checks that they agree with each other.
 */
package com.belriria.animix.model.bean.req;

import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;

import java.io.Serializable;
import java.util.List;

public class InstantIdActiveTaskRequest implements Serializable {
    private String modelId; // 模型ID
    private String sourceImageId;
    private String templateId;
    private String tagId; // 分类
    private String activityId; // 活动ID
    /**
     * fromActivityId is kept apart from activityId; neither setter copies a value into the other
     * field.
     */
    private String fromActivityId; // 来源活动ID
    private PushDeviceInfo deviceInfo;
    /**
     * Unlike the other boolean flags in these beans, this one starts true, so a request counts as
     * free unless setFree(false) is called; the accessors follow the bean convention as isFree()
     * and setFree(boolean).
     */
    private boolean isFree = true; // 是否免费
    private BannerActivityResponse activityItem;
    private NineGridPhotoSeriesResponse photoSeriesResponse;
    /**
     * The list is stored and returned by reference, and null stays null; nothing here fills it
     * from activityItem or templateId.
     */
    private List<Halloween24Gens> cusHalloween24Gens;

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

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getFromActivityId() {
        return fromActivityId;
    }

    public void setFromActivityId(String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public BannerActivityResponse getActivityItem() {
        return activityItem;
    }

    public void setActivityItem(BannerActivityResponse activityItem) {
        this.activityItem = activityItem;
    }

    public NineGridPhotoSeriesResponse getPhotoSeriesResponse() {
        return photoSeriesResponse;
    }

    public void setPhotoSeriesResponse(NineGridPhotoSeriesResponse photoSeriesResponse) {
        this.photoSeriesResponse = photoSeriesResponse;
    }

    public List<Halloween24Gens> getCusHalloween24Gens() {
        return cusHalloween24Gens;
    }

    public void setCusHalloween24Gens(List<Halloween24Gens> cusHalloween24Gens) {
        this.cusHalloween24Gens = cusHalloween24Gens;
    }
}
