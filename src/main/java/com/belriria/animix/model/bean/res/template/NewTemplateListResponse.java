/*
 * Describes one node of a tag tree: the tag's id, name and seq, the templates filed under it, a
 * separate topNList of templates, and childrenTags holding nodes of this same type. Walking the
 * whole tree means recursing into childrenTags. That list stays null unless it is set, so a walk
 * should treat null as no children.
 */
package com.belriria.animix.model.bean.res.template;

import java.io.Serializable;
import java.util.List;

public class NewTemplateListResponse implements Serializable {
    private String tagId;
    private String tagName;
    /**
     * This is a primitive int, so an unset seq reads as 0 rather than null.
     */
    private int seq;
    private List<NewTemplateListResponse> childrenTags;
    private List<Template> templateList;
    private List<Template> topNList;

    public List<NewTemplateListResponse> getChildrenTags() {
        return childrenTags;
    }

    public int getSeq() {
        return seq;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public List<Template> getTemplateList() {
        return templateList;
    }

    public List<Template> getTopNList() {
        return topNList;
    }

    public void setChildrenTags(List<NewTemplateListResponse> childrenTags) {
        this.childrenTags = childrenTags;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTemplateList(List<Template> templateList) {
        this.templateList = templateList;
    }

    public void setTopNList(List<Template> topNList) {
        this.topNList = topNList;
    }
}
