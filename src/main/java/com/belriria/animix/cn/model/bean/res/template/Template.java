/*
 * Serializable bean for one template: cover image, prompt, style, shape, type, identifiers, two
 * ordering numbers, and the poses it offers as a list of PoseList. Instances sit in a
 * TemplateGroup's list and in TemplateListResponse's home list. Every accessor stores and returns
 * references, so a list passed to setPoseList is shared with the caller, not copied.
 */
package com.belriria.animix.cn.model.bean.res.template;

import java.io.Serializable;
import java.util.List;

public class Template implements Serializable  {
    private String coverImageUrl;
    /**
     * Boxed Integer, unlike seq, so it is null when unset. Unboxing it into an int without a null
     * check throws NullPointerException.
     */
    private Integer homeSeq;
    private String name;
    private List<PoseList> poseList;
    private String prompt;
    /**
     * Primitive int, so it reads 0 when never set, never null.
     */
    private int seq;
    private String shape;
    private String styleId;
    private String styleName;
    private String templateId;
    private String type;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public Integer getHomeSeq() {
        return homeSeq;
    }

    public String getName() {
        return name;
    }

    public List<PoseList> getPoseList() {
        return poseList;
    }

    public String getPrompt() {
        return prompt;
    }

    public int getSeq() {
        return seq;
    }

    public String getShape() {
        return shape;
    }

    public String getStyleId() {
        return styleId;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getType() {
        return type;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setHomeSeq(Integer homeSeq) {
        this.homeSeq = homeSeq;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoseList(List<PoseList> poseList) {
        this.poseList = poseList;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
