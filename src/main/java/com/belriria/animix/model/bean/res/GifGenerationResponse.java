/*
 * Holds a generation result whose outputs sit in generatedVideos, together with an estimated time
 * string, the UserSpareModel and the GenerationTask, each stored and returned as the reference
 * given.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.generation.GenerationTask;

import java.io.Serializable;
import java.util.List;

public class GifGenerationResponse implements   Serializable{
    private String estimatedTime;
    /**
     * Uses SourceItemImages as its element type, the same type GenerationResponse uses for images.
     * The list is stored and returned as given, so it is null until setGeneratedVideos runs.
     */
    private List<SourceItemImages> generatedVideos;
    private UserSpareModel model;
    private GenerationTask task;

    public String getEstimatedTime() {
        return this.estimatedTime;
    }

    public List<SourceItemImages> getGeneratedVideos() {
        return this.generatedVideos;
    }

    public UserSpareModel getModel() {
        return this.model;
    }

    public GenerationTask getTask() {
        return this.task;
    }

    public void setEstimatedTime( String estimateTime) {
        this.estimatedTime = estimateTime;
    }

    public void setGeneratedVideos(List<SourceItemImages> generatedVideos) {
        this.generatedVideos = generatedVideos;
    }

    public void setModel(UserSpareModel userSpareModel) {
        this.model = userSpareModel;
    }

    public void setTask( GenerationTask generationTask) {
        this.task = generationTask;
    }
}
