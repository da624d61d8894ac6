/*
 * Carries the audio id, a name and an example text for confirming an audio clone; each field is
 * set on its own, nothing validates them, and the class is not Serializable.
 */
package com.belriria.animix.model.bean.req;

public class ConfirmAudioCloneRequest {

    private String audioId;
    private String name;
    private String exampleText;

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExampleText() {
        return exampleText;
    }

    public void setExampleText(String exampleText) {
        this.exampleText = exampleText;
    }
}
