/*
 * Immutable pair of an int image id and a title, both fixed at construction and only read
 * afterwards.
 */
package com.belriria.animix.model.bean;

public class LocalPhotoModel {
    private int imgId;
    private String title;

    public LocalPhotoModel(int imgId, String title) {
        this.imgId = imgId;
        this.title = title;
    }

    public int getImgId() {
        return imgId;
    }

    public String getTitle() {
        return title;
    }
}
