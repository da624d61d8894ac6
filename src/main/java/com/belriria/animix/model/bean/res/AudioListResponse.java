/*
 * Describes one audio style entry with names, text metadata, a sample url, a sequence number and a
 * selection flag.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class AudioListResponse implements Serializable {
    /**
     * The create and update times are kept as Strings and never parsed or compared here.
     */
    private String createtime;
    private String description;
    private String lang;
    private String name;
    private String sampleurl;
    /**
     * An int, 0 when never set; this class does not order entries by it.
     */
    private int seq;
    private String styleid;
    private String type;
    private String updatetime;
    /**
     * Starts false and is the only field with an initializer. Because it is named isSelected, its
     * accessors are isSelected() and setSelected(), so tools that map by bean property see it as
     * selected while tools that map by field name see isSelected.
     */
    private boolean isSelected = false;

    public String getCreatetime() {
        return createtime;
    }

    public String getDescription() {
        return description;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public String getSampleurl() {
        return sampleurl;
    }

    public int getSeq() {
        return seq;
    }

    public String getStyleid() {
        return styleid;
    }

    public String getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSampleurl(String sampleurl) {
        this.sampleurl = sampleurl;
    }

    /**
     * The parameter is named selected, so the field can be assigned without this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStyleid(String styleid) {
        this.styleid = styleid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
