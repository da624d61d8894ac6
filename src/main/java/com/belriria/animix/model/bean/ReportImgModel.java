/*
 * Holder for two independent path strings, imgPath and compressPath; no check is made that either
 * file exists.
 */
package com.belriria.animix.model.bean;

public class ReportImgModel {

    private String compressPath;
    private String imgPath;

    public String getCompressPath() {
        return compressPath;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

}
