/*
 * Describes one photo slot of a series with a cover URL, a template id, a type and an int seq.
 * NineGridPhotoSeriesResponse holds a list of these.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class NineGridPhotoModule implements Serializable {
    private String coverurl;
    /**
     * Reads 0 when unset, and nothing here keeps seq values unique or sorts by them, so any
     * ordering by seq is left to callers.
     */
    private int seq;
    private String templateid;
    private String type;

    public String getCoverurl() {
        return this.coverurl;
    }

    public int getSeq() {
        return this.seq;
    }

    public String getTemplateid() {
        return this.templateid;
    }

    public String getType() {
        return this.type;
    }

    public void setCoverurl( String coverurl) {
        this.coverurl = coverurl;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTemplateid( String templateid) {
        this.templateid = templateid;
    }

    public void setType( String type) {
        this.type = type;
    }
}
