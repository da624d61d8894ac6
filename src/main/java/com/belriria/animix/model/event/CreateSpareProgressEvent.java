/*
 * Carries one int progress value set at construction; no range is checked here.
 */
package com.belriria.animix.model.event;

public class CreateSpareProgressEvent {

    private int progress;

    public CreateSpareProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
