/*
 * Holds a list of image ids and a boolean flag as a plain mutable bean; the flag defaults to false
 * and the list to null.
 */
package com.belriria.animix.cn.model.bean.req;

import java.util.List;

public class VerifyImgModel {
    private boolean listUnsafeImage;
    private List<String> imageids;

    public List<String> getImageids() {
        return imageids;
    }

    public boolean isListUnsafeImage() {
        return listUnsafeImage;
    }

    /**
     * Stores the list reference itself, not a copy.
     */
    public void setImageids(List<String> imageids) {
        this.imageids = imageids;
    }

    public void setListUnsafeImage(boolean listUnsafeImage) {
        this.listUnsafeImage = listUnsafeImage;
    }
}
