/*
 * Pairs a model's id and number with an image URL in a Serializable bean with plain accessors.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;

public class TemplateTaskModels implements Serializable {
    private String modelId;
    private String modelNo;

    private String cModelUrl;   // 模型对应的图像的url

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getModelNo() {
        return modelNo;
    }

    public void setModelNo(String modelNo) {
        this.modelNo = modelNo;
    }

    /**
     * The accessor keeps the lowercase c, as getcModelUrl, rather than getCModelUrl.
     */
    public String getcModelUrl() {
        return cModelUrl;
    }

    public void setcModelUrl(String cModelUrl) {
        this.cModelUrl = cModelUrl;
    }
}
