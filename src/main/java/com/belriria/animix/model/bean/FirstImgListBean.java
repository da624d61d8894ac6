/*
 * Serializable holder that pairs an event type and a task id with a list of SourceItemImages. The
 * list is stored and returned as the same reference, without a copy.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;
import java.util.List;

public class FirstImgListBean implements Serializable {

    private String eventType;
    private List<SourceItemImages> imgs;
    private String taskId;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public List<SourceItemImages> getImgs() {
        return imgs;
    }

    public void setImgs(List<SourceItemImages> imgs) {
        this.imgs = imgs;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
  
}
