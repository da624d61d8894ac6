/*
 * Carries a tag plus an optional manager flag or tab type, picked by constructor; each constructor
 * sets only its own extra field.
 */
package com.belriria.animix.model.event;

public class WorksManagerEvent {

    private String tag;

    private boolean isManager;

    private String tabType;

    /**
     * Here isManager stays false and tabType stays null.
     */
    public WorksManagerEvent(String tag) {
        this.tag = tag;
    }

    public WorksManagerEvent(String tag, boolean isManager) {
        this.tag = tag;
        this.isManager = isManager;
    }

    /**
     * Here isManager stays false, so a tab-type event never reports manager mode.
     */
    public WorksManagerEvent(String tag, String tabType) {
        this.tag = tag;
        this.tabType = tabType;
    }

    public String getTag() {
        return tag;
    }

    public boolean isManager() {
        return isManager;
    }

    public String getTabType() {
        return tabType;
    }
}
