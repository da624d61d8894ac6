/*
 * Request body holding a list of image id strings, stored by reference through its setter.
 */
package com.belriria.animix.model.bean.req;

import java.util.List;

public class ImageListRequest {
    private List<String> imageids;

    public List<String> getImageids() {
        return imageids;
    }

    public void setImageids(List<String> imageids) {
        this.imageids = imageids;
    }
}
