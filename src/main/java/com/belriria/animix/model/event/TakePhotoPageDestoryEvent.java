/*
 * Field-less marker class; an instance carries nothing but its type.
 */
package com.belriria.animix.model.event;

public class TakePhotoPageDestoryEvent {
}
