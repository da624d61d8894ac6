/*
 * Holds one template as the other response types list it: display data such as name, cover image
 * and shape, two prompt strings, a style id and name, and nested lists of PoseList and
 * TemplateTag. Two orderings sit side by side, seq and homeSeq. cTagId refers to a tag by id as a
 * plain string. Each field is set independently, and nothing here checks that cTagId matches an
 * entry in tagItems.
 */
package com.belriria.animix.model.bean.res.template;

import java.io.Serializable;
import java.util.List;

public class Template implements Serializable {
    private String coverImageUrl;
    private String customPrompt;
    /**
     * This is a mutable selection flag. Its accessors are isChecked and setChecked, so bean
     * introspection reports the property as checked.
     */
    private boolean isChecked;
    private String name;
    private List<PoseList> poseList;
    private String templateId;
    private String type;
    /**
     * This defaults to 0 when unset, so a missing value cannot be told apart from a real 0.
     */
    private int seq;
    private String prompt;
    private List<TemplateTag> tagItems;
    private String styleName;
    private String styleId;
    private String shape;
    /**
     * The accessors are getcTagId and setcTagId; with the lowercase c, JavaBeans introspection
     * keeps the property name cTagId.
     */
    private String cTagId;
    /**
     * This is an Integer rather than an int, so null here means no home position was given, unlike
     * seq.
     */
    private Integer homeSeq;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCustomPrompt() {
        return customPrompt;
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

    public List<TemplateTag> getTagItems() {
        return tagItems;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getType() {
        return type;
    }

    public String getcTagId() {
        return cTagId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCustomPrompt(String customPrompt) {
        this.customPrompt = customPrompt;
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

    public void setTagItems(List<TemplateTag> tagItems) {
        this.tagItems = tagItems;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setcTagId(String cTagId) {
        this.cTagId = cTagId;
    }
}
