/*
 * Serializable request holding device info, a case id and type, style id, shape, model id, one
 * prompt string, an array of prompts and a model URL string. There are only plain getters and
 * setters, with no validation.
 */
package com.belriria.animix.model.bean;

import com.belriria.animix.model.bean.req.PushDeviceInfo;

import java.io.Serializable;

public class ImgTaskRequest implements Serializable {

    private PushDeviceInfo deviceInfo;

    private String caseId;

    private String caseType;

    private String styleId;

    private String shape;

    private String modelId;

    private String prompt;

    /**
     * Independent of prompt; nothing keeps the two in step, and the array is stored and returned
     * by reference, so changes made by a caller show through.
     */
    private String[] prompts;

    private String cModelUrl;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public PushDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(PushDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String[] getPrompts() {
        return prompts;
    }

    public void setPrompts(String[] prompts) {
        this.prompts = prompts;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getcModelUrl() {
        return cModelUrl;
    }

    public void setcModelUrl(String cModelUrl) {
        this.cModelUrl = cModelUrl;
    }
}
