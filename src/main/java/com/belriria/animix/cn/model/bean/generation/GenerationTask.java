/*
 * Holds task and queue fields (taskid, queueid, queueName, two status strings, jobPosition and
 * queueSize) as a serializable mutable bean with no logic. Every field is a String or an int, so
 * default Java serialization handles it without extra code.
 */
package com.belriria.animix.cn.model.bean.generation;

import java.io.Serializable;

public class GenerationTask implements Serializable {
    private String taskid;
    private String queuedJobStatus;
    private String queueid;
    private String queueName;
    private String taskStatus;
    /**
     * jobPosition and queueSize are independent ints that default to 0, and nothing here keeps the
     * position within the size; taskStatus and queuedJobStatus are likewise separate strings.
     */
    private int jobPosition;
    private int queueSize;


    public int getJobPosition() {
        return jobPosition;
    }

    public String getQueueName() {
        return queueName;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public String getQueuedJobStatus() {
        return queuedJobStatus;
    }

    public String getQueueid() {
        return queueid;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setJobPosition(int jobPosition) {
        this.jobPosition = jobPosition;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public void setQueuedJobStatus(String queuedJobStatus) {
        this.queuedJobStatus = queuedJobStatus;
    }

    public void setQueueid(String queueid) {
        this.queueid = queueid;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }
}
