/*
 * Carries a single string tag, fixed at construction; the constructor also accepts null.
 */
package com.belriria.animix.model.event;

public class ImgGenerateTaskEvent {

    private String tag;

    public ImgGenerateTaskEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
