/*
 * Combines a name, a list of image ids and an embedded PushDeviceInfo as a plain mutable bean with
 * no logic.
 */
package com.belriria.animix.cn.model.bean.req;

import java.util.List;

public class SpareTaskModel {
    private PushDeviceInfo deviceInfo;
    private List<String> imageIds;
    private String name;

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public String getName() {
        return name;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Keeps the caller's list reference, so adding or removing ids in that list afterwards changes
     * this model.
     */
    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setName(String name) {
        this.name = name;
    }
}
