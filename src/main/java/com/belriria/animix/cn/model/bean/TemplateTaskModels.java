/*
 * Pairs a model id with a model number string; TemplateTaskRequest carries a list of these in its
 * models field.
 */
package com.belriria.animix.cn.model.bean;

public class TemplateTaskModels {

    private String modelId;
    private String modelNo;

    public String getModelId() {
        return modelId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }
}
