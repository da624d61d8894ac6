/*
 * Bundles a generated poster, held as one SourceItemImages, with a list of
 * NineGridPhotoSeriesSubTask entries, and each of those entries wraps its own
 * NineGridPhotoSeriesSubSubTask. Per-photo results are therefore read by taking a list entry and
 * then calling getTask() on it.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;

import java.io.Serializable;
import java.util.List;

public class NineGridPhotoSeriesGenerationResponse implements Serializable {
    private SourceItemImages genPosterImage;
    private List<NineGridPhotoSeriesSubTask> instantIdSubTasks;

    public SourceItemImages getGenPosterImage() {
        return this.genPosterImage;
    }

    public List<NineGridPhotoSeriesSubTask> getInstantIdSubTasks() {
        return this.instantIdSubTasks;
    }

    public void setGenPosterImage( SourceItemImages sourceItemImages) {
        this.genPosterImage = sourceItemImages;
    }

    public void setInstantIdSubTasks(List<NineGridPhotoSeriesSubTask> instantIdSubTasks) {
        this.instantIdSubTasks = instantIdSubTasks;
    }
}
