/*
 * Pairs a GenerationTask with a UserSpareModel and a list of SourceItemImages, each stored and
 * returned as the reference given.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.generation.GenerationTask;

import java.io.Serializable;
import java.util.List;

public class SpareTaskResponse implements   Serializable{
    /**
     * Named images rather than sourceImages as in SpareTaskModelDetails, so code that handles both
     * this class and SpareTaskV2Response must read the list through a different getter.
     */
    private List<SourceItemImages> images;
    private UserSpareModel model;
    private GenerationTask task;

    public List<SourceItemImages> getImages() {
        return this.images;
    }

    public UserSpareModel getModel() {
        return this.model;
    }

    public GenerationTask getTask() {
        return this.task;
    }

    public void setImages(List<SourceItemImages> images) {
        this.images = images;
    }

    public void setModel( UserSpareModel userSpareModel) {
        this.model = userSpareModel;
    }

    public void setTask( GenerationTask generationTask) {
        this.task = generationTask;
    }
}
