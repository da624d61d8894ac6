/*
 * Holds one audio choice: an AudioModule under accent, two URL strings and a selection flag, each
 * read and written only through its own getter and setter, with no checks.
 */
package com.belriria.animix.model.bean.res;

import com.belriria.animix.model.bean.AudioModule;

import java.io.Serializable;

public class ConfirmMyAudio implements Serializable {
    private AudioModule accent;
    /**
     * Starts false, so a new instance reports isSelected() as false until setSelected(true) is
     * called.
     */
    private boolean isSelected = false;
    private String originAudioUrl;
    private String url;

    public AudioModule getAccent() {
        return accent;
    }

    public String getOriginAudioUrl() {
        return originAudioUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setAccent(AudioModule audioModule) {
        this.accent = audioModule;
    }

    public void setOriginAudioUrl(String originAudioUrl) {
        this.originAudioUrl = originAudioUrl;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
