/*
 * Holds a model id, a style id and an array of prompt strings, all null until set.
 */
package com.belriria.animix.cn.model.bean;

public class TaskRequest {
    private String modelId;
    private String[] prompts;
    private String styleId;

    /**
     * With no other constructor declared, this behaves the same as the implicit default one.
     */
    public TaskRequest() {
    }

    public String getModelId() {
        return modelId;
    }

    public String[] getPrompts() {
        return prompts;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    /**
     * Stores the caller's array reference without copying, so changing that array later also
     * changes this request.
     */
    public void setPrompts(String[] prompts) {
        this.prompts = prompts;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

}
