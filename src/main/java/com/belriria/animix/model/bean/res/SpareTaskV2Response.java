/*
 * Pairs a GenerationTask with a SpareTaskModelDetails. Unlike SpareTaskResponse, the model and
 * images are reached one level down through getModelDetails(), which returns null until it is set.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.generation.GenerationTask;

import java.io.Serializable;

public class SpareTaskV2Response implements Serializable {
    private SpareTaskModelDetails modelDetails;
    private GenerationTask task;

    public SpareTaskModelDetails getModelDetails() {
        return this.modelDetails;
    }

    public GenerationTask getTask() {
        return this.task;
    }

    public void setModelDetails( SpareTaskModelDetails spareTaskModelDetails) {
        this.modelDetails = spareTaskModelDetails;
    }

    public void setTask( GenerationTask generationTask) {
        this.task = generationTask;
    }
}
