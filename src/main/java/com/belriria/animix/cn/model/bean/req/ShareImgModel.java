/*
 * Holds imageId, clientType and shareParam as a plain mutable bean; all three are unvalidated
 * strings that default to null.
 */
package com.belriria.animix.cn.model.bean.req;

public class ShareImgModel {
    private String imageId;
    private String clientType;
    private String shareParam;

    public String getClientType() {
        return clientType;
    }

    public String getImageId() {
        return imageId;
    }

    public String getShareParam() {
        return shareParam;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setShareParam(String shareParam) {
        this.shareParam = shareParam;
    }
}
