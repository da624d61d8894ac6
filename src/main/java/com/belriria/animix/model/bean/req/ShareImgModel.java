/*
 * Holds the three string values sent when sharing an image.
 */
package com.belriria.animix.model.bean.req;

public class ShareImgModel {
    private String clientType;
    private String imageId;
    /**
     * Kept as one opaque String; nothing here splits or encodes it.
     */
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
