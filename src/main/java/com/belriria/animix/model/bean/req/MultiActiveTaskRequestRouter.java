/*
 * Groups several task requests into one batch: a list of entries that each pair a task id with an
 * InstantIdActiveTaskRequest, a video flag, the isGenerateDiscontent flag, a gen type string and
 * one BannerActivityResponse shared by the batch. It is Serializable, so the whole batch can
 * travel as one object as long as every nested type can be serialized.
 */
package com.belriria.animix.model.bean.req;

import com.belriria.animix.model.bean.res.BannerActivityResponse;

import java.io.Serializable;
import java.util.List;

public class MultiActiveTaskRequestRouter implements Serializable {

    /**
     * Both flags start false; their accessors drop the prefix, as isVideo()/setVideo and
     * isGenerateDiscontent()/setGenerateDiscontent.
     */
    private boolean isVideo = false; // 是否是视频
    private boolean isGenerateDiscontent = false;
    /**
     * dataList is null until set and is kept by reference.
     */
    private List<MultiActiveTaskRequestRouterList> dataList;
    private String genType; // 生成类型
    private BannerActivityResponse activeItemForMultiTask;

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public boolean isGenerateDiscontent() {
        return isGenerateDiscontent;
    }

    public void setGenerateDiscontent(boolean generateDiscontent) {
        isGenerateDiscontent = generateDiscontent;
    }

    public List<MultiActiveTaskRequestRouterList> getDataList() {
        return dataList;
    }

    public void setDataList(List<MultiActiveTaskRequestRouterList> dataList) {
        this.dataList = dataList;
    }

    public String getGenType() {
        return genType;
    }

    public void setGenType(String genType) {
        this.genType = genType;
    }

    public BannerActivityResponse getActiveItemForMultiTask() {
        return activeItemForMultiTask;
    }

    public void setActiveItemForMultiTask(BannerActivityResponse activeItemForMultiTask) {
        this.activeItemForMultiTask = activeItemForMultiTask;
    }
}
