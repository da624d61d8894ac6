/*
 * Carries one tag string, fixed when the event is created.
 */
package com.belriria.animix.model.event;

public class UpdatePageEvent {

    private String tag;

    public UpdatePageEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
