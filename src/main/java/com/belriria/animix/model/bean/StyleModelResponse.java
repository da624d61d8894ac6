/*
 * Holds one style entry as a Serializable bean: several image URLs of different shapes, the
 * style's id, name and link, ranking fields, language, tag, status and timestamps, plus a checked
 * flag. Each field has a plain getter and setter with no validation or conversion. Strings start
 * null, numbers start at 0, and the flag starts false.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;

public class StyleModelResponse implements Serializable {
    /**
     * The URL fields are independent, and no getter substitutes one image URL when another is
     * null.
     */
    private String circleimgurl;

    /**
     * Both timestamps are raw strings, and nothing here parses them.
     */
    private String createtime;

    /**
     * hot is a long and index an int. Both read 0 on a fresh instance, so an unset value cannot be
     * told apart from a real zero.
     */
    private long hot;

    private String imageurl;

    private int index;

    /**
     * lang is stored as given, with no case or format normalization here.
     */
    private String lang;

    private String rectimgurl;

    private String recttype;

    /**
     * seq is a String, not a number, so ordering it as text puts "10" before "9".
     */
    private String seq;

    private String smallrectimgurl;

    private String status;

    private String styleid;

    private String stylename;

    private String styleurl;

    private String subtitleimgurl;

    private String tag;

    private String updatetime;

    /**
     * The accessors are isChecked() and setChecked(boolean), so introspection names the property
     * checked while the field is named isChecked.
     */
    private boolean isChecked; // 是否选中

    public String getCircleimgurl() {
        return circleimgurl;
    }

    public void setCircleimgurl(String circleimgurl) {
        this.circleimgurl = circleimgurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public long getHot() {
        return hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getRectimgurl() {
        return rectimgurl;
    }

    public void setRectimgurl(String rectimgurl) {
        this.rectimgurl = rectimgurl;
    }

    public String getRecttype() {
        return recttype;
    }

    public void setRecttype(String recttype) {
        this.recttype = recttype;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getSmallrectimgurl() {
        return smallrectimgurl;
    }

    public void setSmallrectimgurl(String smallrectimgurl) {
        this.smallrectimgurl = smallrectimgurl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStyleid() {
        return styleid;
    }

    public void setStyleid(String styleid) {
        this.styleid = styleid;
    }

    public String getStylename() {
        return stylename;
    }

    public void setStylename(String stylename) {
        this.stylename = stylename;
    }

    public String getStyleurl() {
        return styleurl;
    }

    public void setStyleurl(String styleurl) {
        this.styleurl = styleurl;
    }

    public String getSubtitleimgurl() {
        return subtitleimgurl;
    }

    public void setSubtitleimgurl(String subtitleimgurl) {
        this.subtitleimgurl = subtitleimgurl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
