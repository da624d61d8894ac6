/*
 * Describes one banner activity as received: ids, name and type, description and data strings,
 * several image and video urls each paired with a thumb, flags for banner, pop and home list, a
 * sequence number, a series id, start and end times, and a status. Apart from the int sequence
 * every field is a String that is stored and returned without checks. Nothing here decodes the
 * description or data strings into BannerActivityDesc or BannerActivityJumpData.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class BannerActivityResponse implements Serializable {

    /**
     * A single String, not a BannerActivityJumpData; whatever reads it must parse it.
     */
    private String activityData;
    /**
     * A single String, not a BannerActivityDesc; it must be parsed to get the structured form.
     */
    private String activityDesc;
    private String activityId;
    private String activityName;
    private String activityType;
    /**
     * The banner, homeList and pop fields are Strings, not booleans, so any true or false reading
     * depends on how the caller compares the text.
     */
    private String banner;
    private String bannerImage;
    /**
     * Each image or video url has a matching Thumb field; the pairs are independent, so one can be
     * set while the other stays null.
     */
    private String bannerImageThumb;
    /**
     * Start and end times are Strings; this class does not parse them or check that the end comes
     * after the start.
     */
    private String endTime;
    private String flatBannerImage;
    private String flatBannerImageThumb;
    private String homeList;
    private String pop;
    private String popImage;
    private String popImageThumb;
    /**
     * An int, 0 when never set; no ordering is applied here.
     */
    private int sequence;
    private String seriesId;
    private String startTime;
    /**
     * Not checked against any fixed set of values.
     */
    private String status;
    private String videoUrl;
    private String videoUrlThumb;

    public String getActivityData() {
        return activityData;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getBanner() {
        return banner;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBannerImageThumb() {
        return bannerImageThumb;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFlatBannerImage() {
        return flatBannerImage;
    }

    public String getFlatBannerImageThumb() {
        return flatBannerImageThumb;
    }

    public String getHomeList() {
        return homeList;
    }

    public String getPop() {
        return pop;
    }

    public String getPopImage() {
        return popImage;
    }

    public String getPopImageThumb() {
        return popImageThumb;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUrlThumb() {
        return videoUrlThumb;
    }

    public void setActivityData(String activityData) {
        this.activityData = activityData;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBannerImageThumb(String bannerImageThumb) {
        this.bannerImageThumb = bannerImageThumb;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFlatBannerImage(String flatBannerImage) {
        this.flatBannerImage = flatBannerImage;
    }

    public void setFlatBannerImageThumb(String flatBannerImageThumb) {
        this.flatBannerImageThumb = flatBannerImageThumb;
    }

    public void setHomeList(String homeList) {
        this.homeList = homeList;
    }

    public void setPop(String pop) {
        this.pop = pop;
    }

    public void setPopImage(String popImage) {
        this.popImage = popImage;
    }

    public void setPopImageThumb(String popImageThumb) {
        this.popImageThumb = popImageThumb;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoUrlThumb(String videoUrlThumb) {
        this.videoUrlThumb = videoUrlThumb;
    }
}
