/*
 * String keys for values handed between activities through Intents, plus one int code; a sender
 * and a receiver only exchange a value when both use the same constant, since the strings are
 * matched exactly.
 */
package com.belriria.animix.cn.constants;

/**
 * Activity请求码和Intent键
 *
 */
public class ActivityConstant {

    /**
     * 获取地址
     */
    public static final String KEY_ADDRESS_NAME = "key_address_name";
    public static final String KEY_WEB_TITLE = "key_web_title";
    public static final String KEY_WEB_URL = "key_web_url";
    public static final String KEY_LOGIN = "key_login";
    public static final String KEY_CREATE_TO_WAITING = "key_create_to_waiting";
    public static final String KEY_WAITING_TO_FIRST_RESULT = "key_waiting_to_first_result";
    public static final String KEY_CREATE_TO_STAR_CARD = "key_create_to_star_card";
    public static final String KEY_UPDATE_SERVICE = "key_update_service";
    public static final String KEY_WAITING_PAGE_FROM = "key_waiting_page_from";
    public static final int REQ_CODE_GET_LOCATION = 100;
}
