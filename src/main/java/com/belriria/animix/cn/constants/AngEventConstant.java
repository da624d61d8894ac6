/*
 * Holds one integer event code, EVENT_101, whose value is 101.
 */
package com.belriria.animix.cn.constants;

/**
 * 事件码常量
 */
public class AngEventConstant {

    public static final int EVENT_101 = 101;
}
