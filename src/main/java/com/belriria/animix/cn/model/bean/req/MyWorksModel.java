/*
 * Holds a modelid, paging values and a status array as a plain mutable bean, with the same four
 * fields as QueryArtWorkRequest; pageSize and pageIndex default to 0.
 */
package com.belriria.animix.cn.model.bean.req;

public class MyWorksModel {
    private String modelid;
    private int pageSize;
    private int pageIndex;

    public String[] getStatus() {
        return status;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later edits to that array change
     * this request.
     */
    public void setStatus(String[] status) {
        this.status = status;
    }

    private String[] status;

    public String getModelid() {
        return modelid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
