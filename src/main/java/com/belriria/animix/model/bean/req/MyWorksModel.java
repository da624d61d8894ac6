/*
 * Query parameters for listing works: a model id, arrays of status and image-type filters, a video
 * biz type, and paging by index and size.
 */
package com.belriria.animix.model.bean.req;

public class MyWorksModel {
    private String   modelid;
    /**
     * Both filter arrays are stored and returned as the same reference, so changing an element
     * after setStatus or setImageTypes changes the query.
     */
    private String[] status;
    private String[] imageTypes;
    private String   videoBizType;
    /**
     * Both paging ints default to 0 and are not range-checked; this class does not fix whether the
     * index counts from 0 or 1.
     */
    private int      pageIndex;
    private int      pageSize;

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String[] getStatus() {
        return status;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }

    public String[] getImageTypes() {
        return imageTypes;
    }

    public void setImageTypes(String[] imageTypes) {
        this.imageTypes = imageTypes;
    }

    public String getVideoBizType() {
        return videoBizType;
    }

    public void setVideoBizType(String videoBizType) {
        this.videoBizType = videoBizType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
