/*
 * Returns the state of an audio generation task: the GenerationTask, the source and generated
 * audio lists, and an estimated time. It implements Serializable, so the AudioModule and
 * GenerationTask types it holds must also be serializable for Java serialization to succeed.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.AudioModule;
import com.belriria.animix.model.bean.generation.GenerationTask;

import java.io.Serializable;
import java.util.List;

public class AudioGenerationTaskResponse implements Serializable {
    /**
     * The text form and the seconds form of the estimate are independent fields; nothing keeps
     * them in step, so a caller that sets one must set the other.
     */
    private String estimatedTime;
    /**
     * An int, 0 when never set.
     */
    private int estimatedTimeInSeconds;
    private List<AudioModule> generatedAudios;
    /**
     * Source and generated audio lists are kept separately and by reference.
     */
    private List<AudioModule> sourceAudios;
    private GenerationTask task;

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public int getEstimatedTimeInSeconds() {
        return estimatedTimeInSeconds;
    }

    public List<AudioModule> getGeneratedAudios() {
        return generatedAudios;
    }

    public List<AudioModule> getSourceAudios() {
        return sourceAudios;
    }

    public GenerationTask getTask() {
        return task;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setEstimatedTimeInSeconds(int estimatedTimeInSeconds) {
        this.estimatedTimeInSeconds = estimatedTimeInSeconds;
    }

    public void setGeneratedAudios(List<AudioModule> generatedAudios) {
        this.generatedAudios = generatedAudios;
    }

    public void setSourceAudios(List<AudioModule> sourceAudios) {
        this.sourceAudios = sourceAudios;
    }

    public void setTask(GenerationTask task) {
        this.task = task;
    }
}
