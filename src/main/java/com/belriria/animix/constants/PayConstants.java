/*
 * Defines int codes for payment results, one payment channel and the month/year commodity types.
 */
package com.belriria.animix.constants;

/**
 * Groups overlap in value: the month and year types (1, 2) equal PAY_SUCCEED and PAY_CANCEL, so an
 * int's meaning depends on which field it is compared with.
 */
public class PayConstants {

    /**
     * 支付状态：成功
     */
    public static final int PAY_SUCCEED = 1;
    /**
     * 支付状态：取消
     */
    public static final int PAY_CANCEL = 2;
    /**
     * 支付状态：失败
     */
    public static final int PAY_FAIL = 3;
    /**
     * 支付状态：网络错误
     */
    public static final int PAY_NET_ERROR = 4;
    /**
     * 支付状态：微信没有安装app
     */
    public static final int WEIXIN_NO_INSTALL = 6;

    /**
     * 支付：支付宝
     */
    public static final int PAY_CHANNEL_ZHIFUBAO = 11;

    /**
     * 虚拟币：月
     */
    public static final int COMMODITY_TYPE_MONTH = 1;
    /**
     * 虚拟币：年
     */
    public static final int COMMODITY_TYPE_YEAR = 2;

}
