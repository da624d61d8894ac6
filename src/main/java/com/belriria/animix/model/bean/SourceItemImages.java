/*
 * Carries one image record as a Serializable bean: local file paths, remote image and thumbnail
 * URLs, pixel size, audit and generation metadata, related model ids, an optional VideoModule, and
 * selection, sameness and deletion flags. Every field has a getter and setter that only return or
 * store it, with nothing validated, converted or derived. Object and list fields start null, ints
 * start at 0, and booleans start false except the deleted flag, which starts true. The deleted
 * flag is the only field exposed through two accessor pairs.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that value, and bytes written under the earlier shape then fail to
 * deserialize with InvalidClassException.
 */
public class SourceItemImages implements Serializable {
    /**
     * These local paths are independent of the remote URL fields further down, and setting one
     * never fills the other.
     */
    private String compressPath;   // 压缩后的图片路径
    private String sourcePath;   // 原始图片路径

    /**
     * This field is held apart from status below. Each has its own setter, and neither is updated
     * from the other.
     */
    private String localStatus;  // 图片状态

    /**
     * imageid is a plain string with no uniqueness check. The class defines no equals or hashCode,
     * so two items with the same imageid are still distinct objects to sets and maps.
     */
    private String imageid;
    private String imagetype;  // 图片类型

    private String userid;

    private String imagename;
    private String thumbnail;  // 缩略图
    private String watermarkedthumbnail;

    /**
     * Both dimensions stay 0 until set, so imageWidth / imageHeight in int math throws
     * ArithmeticException on a fresh instance, while float division gives NaN.
     */
    private int imageWidth;  // 图片宽度
    private int imageHeight;  // 图片高度

    /**
     * The original, watermarked and plain image URLs are three independent fields. No getter falls
     * back from one to another, so a null here stays null even when a sibling URL is set.
     */
    private String originalimageurl;
    private String watermarkedimageurl;
    private String imageurl;
    /**
     * The value is stored exactly as given, and nothing here computes a digest from file contents
     * or compares against it.
     */
    private String contentmd5;

    private String status;

    private String gender;

    private String renewable;

    private String auditstatus;
    private String auditmemo;
    /**
     * Both lists are stored by reference: the setter keeps the caller's list and the getter
     * returns that same object, so later edits through either side show up in this bean. Nothing
     * links an index in one list to the same index in the other, or checks that their sizes match.
     */
    private List<String> modelImageUrlList;
    private List<String> modelIdList;

    /**
     * Times are raw strings with no parsing here, so any date handling is left to whoever reads
     * them.
     */
    private String createtime;
    private String updatetime;

    private String collection;
    /**
     * rawprompts and prompts are stored independently, and neither setter derives one from the
     * other.
     */
    private String rawprompts;
    private String prompts;
    /**
     * The accessors are isSame() and setSame(boolean), so JavaBeans introspection names this
     * property same rather than isSame. It starts false.
     */
    private boolean isSame;


    private String styleName;
    private String videoid;
    private String biztype;
    private String imggentaskid;
    private String algotype;
    private String gentype;
    private String activity;
    private String safeauditstatus;
    private String freeimg;
    private String fromDeviceId;
    private String fromActivityId;

    private String modelid;
    private String styleid;
    private String cusGenType;

    private String templateshape;
    private String templateid;
    private String videoBizType;
    private String grouptype;


    private String pose;   // pose位姿

    /**
     * This field stays null until setVideoDto is called. Java serialization of an instance whose
     * videoDto is non-null needs that VideoModule object to be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private VideoModule videoDto;

    /**
     * The selection flag is kept apart from the deleted flag, so changing selection leaves
     * isItemDeleted untouched.
     */
    private boolean selected = false;  // 默认没有选中
    /**
     * This flag starts true, so a newly built item reports deleted until either setter below
     * stores false. One field backs two bean properties, deleted and itemDeleted, so a write
     * through one pair is seen through the other.
     */
    private boolean isItemDeleted = true;  // 是否被删除

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getAlgotype() {
        return algotype;
    }

    public void setAlgotype(String algotype) {
        this.algotype = algotype;
    }

    public String getAuditmemo() {
        return auditmemo;
    }

    public void setAuditmemo(String auditmemo) {
        this.auditmemo = auditmemo;
    }

    public String getAuditstatus() {
        return auditstatus;
    }

