/*
 * Asks about a list of image ids, with a flag about unsafe images that is false unless set.
 */
package com.belriria.animix.model.bean.req;

import java.util.List;

public class VerifyImgModel {
    /**
     * The list is kept by reference, so later changes to the caller's list show up here.
     */
    private List<String> imageids;
    private boolean listUnsafeImage;

    public List<String> getImageids() {
        return imageids;
    }

    public boolean isListUnsafeImage() {
        return listUnsafeImage;
    }

    public void setImageids(List<String> imageids) {
        this.imageids = imageids;
    }

    public void setListUnsafeImage(boolean listUnsafeImage) {
        this.listUnsafeImage = listUnsafeImage;
    }
}
