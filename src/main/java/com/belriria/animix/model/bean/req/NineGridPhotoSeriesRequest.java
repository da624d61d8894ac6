/*
 * Carries an array of series ids, stored and returned as the same reference, and null until set.
 */
package com.belriria.animix.model.bean.req;

public class NineGridPhotoSeriesRequest {

    private String[] seriesIds;

    public String[] getSeriesIds() {
        return seriesIds;
    }

    public void setSeriesIds(String[] seriesIds) {
        this.seriesIds = seriesIds;
    }

}
