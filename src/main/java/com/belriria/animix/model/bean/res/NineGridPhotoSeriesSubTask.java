/*
 * Ties one NineGridPhotoSeriesSubSubTask to its series id, its template id and an int seq.
 * NineGridPhotoSeriesGenerationResponse keeps a list of these.
 */
package com.belriria.animix.model.bean.res;

import java.io.Serializable;

public class NineGridPhotoSeriesSubTask implements Serializable {
    /**
     * Reads 0 when unset, and the list holding these entries is not ordered by it here, so
     * matching entries to photo slots by seq is left to callers.
     */
    private int seq;
    private String seriesId;
    private NineGridPhotoSeriesSubSubTask task;
    private String templateId;

    public int getSeq() {
        return this.seq;
    }

    public String getSeriesId() {
        return this.seriesId;
    }

    public NineGridPhotoSeriesSubSubTask getTask() {
        return this.task;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSeriesId( String seriesId) {
        this.seriesId = seriesId;
    }

    public void setTask( NineGridPhotoSeriesSubSubTask nineGridPhotoSeriesSubSubTask) {
        this.task = nineGridPhotoSeriesSubSubTask;
    }

    public void setTemplateId( String templateId) {
        this.templateId = templateId;
    }
}
