/*
 * Request for a single photo series task: a source image id, a series id, a model id, the source
 * activity id, device info, and the NineGridPhotoSeriesResponse it relates to. Fields are set one
 * by one, and nothing checks that seriesId matches anything inside photoSeriesResponse. The class
 * is Serializable, so it can be passed as one object.
 */
package com.belriria.animix.model.bean.req;

import com.belriria.animix.model.bean.res.NineGridPhotoSeriesResponse;

import java.io.Serializable;

public class NineGridPhotoSeriesTaskRequest implements Serializable {
    private String sourceImageId;
    private String seriesId;
    private String modelId;
    private String fromActivityId;
    /**
     * Serializing an instance with these references set requires PushDeviceInfo and
     * NineGridPhotoSeriesResponse to be serializable too, or Java throws NotSerializableException.
     */
    private PushDeviceInfo deviceInfo;
    private NineGridPhotoSeriesResponse photoSeriesResponse;

    public String getSourceImageId() {
        return sourceImageId;
    }

    public void setSourceImageId(String sourceImageId) {
        this.sourceImageId = sourceImageId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getFromActivityId() {
        return fromActivityId;
    }

    public void setFromActivityId(String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public NineGridPhotoSeriesResponse getPhotoSeriesResponse() {
        return photoSeriesResponse;
    }

    public void setPhotoSeriesResponse(NineGridPhotoSeriesResponse photoSeriesResponse) {
        this.photoSeriesResponse = photoSeriesResponse;
    }
}
