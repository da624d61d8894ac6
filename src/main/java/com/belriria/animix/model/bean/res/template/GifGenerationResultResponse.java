/*
 * Carries a generation result: an estimated time kept as a String, a list of SourceItemImages
 * stored as generatedVideos, and a GenerationTask. Fields start null and are filled only through
 * the setters. The getters return the stored references rather than copies, so edits to the
 * returned list change this object.
 */
package com.belriria.animix.model.bean.res.template;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.generation.GenerationTask;

import java.io.Serializable;
import java.util.List;

public class GifGenerationResultResponse implements Serializable {
    private String estimatedTime;
    private List<SourceItemImages> generatedVideos;
    private GenerationTask task;

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public List<SourceItemImages> getGeneratedVideos() {
        return generatedVideos;
    }

    public GenerationTask getTask() {
        return task;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setGeneratedVideos(List<SourceItemImages> generatedVideos) {
        this.generatedVideos = generatedVideos;
    }

    public void setTask(GenerationTask task) {
        this.task = task;
    }
}
