package com.belriria.animix.model.event;

/**
 * Token过期
 */
public class TokenExpireEvent {
}
