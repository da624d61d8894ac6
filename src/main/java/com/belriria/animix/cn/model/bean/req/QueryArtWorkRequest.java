/*
 * Carries a modelid, a page index and size, and a status array for a paged query as a plain
 * mutable bean; the int fields default to 0 and are not range-checked.
 */
package com.belriria.animix.cn.model.bean.req;

public class QueryArtWorkRequest {
    private String modelid;
    private int pageIndex;
    private int pageSize;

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

    /**
     * Stores the given array itself, not a copy, so later edits by the caller show through
     * getStatus.
     */
    public void setStatus(String[] status) {
        this.status = status;
    }
}
