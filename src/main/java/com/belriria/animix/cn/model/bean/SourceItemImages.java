/*
 * Serializable record of one image, with 23 String fields covering ids, names, URLs, prompts,
 * status and audit values, timestamps and a template shape. Every field has exactly one plain
 * getter and one plain setter, and none validates or converts anything.
 */
package com.belriria.animix.cn.model.bean;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, Java derives one from the class shape. Adding, removing or
 * retyping any field therefore makes previously serialized instances unreadable.
 */
public class SourceItemImages implements Serializable {
    private String sourcePath;
    /**
     * Timestamps are kept as text and never parsed here, so comparing them directly is a string
     * comparison.
     */
    private String createtime;
    /**
     * A String, not a boolean, so callers test its text value.
     */
    private String freeimg;
    private String gentype;
    private String grouptype;
    private String imageid;
    private String imagename;
    private String imagetype;
    private String imageurl;
    private String imggentaskid;
    private String modelid;
    private String prompts;
    /**
     * Stored independently of prompts; no code here derives one from the other.
     */
    private String rawprompts;
    private String status;
    private String styleid;
    private String templateid;
    private String updatetime;
    private String userid;
    /**
     * The three status-like strings are held separately and this class never combines them.
     */
    private String auditstatus;
    private String auditmemo;
    private String safeauditstatus;
    /**
     * A second URL alongside imageurl; nothing here picks between the two.
     */
    private String watermarkedimageurl;
    private String templateshape;
    public String getCreatetime() {
        return createtime;
    }

    public String getFreeimg() {
        return freeimg;
    }

    public String getGentype() {
        return gentype;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public String getImageid() {
        return imageid;
    }

    public String getImagename() {
        return imagename;
    }

    public String getImagetype() {
        return imagetype;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getImggentaskid() {
        return imggentaskid;
    }

    public String getModelid() {
        return modelid;
    }

    public String getPrompts() {
        return prompts;
    }

    public String getRawprompts() {
        return rawprompts;
    }

    public String getSafeauditstatus() {
        return safeauditstatus;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public String getStatus() {
        return status;
    }

    public String getStyleid() {
        return styleid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public String getTemplateshape() {
        return templateshape;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUserid() {
        return userid;
    }

    public String getWatermarkedimageurl() {
        return watermarkedimageurl;
    }

    public String getAuditmemo() {
        return auditmemo;
    }

    public String getAuditstatus() {
        return auditstatus;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setFreeimg(String freeimg) {
        this.freeimg = freeimg;
    }

    public void setGentype(String gentype) {
        this.gentype = gentype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public void setImagetype(String imagetype) {
        this.imagetype = imagetype;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setImggentaskid(String imggentaskid) {
        this.imggentaskid = imggentaskid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setPrompts(String prompts) {
        this.prompts = prompts;
    }

    public void setRawprompts(String rawprompts) {
        this.rawprompts = rawprompts;
    }

    public void setSafeauditstatus(String safeauditstatus) {
        this.safeauditstatus = safeauditstatus;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyleid(String styleid) {
        this.styleid = styleid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public void setTemplateshape(String templateshape) {
        this.templateshape = templateshape;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setAuditmemo(String auditmemo) {
        this.auditmemo = auditmemo;
    }

    public void setAuditstatus(String auditstatus) {
        this.auditstatus = auditstatus;
    }

    public void setWatermarkedimageurl(String watermarkedimageurl) {
        this.watermarkedimageurl = watermarkedimageurl;
    }
}
