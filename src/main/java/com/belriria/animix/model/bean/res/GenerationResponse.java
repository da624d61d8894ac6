/*
 * Carries the result of a generation request: an estimated time and a template id as strings,
 * lists of SourceItemImages for generated and source images, and references to a UserSpareModel, a
 * StyleModelResponse and a GenerationTask. Every accessor stores or returns the reference it is
 * given, with no copying or null checks, so each field stays null until its setter runs.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.generation.GenerationTask;

import java.io.Serializable;
import java.util.List;

public class GenerationResponse implements   Serializable{
    private String estimatedTime;
    private List<SourceItemImages> generatedImages;
    private UserSpareModel model;
    /**
     * sourceImage and sourceImages are separate fields with separate accessors, and setting one
     * leaves the other untouched, so a reader has to check whichever one was filled.
     */
    private List<SourceItemImages> sourceImage;
    private List<SourceItemImages> sourceImages;
    private StyleModelResponse style;
    private GenerationTask task;
    private String templateId;

    public String getEstimatedTime() {
        return this.estimatedTime;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to that list also show up in this
     * object.
     */
    public List<SourceItemImages> getGeneratedImages() {
        return this.generatedImages;
    }

    public UserSpareModel getModel() {
        return this.model;
    }

    public List<SourceItemImages> getSourceImage() {
        return this.sourceImage;
    }

    public List<SourceItemImages> getSourceImages() {
        return this.sourceImages;
    }

    public StyleModelResponse getStyle() {
        return this.style;
    }

    public GenerationTask getTask() {
        return this.task;
    }

    public String getTemplateId() {
        return this.templateId;
    }

    public void setEstimatedTime( String estimateTime) {
        this.estimatedTime = estimateTime;
    }

    public void setGeneratedImages(List<SourceItemImages> generatedImages) {
        this.generatedImages = generatedImages;
    }

    public void setModel(UserSpareModel userSpareModel) {
        this.model = userSpareModel;
    }

    public void setSourceImage(List<SourceItemImages> sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void setSourceImages(List<SourceItemImages> sourceImages) {
        this.sourceImages = sourceImages;
    }

    public void setStyle( StyleModelResponse styleModelResponse) {
        this.style = styleModelResponse;
    }

    public void setTask( GenerationTask generationTask) {
        this.task = generationTask;
    }

    public void setTemplateId( String templateId) {
        this.templateId = templateId;
    }
}
