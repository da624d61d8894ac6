/*
 * Serializable, read-only holder of a URL string list; nothing here assigns it.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;
import java.util.List;

public class GlobalConfigsValue implements Serializable {
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
