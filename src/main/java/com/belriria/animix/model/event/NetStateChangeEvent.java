/*
 * Carries no data; a receiver acts on its type alone.
 */
package com.belriria.animix.model.event;

public class NetStateChangeEvent {
}
