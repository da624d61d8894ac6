/*
 * Collects the inputs for a template task: a count, device info, a list of TemplateTaskModels,
 * pose ids, a prompt, a shape and a template id. It is a Serializable holder with plain accessors
 * and no checks.
 */
package com.belriria.animix.model.bean;

import com.belriria.animix.model.bean.req.PushDeviceInfo;

import java.io.Serializable;
import java.util.List;

public class TemplateTaskRequest implements Serializable {

    /**
     * The count starts at 0 and accepts any int, negatives included, since nothing here bounds it.
     */
    private int count;  // 图像创建的数量

    private PushDeviceInfo deviceInfo;   // 设备参数

    /**
     * The list is kept by reference and starts null. Serializing the request also serializes each
     * TemplateTaskModels in it and, if set, the PushDeviceInfo, which must then be Serializable as
     * well.
     */
    private List<TemplateTaskModels> models;
    private String poseId;
    private String poseViewId;

    private String prompt;
    private String shape;
    private String templateId;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public List<TemplateTaskModels> getModels() {
        return models;
    }

    public void setModels(List<TemplateTaskModels> models) {
        this.models = models;
    }

    public String getPoseId() {
        return poseId;
    }

    public void setPoseId(String poseId) {
        this.poseId = poseId;
    }

    public String getPoseViewId() {
        return poseViewId;
    }

    public void setPoseViewId(String poseViewId) {
        this.poseViewId = poseViewId;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
