/*
 * Holds one video record as a mutable bean: string ids, URLs and paths, audit and generation
 * fields, image size, a duration and two boolean flags. Each field is private and has a plain
 * getter and setter, so no method checks, derives or links values; a setter only overwrites its
 * own field. The class implements Serializable, and every field is a String, a primitive or a
 * boolean, so an instance can be serialized as a whole. Object fields start as null, numbers as
 * zero and both booleans as false until a setter runs.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;

public class VideoModule implements Serializable {
    /**
     * The URL and path fields are independent of each other: setting one never fills or clears
     * another, so a caller must choose which one to read and handle null when it was never set.
     */
    private String userid;
    private String url;
    private String cosurl;
    private String tosurl;
    private String compressPath;

    private String sourcePath;
    private String videoid;
    /**
     * Stored as a long that defaults to 0 when never set; this class fixes no unit and does not
     * reject negative values.
     */
    private long duration;
    private String name;
    private String coverimageid;
    private String coverurl;
    private String audiourl;
    private String originurl;
    private String watermarkurl;

    /**
     * The two status and memo pairs are separate fields with separate accessors, so updating one
     * pair leaves the other unchanged.
     */
    private String auditstatus;
    private String auditmemo;
    private String safeauditstatus;
    private String safeauditmemo;
    private String videobiztype;
    private String clusterid;
    private String algotype;
    /**
     * The status field is distinct from localStatus further down; neither setter touches the other
     * field.
     */
    private String status;
    private String shape;

    /**
     * This accessor reads localStatus, which is declared below it; Java resolves fields by class
     * scope, so declaring the field after its accessor is legal.
     */
    public String getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    /**
     * A second status string beside status; it is read and written only through getLocalStatus and
     * setLocalStatus.
     */
    private String localStatus;
    private String type;
    /**
     * Width and height are plain ints that default to 0; nothing here checks that they are
     * positive or that they agree with any URL.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * The template fields are stored as given; setting templateId does not set the template type
     * or the template cover URL.
     */
    private String templateId;
    private String videoTemplateType;
    private String videoTemplateCoverUrl;
    /**
     * Following the bean convention, the accessors drop the prefix and are isSame() and
     * setSame(boolean), so the property is named same while the field is named isSame.
     */
    private boolean isSame;
    /**
     * These generation-related values are all held as Strings, including metadata, so any
     * structure inside them is left to the code that reads them.
     */
    private String f2vsourceimageid;
    private String gentype;
    private String gentaskid;
    private String freemedia;
    private String metadata;
    /**
     * videoUrl is a separate field from url; each one keeps whatever its own setter was last
     * given.
     */
    private String videoUrl;
    private String withText;
    private String noWordUrl;
    /**
     * The explicit false equals the default for a boolean field; it runs on each construction
     * through the implicit no-argument constructor.
     */
    private boolean selected = false;

    public String getF2vsourceimageid() {
        return f2vsourceimageid;
    }

    public void setF2vsourceimageid(String f2vsourceimageid) {
        this.f2vsourceimageid = f2vsourceimageid;
    }

    public String getGentype() {
        return gentype;
    }

    public void setGentype(String gentype) {
        this.gentype = gentype;
    }

    public String getGentaskid() {
        return gentaskid;
    }

    public void setGentaskid(String gentaskid) {
        this.gentaskid = gentaskid;
    }

    public String getFreemedia() {
        return freemedia;
    }

    public void setFreemedia(String freemedia) {
        this.freemedia = freemedia;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public boolean isSame() {
        return isSame;
    }

    /**
     * The parameter is named same and does not shadow the field, so the assignment writes isSame
     * without this.
     */
    public void setSame(boolean same) {
        isSame = same;
    }

    public String getVideobiztype() {
        return videobiztype;
    }

    public void setVideobiztype(String videobiztype) {
        this.videobiztype = videobiztype;
    }

    public String getClusterid() {
        return clusterid;
    }

    public void setClusterid(String clusterid) {
        this.clusterid = clusterid;
    }

    public String getAlgotype() {
        return algotype;
    }

    public void setAlgotype(String algotype) {
        this.algotype = algotype;
    }

    public String getShape() {
        return shape;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getWithText() {
        return withText;
    }

    public void setWithText(String withText) {
        this.withText = withText;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoTemplateType() {
        return videoTemplateType;
    }

    public void setVideoTemplateType(String videoTemplateType) {
        this.videoTemplateType = videoTemplateType;
    }

    public String getVideoTemplateCoverUrl() {
        return videoTemplateCoverUrl;
    }

    public void setVideoTemplateCoverUrl(String videoTemplateCoverUrl) {
        this.videoTemplateCoverUrl = videoTemplateCoverUrl;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCosurl() {
        return cosurl;
    }

    public void setCosurl(String cosurl) {
        this.cosurl = cosurl;
    }

    public String getTosurl() {
        return tosurl;
    }

    public void setTosurl(String tosurl) {
        this.tosurl = tosurl;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverimageid() {
        return coverimageid;
    }

    public void setCoverimageid(String coverimageid) {
        this.coverimageid = coverimageid;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getAudiourl() {
        return audiourl;
    }

    public void setAudiourl(String audiourl) {
        this.audiourl = audiourl;
    }

    public String getOriginurl() {
        return originurl;
    }

    public void setOriginurl(String originurl) {
        this.originurl = originurl;
    }

    public String getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(String auditstatus) {
        this.auditstatus = auditstatus;
    }

    public String getAuditmemo() {
        return auditmemo;
    }

    public void setAuditmemo(String auditmemo) {
        this.auditmemo = auditmemo;
    }

    public String getSafeauditstatus() {
        return safeauditstatus;
    }

    public void setSafeauditstatus(String safeauditstatus) {
        this.safeauditstatus = safeauditstatus;
    }

    public String getSafeauditmemo() {
        return safeauditmemo;
    }

    public void setSafeauditmemo(String safeauditmemo) {
        this.safeauditmemo = safeauditmemo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getWatermarkurl() {
        return watermarkurl;
    }

    public void setWatermarkurl(String watermarkurl) {
        this.watermarkurl = watermarkurl;
    }

    public String getNoWordUrl() {
        return noWordUrl;
    }

    public void setNoWordUrl(String noWordUrl) {
        this.noWordUrl = noWordUrl;
    }

    /**
     * Returns the selection flag, which is false until setSelected(true) is called.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
