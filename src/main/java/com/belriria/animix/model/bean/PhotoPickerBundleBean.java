/*
 * Serializable wrapper around one list of PhotoItem, set by the constructor or the setter and
 * returned as the same reference. Serializing it needs both the list and its items to be
 * Serializable.
 */
package com.belriria.animix.model.bean;

import java.io.Serializable;
import java.util.List;

import picker.PhotoItem;

public class PhotoPickerBundleBean implements Serializable {

    private List<PhotoItem> mMediaFileList;

    public PhotoPickerBundleBean(List<PhotoItem> mediaFileList) {
        mMediaFileList = mediaFileList;
    }

    public List<PhotoItem> getmMediaFileList() {
        return mMediaFileList;
    }

    public void setmMediaFileList(List<PhotoItem> mMediaFileList) {
        this.mMediaFileList = mMediaFileList;
    }

}
