package com.belriria.animix.cn.model.event;

/**
 * Token过期
 */
public class TokenExpireEvent {
}
