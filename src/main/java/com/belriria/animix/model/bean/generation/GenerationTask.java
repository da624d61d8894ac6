/*
 * Describes a generation task's place in a queue: task and queue ids, two status strings, the
 * queue size and the job's position. Accessors are plain, and nothing ties jobPosition to
 * queueSize, so any pair of ints, including negative values or a position past the size, is stored
 * as given. The class is Serializable, so it can be passed as one object.
 */
package com.belriria.animix.model.bean.generation;

import java.io.Serializable;

public class GenerationTask implements Serializable {
    private String taskid;
    private String queueName;
    private String queuedJobStatus;
    private String queueid;
    private String taskStatus;
    /**
     * Both counters default to 0 when never set, which cannot be told apart from a server-set 0.
     */
    private int queueSize;
    private int jobPosition;

    public String getTaskid() {
        return taskid;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public String getQueueName() {
        return queueName;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public String getQueuedJobStatus() {
        return queuedJobStatus;
    }

    public void setQueuedJobStatus(String queuedJobStatus) {
        this.queuedJobStatus = queuedJobStatus;
    }

    public String getQueueid() {
        return queueid;
    }

    public void setQueueid(String queueid) {
        this.queueid = queueid;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public void setQueueSize(int queueSize) {
        this.queueSize = queueSize;
    }

    public int getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(int jobPosition) {
        this.jobPosition = jobPosition;
    }
}
