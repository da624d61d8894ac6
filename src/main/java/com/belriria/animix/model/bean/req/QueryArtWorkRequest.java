/*
 * Holds paging and filter values for an artwork list query.
 */
package com.belriria.animix.model.bean.req;

public class QueryArtWorkRequest {
    private String modelid;
    /**
     * Both paging ints start at 0 when never set; neither setter checks for negatives or zero.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Stored and returned as the same array reference, so a caller that edits the array after
     * setStatus changes this request too.
     */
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

    public String[] getStatus() {
        return status;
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

    public void setStatus(String[] status) {
        this.status = status;
    }
}