    public void setAuditstatus(String auditstatus) {
        this.auditstatus = auditstatus;
    }

    public String getBiztype() {
        return biztype;
    }

    public void setBiztype(String biztype) {
        this.biztype = biztype;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getContentmd5() {
        return contentmd5;
    }

    public void setContentmd5(String contentmd5) {
        this.contentmd5 = contentmd5;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCusGenType() {
        return cusGenType;
    }

    public void setCusGenType(String cusGenType) {
        this.cusGenType = cusGenType;
    }

    public String getFreeimg() {
        return freeimg;
    }

    public void setFreeimg(String freeimg) {
        this.freeimg = freeimg;
    }

    public String getFromActivityId() {
        return fromActivityId;
    }

    public void setFromActivityId(String fromActivityId) {
        this.fromActivityId = fromActivityId;
    }

    public String getFromDeviceId() {
        return fromDeviceId;
    }

    public void setFromDeviceId(String fromDeviceId) {
        this.fromDeviceId = fromDeviceId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGentype() {
        return gentype;
    }

    public void setGentype(String gentype) {
        this.gentype = gentype;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public String getImageid() {
        return imageid;
    }

    public void setImageid(String imageid) {
        this.imageid = imageid;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getImagetype() {
        return imagetype;
    }

    public void setImagetype(String imagetype) {
        this.imagetype = imagetype;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getImggentaskid() {
        return imggentaskid;
    }

    public void setImggentaskid(String imggentaskid) {
        this.imggentaskid = imggentaskid;
    }

    public String getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    public List<String> getModelIdList() {
        return modelIdList;
    }

    public void setModelIdList(List<String> modelIdList) {
        this.modelIdList = modelIdList;
    }

    public List<String> getModelImageUrlList() {
        return modelImageUrlList;
    }

    public void setModelImageUrlList(List<String> modelImageUrlList) {
        this.modelImageUrlList = modelImageUrlList;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getOriginalimageurl() {
        return originalimageurl;
    }

    public void setOriginalimageurl(String originalimageurl) {
        this.originalimageurl = originalimageurl;
    }

    public String getPose() {
        return pose;
    }

    public void setPose(String pose) {
        this.pose = pose;
    }

    public String getPrompts() {
        return prompts;
    }

    public void setPrompts(String prompts) {
        this.prompts = prompts;
    }

    public String getRawprompts() {
        return rawprompts;
    }

    public void setRawprompts(String rawprompts) {
        this.rawprompts = rawprompts;
    }

    public String getRenewable() {
        return renewable;
    }

    public void setRenewable(String renewable) {
        this.renewable = renewable;
    }

    public String getSafeauditstatus() {
        return safeauditstatus;
    }

    public void setSafeauditstatus(String safeauditstatus) {
        this.safeauditstatus = safeauditstatus;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getStyleid() {
        return styleid;
    }

    public void setStyleid(String styleid) {
        this.styleid = styleid;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getTemplateshape() {
        return templateshape;
    }

    public void setTemplateshape(String templateshape) {
        this.templateshape = templateshape;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVideoBizType() {
        return videoBizType;
    }

    public void setVideoBizType(String videoBizType) {
        this.videoBizType = videoBizType;
    }

    public VideoModule getVideoDto() {
        return videoDto;
    }

    public void setVideoDto(VideoModule videoDto) {
        this.videoDto = videoDto;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getWatermarkedimageurl() {
        return watermarkedimageurl;
    }

    public void setWatermarkedimageurl(String watermarkedimageurl) {
        this.watermarkedimageurl = watermarkedimageurl;
    }

    public String getWatermarkedthumbnail() {
        return watermarkedthumbnail;
    }

    public void setWatermarkedthumbnail(String watermarkedthumbnail) {
        this.watermarkedthumbnail = watermarkedthumbnail;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public boolean isSame() {
        return isSame;
    }

    public void setSame(boolean same) {
        isSame = same;
    }

    /**
     * This getter reads the same field as isItemDeleted(), so the two getters always agree.
     */
    public boolean isDeleted() {
        return isItemDeleted;
    }

    /**
     * This setter writes the same field as setItemDeleted, so the last call to either one wins.
     */
    public void setDeleted(boolean deleted) {
        isItemDeleted = deleted;
    }

    public boolean isItemDeleted() {
        return isItemDeleted;
    }

    public void setItemDeleted(boolean itemDeleted) {
        isItemDeleted = itemDeleted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
