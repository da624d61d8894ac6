/*
 * Holds a single entry, not a list: one task id with the InstantIdActiveTaskRequest it belongs to,
 * and MultiActiveTaskRequestRouter keeps a List of these entries.
 */
package com.belriria.animix.model.bean.req;

import java.io.Serializable;

public class MultiActiveTaskRequestRouterList implements Serializable {

    private String taskId;
    private InstantIdActiveTaskRequest request;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public InstantIdActiveTaskRequest getRequest() {
        return request;
    }

    public void setRequest(InstantIdActiveTaskRequest request) {
        this.request = request;
    }
}
