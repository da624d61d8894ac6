/*
 * Describes one series by its seriesid, name and cover URL, and lists its photos as
 * NineGridPhotoModule objects.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;
import java.util.List;

public class NineGridPhotoSeriesResponse implements Serializable {
    private String coverurl;
    private String name;
    /**
     * The list keeps the order it was set in and is returned by reference. It is not sorted by
     * each module's seq, and it is null, not empty, until setPhotos runs.
     */
    private List<NineGridPhotoModule> photos;
    private String seriesid;

    public String getCoverurl() {
        return this.coverurl;
    }

    public String getName() {
        return this.name;
    }

    public List<NineGridPhotoModule> getPhotos() {
        return this.photos;
    }

    public String getSeriesid() {
        return this.seriesid;
    }

    public void setCoverurl( String coverurl) {
        this.coverurl = coverurl;
    }

    public void setName( String name) {
        this.name = name;
    }

    public void setPhotos(List<NineGridPhotoModule> photos) {
        this.photos = photos;
    }

    public void setSeriesid( String seriesid) {
        this.seriesid = seriesid;
    }
}
