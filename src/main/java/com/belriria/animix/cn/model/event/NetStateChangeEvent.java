package com.belriria.animix.cn.model.event;

/**
 * Carries no fields; receivers must check the network state themselves.
 */
public class NetStateChangeEvent {
}
