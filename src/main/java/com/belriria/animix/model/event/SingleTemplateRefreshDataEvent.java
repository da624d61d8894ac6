/*
 * Carries one tag id string, set by the constructor and never changed afterwards.
 */
package com.belriria.animix.model.event;

public class SingleTemplateRefreshDataEvent {

    private String tagId;

    public SingleTemplateRefreshDataEvent(String tagId) {
        this.tagId = tagId;
    }

    public String getTagId() {
        return tagId;
    }
}
