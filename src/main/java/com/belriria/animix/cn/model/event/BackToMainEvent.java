/*
 * Carries no data; a receiver acts on its type alone.
 */
package com.belriria.animix.cn.model.event;

public class BackToMainEvent {
}
