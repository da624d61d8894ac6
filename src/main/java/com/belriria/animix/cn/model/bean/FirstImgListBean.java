/*
 * Serializable holder tying a task id and an event type to a list of SourceItemImages.
 */
package com.belriria.animix.cn.model.bean;

import java.io.Serializable;
import java.util.List;

public class FirstImgListBean implements Serializable {

    private String taskId;
    private String eventType;
    /**
     * Java serialization writes this list too, so the List implementation stored here must itself
     * be Serializable.
     */
    private List<SourceItemImages> imgs;

    public String getEventType() {
        return eventType;
    }

    public List<SourceItemImages> getImgs() {
        return imgs;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setImgs(List<SourceItemImages> imgs) {
        this.imgs = imgs;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
