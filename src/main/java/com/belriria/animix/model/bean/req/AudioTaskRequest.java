/*
 * Wraps a single audio id as a serializable request; the id stays null until setAudioId is called.
 */
package com.belriria.animix.model.bean.req;

import java.io.Serializable;

public class AudioTaskRequest implements Serializable {
    private String audioId;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }
}
