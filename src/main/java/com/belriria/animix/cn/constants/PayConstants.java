/*
 * Int codes for payment outcomes, one channel and commodity periods; commodity types 1 and 2 reuse
 * outcome values, so the two sets must not be mixed.
 */
package com.belriria.animix.cn.constants;

public class PayConstants {
    public static final int PAY_SUCCEED = 1;
    public static final int PAY_CANCEL = 2;
    public static final int PAY_FAIL = 3;
    public static final int PAY_NET_ERROR = 4;
    public static final int WEIXIN_NO_INSTALL = 6;
    public static final int PAY_CHANNEL_ZHIFUBAO = 11;
    public static final int COMMODITY_TYPE_MONTH = 1;
    public static final int COMMODITY_TYPE_YEAR = 2;

}
