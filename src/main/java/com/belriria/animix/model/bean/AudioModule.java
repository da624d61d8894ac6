/*
 * Serializable holder for one audio record: ids, review and safety-review fields, generation task
 * details, texts, timestamps, URLs and a local path. Each field has a plain getter and setter with
 * no validation, conversion or defaults. Being Serializable, an instance can be written with Java
 * serialization or passed as a Serializable extra, as long as its field values can be serialized
 * too; every field here is a String or a long.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;

public class AudioModule implements Serializable {

    // 算法类型
    private String algotype;

    // 音频ID
    private String audioid;

    // 审核文本
    private String auditmemo;

    // 审核状态
    private String auditstatus;

    // 集群ID
    private String clusterid;

    // 示例文本
    private String exampletext;

    // 生成时间
    private String createtime;

    // 音频时长
    private long duration;

    /**
     * Stored and returned unchanged as a string, like the other fields.
     */
    private String freemedia;

    // 生成任务ID
    private String gentaskid;

    // 生成类型
    private String gentype;

    // 内部链接
    private String internalurl;

    // 本地音频路径
    private String localAudioPath;

    // 元数据
    private String metadata;

    // 名字
    private String name;

    // 安全审核文本
    private String safeauditmemo;

    // 安全审核状态
    private String safeauditstatus;

    // 原始音色ID
    private String sourceaudioid;

    // 原始音频文本
    private String sourceaudiotext;

    // 状态
    private String status;

    // 文本
    private String text;

    // 类型
    private String type;

    // 更新时间
    private String updatetime;

    // url
    private String url;

    // 用户ID
    private String userid;

    public String getAlgotype() {
        return algotype;
    }

    public String getAudioid() {
        return audioid;
    }

    public String getAuditmemo() {
        return auditmemo;
    }

    public String getAuditstatus() {
        return auditstatus;
    }

    public String getClusterid() {
        return clusterid;
    }

    /**
     * Kept as a string; no date parsing or format check happens here, and the same holds for
     * updatetime.
     */
    public String getCreatetime() {
        return createtime;
    }

    /**
     * A primitive long, so an unset duration reads 0, while every unset String field reads null.
     */
    public long getDuration() {
        return duration;
    }

    public String getExampletext() {
        return exampletext;
    }

    public String getFreemedia() {
        return freemedia;
    }

    public String getGentaskid() {
        return gentaskid;
    }

    public String getGentype() {
        return gentype;
    }

    /**
     * No link is kept between internalurl, url and localAudioPath; each is set and read on its
     * own.
     */
    public String getInternalurl() {
        return internalurl;
    }

    public String getLocalAudioPath() {
        return localAudioPath;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getName() {
        return name;
    }

    public String getSafeauditmemo() {
        return safeauditmemo;
    }

    public String getSafeauditstatus() {
        return safeauditstatus;
    }

    /**
     * Nothing ties sourceaudioid to audioid; both are free strings.
     */
    public String getSourceaudioid() {
        return sourceaudioid;
    }

    public String getSourceaudiotext() {
        return sourceaudiotext;
    }

    public String getStatus() {
        return status;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUrl() {
        return url;
    }

    public String getUserid() {
        return userid;
    }

    public void setAlgotype(String algotype) {
        this.algotype = algotype;
    }

    /**
     * Setters accept null and empty values as they are.
     */
    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setAuditmemo(String auditmemo) {
        this.auditmemo = auditmemo;
    }

    public void setAuditstatus(String auditstatus) {
        this.auditstatus = auditstatus;
    }

    public void setClusterid(String clusterid) {
        this.clusterid = clusterid;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setExampletext(String exampletext) {
        this.exampletext = exampletext;
    }

    public void setFreemedia(String freemedia) {
        this.freemedia = freemedia;
    }

    public void setGentaskid(String gentaskid) {
        this.gentaskid = gentaskid;
    }

    public void setGentype(String gentype) {
        this.gentype = gentype;
    }

    public void setInternalurl(String internalurl) {
        this.internalurl = internalurl;
    }

    public void setLocalAudioPath(String localAudioPath) {
        this.localAudioPath = localAudioPath;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSafeauditmemo(String safeauditmemo) {
        this.safeauditmemo = safeauditmemo;
    }

    public void setSafeauditstatus(String safeauditstatus) {
        this.safeauditstatus = safeauditstatus;
    }

    public void setSourceaudioid(String sourceaudioid) {
        this.sourceaudioid = sourceaudioid;
    }

    public void setSourceaudiotext(String sourceaudiotext) {
        this.sourceaudiotext = sourceaudiotext;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
