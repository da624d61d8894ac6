/*
 * Holds a template id, pose and pose-view ids, an int count and a list of TemplateTaskModels
 * entries, each with a plain getter and setter.
 */
package com.belriria.animix.cn.model.bean;

import java.util.List;

public class TemplateTaskRequest {

    /**
     * Set independently of models; nothing here keeps it equal to models.size(), and it is 0 if
     * never set.
     */
    private int count;
    private String poseId;
    private String poseViewId;
    private String templateId;
    private List<TemplateTaskModels> models;

    public int getCount() {
        return count;
    }

    public List<TemplateTaskModels> getModels() {
        return models;
    }

    public String getPoseId() {
        return poseId;
    }

    public String getPoseViewId() {
        return poseViewId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later additions to that list appear here.
     */
    public void setModels(List<TemplateTaskModels> models) {
        this.models = models;
    }

    public void setPoseId(String poseId) {
        this.poseId = poseId;
    }

    public void setPoseViewId(String poseViewId) {
        this.poseViewId = poseViewId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
