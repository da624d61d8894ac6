/*
 * Pairs a template id with an activity id; it is Serializable because InstantIdActiveTaskRequest
 * holds a List of it.
 */
package com.belriria.animix.model.bean.req;

import java.io.Serializable;

public class Halloween24Gens implements Serializable {

    private String templateId;
    private String activityId;

    /**
     * This is the only constructor and it sets nothing, so both ids stay null until their setters
     * run.
     */
    public Halloween24Gens() {
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
