/*
 * Serializable page of work images with its page index and total count. All three fields are
 * read-only here, so an unfilled instance reports a null list and zeros.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;

import java.io.Serializable;
import java.util.List;

public class MyWorksResponse implements Serializable {
    private List<SourceItemImages> images;
    private int pageIndex;
    private int total;

    public List<SourceItemImages> getImages() {
        return images;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getTotal() {
        return total;
    }
}
