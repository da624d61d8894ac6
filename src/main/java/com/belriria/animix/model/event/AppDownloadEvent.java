/*
 * Message object carrying a string tag, an untyped data payload and an int fromPage. The
 * constructors set different subsets of these, and setters can change any field after creation.
 */
package com.belriria.animix.model.event;

public class AppDownloadEvent {

    private String tag;

    private Object data;

    /**
     * Stays 0 when the event is built with a constructor that takes no fromPage.
     */
    private int fromPage;

    public AppDownloadEvent(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public int getFromPage() {
        return fromPage;
    }

    public String getTag() {
        return tag;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFromPage(int fromPage) {
        this.fromPage = fromPage;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * data remains null with this constructor.
     */
    public AppDownloadEvent(String tag) {
        this.tag = tag;
    }

    public AppDownloadEvent(String tag, Object data, int fromPage) {
        this.tag = tag;
        this.data = data;
        this.fromPage = fromPage;
    }

    public AppDownloadEvent(String tag, int fromPage) {
        this.tag = tag;
        this.fromPage = fromPage;
    }
}
