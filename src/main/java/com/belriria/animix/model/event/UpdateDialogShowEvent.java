/*
 * Carries an untyped Object payload; readers must cast the result of getData themselves.
 */
package com.belriria.animix.model.event;

public class UpdateDialogShowEvent {

    private Object data;

    public UpdateDialogShowEvent(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
