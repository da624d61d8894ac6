/*
 * Describes one template entry: cover and video URLs in two variants each, prompt text, status,
 * style and template ids, a type, creation and update times, and a checked flag. Every field
 * except isChecked is a String passed through unchanged, so times and status keep whatever text
 * they were set to, and nothing parses or validates them. VideoTemplateListResponse groups these
 * objects in its templateList.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class GifResponse implements Serializable {
    private String coverUrl;
    private String coverUrlNoText;
    /**
     * createtime and updatetime are stored as raw text with no format imposed, so comparing two
     * times requires the caller to parse them first.
     */
    private String createtime;
    /**
     * A primitive boolean, so it reads false until setChecked(true) is called and can never be
     * null, unlike the String fields.
     */
    private boolean isChecked;
    private String name;
    private String negativeprompts;
    private String prompts;
    private String status;
    private String styleid;
    private String templateId;
    private String type;
    private String updatetime;
    /**
     * videoUrl and videoUrlNoText are independent fields, as are coverUrl and coverUrlNoText, and
     * setting one field of a pair never fills or clears the other.
     */
    private String videoUrl;
    private String videoUrlNoText;

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getCoverUrlNoText() {
        return this.coverUrlNoText;
    }

    public String getCreatetime() {
        return this.createtime;
    }

    public String getName() {
        return this.name;
    }

    public String getNegativeprompts() {
        return this.negativeprompts;
    }

    public String getPrompts() {
        return this.prompts;
    }

    public String getStatus() {
        return this.status;
    }

    public String getStyleid() {
        return this.styleid;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public String getType() {
        return this.type;
    }

    public String getUpdatetime() {
        return this.updatetime;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    public String getVideoUrlNoText() {
        return this.videoUrlNoText;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setCoverUrl( String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCoverUrlNoText( String coverUrlNoText) {
        this.coverUrlNoText = coverUrlNoText;
    }

    public void setCreatetime( String createtime) {
        this.createtime = createtime;
    }

    public void setName( String name) {
        this.name = name;
    }

    public void setNegativeprompts( String negativeprompts) {
        this.negativeprompts = negativeprompts;
    }

    public void setPrompts( String prompts) {
        this.prompts = prompts;
    }

    public void setStatus( String status) {
        this.status = status;
    }

    public void setStyleid( String styleid) {
        this.styleid = styleid;
    }

    public void setTemplateId( String templateId) {
        this.templateId = templateId;
    }

    public void setType( String type) {
        this.type = type;
    }

    public void setUpdatetime( String updatetime) {
        this.updatetime = updatetime;
    }

    public void setVideoUrl( String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoUrlNoText( String videoUrlNoText) {
        this.videoUrlNoText = videoUrlNoText;
    }
}
