/*
 * Groups GifResponse templates under one tag, identified by tagId and tagName, together with an
 * int seq.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;
import java.util.List;

public class VideoTemplateListResponse implements Serializable {
    private int seq;
    private String tagId;
    private String tagName;
    /**
     * Returned by reference and null until set. The seq above is a single value for the whole
     * group and is not used to order the GifResponse entries inside this list.
     */
    private List<GifResponse> templateList;

    public int getSeq() {
        return this.seq;
    }

    public String getTagId() {
        return this.tagId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public List<GifResponse> getTemplateList() {
        return this.templateList;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTagId( String tagId) {
        this.tagId = tagId;
    }

    public void setTagName( String tagName) {
        this.tagName = tagName;
    }

    public void setTemplateList(List<GifResponse> templateList) {
        this.templateList = templateList;
    }
}
