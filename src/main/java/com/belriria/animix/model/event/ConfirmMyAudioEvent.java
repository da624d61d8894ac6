/*
 * Carries one AudioModule, fixed at construction and read through getAudio; the class has no
 * setter.
 */
package com.belriria.animix.model.event;

import com.belriria.animix.model.bean.AudioModule;

public class ConfirmMyAudioEvent {

    private AudioModule audio;

    public ConfirmMyAudioEvent(AudioModule audio) {
        this.audio = audio;
    }

    public AudioModule getAudio() {
        return audio;
    }
}
