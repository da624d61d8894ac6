/*
 * Names one tag by id and display name, with parentTagId holding another tag's id as a plain
 * string; Template keeps a list of these in tagItems.
 */
package com.belriria.animix.model.bean.res.template;

import java.io.Serializable;

public class TemplateTag implements Serializable {
    private String parentTagId;
    private String tagId;
    private String tagName;

    public String getParentTagId() {
        return parentTagId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setParentTagId(String parentTagId) {
        this.parentTagId = parentTagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
