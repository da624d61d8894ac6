/*
 * Serializable holder of a list of URL strings; the setter keeps the given list reference itself,
 * not a copy.
 */
package com.belriria.animix.model.bean.req;

import java.io.Serializable;
import java.util.List;

public class CommonBigImgRequest implements Serializable {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
