/*
 * Serializable record of one style, with its fields behind plain accessors. It holds ids and a
 * name, six URL strings, a long hot value, an int index and a String seq, plus tag, status, type
 * and two timestamps.
 */
package com.belriria.animix.cn.model.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape, so changing the field
 * set breaks reading earlier serialized instances.
 */
public class StyleModelResponse implements Serializable {

    private String circleimgurl;
    /**
     * Both timestamps are kept as text and never parsed here.
     */
    private String createtime;
    /**
     * A long, so values past 2,147,483,647 fit without overflow; it defaults to 0.
     */
    private long hot;
    private String imageurl;
    /**
     * An int position stored apart from seq; nothing here keeps the two consistent.
     */
    private int index;
    private String rectimgurl;
    private String recttype;
    /**
     * Stored as text, so sorting on it as a String puts "10" before "9"; numeric order needs
     * parsing first.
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

    public String getCircleimgurl() {
        return circleimgurl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public long getHot() {
        return hot;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getIndex() {
        return index;
    }

    public String getRectimgurl() {
        return rectimgurl;
    }

    public String getRecttype() {
        return recttype;
    }

    public String getSeq() {
        return seq;
    }

    public String getSmallrectimgurl() {
        return smallrectimgurl;
    }

    public String getStatus() {
        return status;
    }

    public String getStyleid() {
        return styleid;
    }

    public String getStylename() {
        return stylename;
    }

    public String getStyleurl() {
        return styleurl;
    }

    public String getSubtitleimgurl() {
        return subtitleimgurl;
    }

    public String getTag() {
        return tag;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setCircleimgurl(String circleimgurl) {
        this.circleimgurl = circleimgurl;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRectimgurl(String rectimgurl) {
        this.rectimgurl = rectimgurl;
    }

    public void setRecttype(String recttype) {
        this.recttype = recttype;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setSmallrectimgurl(String smallrectimgurl) {
        this.smallrectimgurl = smallrectimgurl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyleid(String styleid) {
        this.styleid = styleid;
    }

    public void setStylename(String stylename) {
        this.stylename = stylename;
    }

    public void setStyleurl(String styleurl) {
        this.styleurl = styleurl;
    }

    public void setSubtitleimgurl(String subtitleimgurl) {
        this.subtitleimgurl = subtitleimgurl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
