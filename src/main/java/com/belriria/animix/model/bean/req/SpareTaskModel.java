/*
 * Describes a generation task request: the device info, a list of image ids plus a main face image
 * id, a name, a list of Halloween24Gens entries, and a test-failure flag. All setters store their
 * value except setTestFailure, which only stores it in debug builds.
 */
package com.belriria.animix.model.bean.req;

import com.belriria.animix.constants.Url;

import java.util.List;

public class SpareTaskModel {
    /**
     * A PushDeviceInfo instance, held by reference, not copied.
     */
    private PushDeviceInfo deviceInfo;
    private List<Halloween24Gens> halloween24Gens;
    private List<String> imageIds;
    private String mainFaceImageId;
    private String name;
    /**
     * Stays false in any build where Url.isDebug is false, because the setter drops the value
     * there.
     */
    private boolean testFailure;

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public List<Halloween24Gens> getHalloween24Gens() {
        return halloween24Gens;
    }

    public List<String> getImageIds() {
        return imageIds;
    }

    public String getMainFaceImageId() {
        return mainFaceImageId;
    }

    public String getName() {
        return name;
    }

    public boolean isTestFailure() {
        return testFailure;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setHalloween24Gens(List<Halloween24Gens> halloween24Gens) {
        this.halloween24Gens = halloween24Gens;
    }

    public void setImageIds(List<String> imageIds) {
        this.imageIds = imageIds;
    }

    public void setMainFaceImageId(String mainFaceImageId) {
        this.mainFaceImageId = mainFaceImageId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Checks Url.isDebug on every call. For example, setTestFailure(true) while isDebug is false
     * returns early and isTestFailure() stays false, so release builds can never turn this flag on
     * through the setter.
     */
    public void setTestFailure(boolean testFailure) {
        if (!Url.isDebug){
            return;
        }
        this.testFailure = testFailure;
    }
}
