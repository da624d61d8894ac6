/*
 * Holds the result of one generation step inside a series: an estimated time, a template id and a
 * template URL as strings, source and generated images as SourceItemImages lists, and a
 * GenerationTask. NineGridPhotoSeriesSubTask holds one of these in its task field.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.generation.GenerationTask;

import java.io.Serializable;
import java.util.List;

public class NineGridPhotoSeriesSubSubTask implements Serializable {
    private String estimatedTime;
    /**
     * Stays null until setGeneratedImages runs, because no empty list is assigned by default, and
     * the getter returns that same list reference.
     */
    private List<SourceItemImages> generatedImages;
    private List<SourceItemImages> sourceImages;
    /**
     * Uses the same GenerationTask type that GenerationResponse and GifGenerationResponse hold, so
     * code that reads a task can treat all three alike.
     */
    private GenerationTask task;
    private String templateId;
    private String templateUrl;

    public String getEstimatedTime() {
        return this.estimatedTime;
    }

    public List<SourceItemImages> getGeneratedImages() {
        return this.generatedImages;
    }

    public List<SourceItemImages> getSourceImages() {
        return this.sourceImages;
    }

    public GenerationTask getTask() {
        return this.task;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public String getTemplateUrl() {
        return this.templateUrl;
    }

    public void setEstimatedTime( String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setGeneratedImages(List<SourceItemImages> generatedImages) {
        this.generatedImages = generatedImages;
    }

    public void setSourceImages(List<SourceItemImages> sourceImages) {
        this.sourceImages = sourceImages;
    }

    public void setTask( GenerationTask generationTask) {
        this.task = generationTask;
    }

    public void setTemplateId( String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateUrl( String templateUrl) {
        this.templateUrl = templateUrl;
    }
}
