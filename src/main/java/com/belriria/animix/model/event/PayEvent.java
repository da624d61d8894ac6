/*
 * Event with an int tag and an untyped data payload, both settable after construction.
 */
package com.belriria.animix.model.event;

public class PayEvent {

    private int tag;

    private Object data;

    public Object getData() {
        return data;
    }

    public int getTag() {
        return tag;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * With this constructor tag is 0 and data is null.
     */
    public PayEvent() {

    }

    public PayEvent(int tag) {
        this.tag = tag;
    }

    public PayEvent(int tag, Object data) {
        this.tag = tag;
        this.data = data;
    }
}
